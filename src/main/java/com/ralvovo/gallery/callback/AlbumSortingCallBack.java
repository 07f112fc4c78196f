/*
 * Declares the hook that receives a sorted list of albums.
 */
package com.ralvovo.gallery.callback;

import com.ralvovo.gallery.model.Album;

import java.util.ArrayList;

public interface AlbumSortingCallBack {
    void onAlbumsSorted(ArrayList<Album> albums);
}
