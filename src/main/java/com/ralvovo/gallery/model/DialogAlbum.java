package com.ralvovo.gallery.model;

import java.util.ArrayList;

/**
 * One bucket offered as the target of a copy or move.
 */
public class DialogAlbum {
    public String bucketId;
    public String coverPath;
    public String folderPath;
    public String bucketName;
    public String imageId;
    public ArrayList<String> imagePaths;

    public DialogAlbum() {
    }
}
