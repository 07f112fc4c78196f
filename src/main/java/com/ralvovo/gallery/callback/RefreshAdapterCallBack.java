/*
 * Declares a marker interface with no methods.
 */
package com.ralvovo.gallery.callback;

public interface RefreshAdapterCallBack {
}
