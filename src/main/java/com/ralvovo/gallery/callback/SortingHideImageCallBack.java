/*
 * Declares the hook that receives the sorted list of hidden images.
 */
package com.ralvovo.gallery.callback;

import com.ralvovo.gallery.model.Image;

import java.util.ArrayList;

public interface SortingHideImageCallBack {
    void onHiddenImagesSorted(ArrayList<Image> images);
}
