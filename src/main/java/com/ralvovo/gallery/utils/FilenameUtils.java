/*
 * Returns the part of a path after its last slash, so "/a/b.jpg" gives "b.jpg"; a path with no
 * slash comes back whole.
 */
package com.ralvovo.gallery.utils;

public class FilenameUtils {
    public static String logTag = "Utilities";

    public static String getFileName(String thePath) {
        return thePath.substring(thePath.lastIndexOf("/") + 1, thePath.length());
    }
}
