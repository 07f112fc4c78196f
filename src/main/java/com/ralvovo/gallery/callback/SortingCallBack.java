/*
 * Declares the hook that receives a sorted list of images.
 */
package com.ralvovo.gallery.callback;

import com.ralvovo.gallery.model.Image;

import java.util.ArrayList;

public interface SortingCallBack {
    void onImagesSorted(ArrayList<Image> images);
}
