/*
 * Holds shared, mutable static values: folder paths built once at class load from the external
 * storage root, plus two counters that start at zero. The image, temporary image, backup image and
 * export image paths are the same string, as are the video and backup video paths, so they all
 * name one folder each. Every path ends in a slash, so a file name can be appended directly.
 */
package com.ralvovo.gallery.utils;

import android.os.Environment;

import java.io.File;

public class Utills {

    public static String photoDirectory = Environment.getExternalStorageDirectory()
            + File.separator + "PhotoGallery/";
    public static int selectedIndex = 0;
    public static String imageDirectory = Environment.getExternalStorageDirectory()
            + File.separator + ".PhotoGallery1/image/";
    public static String videoDirectory = Environment.getExternalStorageDirectory()
            + File.separator + ".PhotoGallery1/video/";
    public static String tempImageDirectory = Environment.getExternalStorageDirectory()
            + File.separator + ".PhotoGallery1/image/";
    public static String hiddenDirectory = Environment.getExternalStorageDirectory()
            + File.separator + ".PhotoGallery1/";
    public static String backupImageDirectory = Environment.getExternalStorageDirectory()
            + File.separator + ".PhotoGallery1/image/";
    public static String exportImageDirectory = Environment.getExternalStorageDirectory()
            + File.separator + ".PhotoGallery1/image/";
    public static String backupVideoDirectory = Environment.getExternalStorageDirectory()
            + File.separator + ".PhotoGallery1/video/";

    public static int pendingCount = 0;
}
