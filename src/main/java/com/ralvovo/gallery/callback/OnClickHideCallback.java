/*
 * Declares hide-action, hide-click and hide-menu hooks with generic argument types.
 */
package com.ralvovo.gallery.callback;

public interface OnClickHideCallback<T, P, B, A> {

    void onHideAction(T t, P p, B b);

    void onHideClick(T t, P p, B b);

    void onHideMenuClick(T t, P p, A a);
}
