package com.ralvovo.gallery.model;

import java.util.ArrayList;

/**
 * One media-store bucket: its folder, cover and the paths of its items.
 */
public class Album {
    public String bucketId;
    public String coverPath;
    public String path;
    public String name;
    public String id;
    public boolean isSelected;
    public ArrayList<String> images;

    public Album() {
    }
}
