/*
 * Declares the click, long-click and menu-click hooks that the adapters call.
 */
package com.ralvovo.gallery.callback;

public interface OnClickCallback<T, P, A> {

    void onItemClick(T t, P p);

    void onItemLongClick(T t, P p);

    void onItemMenuClick(T t, P p, A a);
}
