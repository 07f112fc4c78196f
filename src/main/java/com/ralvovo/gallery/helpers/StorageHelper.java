package com.ralvovo.gallery.helpers;

import android.os.Environment;

public class StorageHelper {

    public static boolean isStorageReadWrite() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
