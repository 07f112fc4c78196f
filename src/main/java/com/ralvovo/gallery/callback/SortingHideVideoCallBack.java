/*
 * Declares the hook that receives the sorted list of hidden videos, typed as Image.
 */
package com.ralvovo.gallery.callback;

import com.ralvovo.gallery.model.Image;

import java.util.ArrayList;

public interface SortingHideVideoCallBack {
    void onHiddenVideosSorted(ArrayList<Image> videos);
}
