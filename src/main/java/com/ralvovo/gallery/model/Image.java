package com.ralvovo.gallery.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One image or video; in the vault lists also a folder holding its images. Serializable, as lists of
 * them go back in result intents.
 */
public class Image implements Serializable {
    public long id;
    public String name;
    public String path;
    public String albumName;
    public String albumPath;
    public String folderPath;
    public String parentPath;
    public String newPath;
    public String fullPath;
    public String title;
    public String bucketName;
    public String bucketId;
    public boolean isSelected;
    public boolean isFolder;
    public ArrayList<Image> images;
    public Object extra;

    public Image() {
    }

    public Image(long id, String name, String path, String folderPath, String parentPath, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.folderPath = folderPath;
        this.parentPath = parentPath;
        this.isSelected = isSelected;
    }
}
