// Stand-in for the device's media store (the MediaProvider behind authority "media"): indexes the photos and videos of external storage.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Keeps the index in an in-memory SQLite table and rescans external storage when created and
 * before each query, so new files get rows without the device's separate media scanner; only image
 * and video rows are ever served.
 */
public class MediaProvider extends ContentProvider {

    private static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    // Extension and mime type of each file kind the scanner indexes.
    private static final String[] TYPES = {"jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png",
            "gif", "image/gif", "bmp", "image/bmp", "webp", "image/webp", "mp4", "video/mp4", "3gp", "video/3gpp",
            "mkv", "video/x-matroska", "avi", "video/avi", "webm", "video/webm"};

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The index is in memory and rebuilt at each start, unlike the device's store, whose
        // database file lasts across restarts.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " datetaken INTEGER, orientation INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " media_type INTEGER)");
        scan();
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        // Files written since the last query are indexed first, as the scanner would after a scan broadcast.
        if (scan()) {
            notifyChange(uri);
        }
        Cursor cursor = db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null,
                sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = db.insertWithOnConflict("files", null, fill(values, mediaType(uri)), SQLiteDatabase.CONFLICT_REPLACE);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("_data")) {
            values = fill(values, mediaType(uri));
            values.remove("date_added");
        }
        int count = db.update("files", values, where(uri, selection), args(uri, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        String[] args = args(uri, selectionArgs);
        // As on the device, a deleted row takes its file with it.
        Cursor cursor = db.query("files", new String[]{"_data"}, where, args, null, null, null);
        while (cursor.moveToNext()) {
            new File(cursor.getString(0)).delete();
        }
        cursor.close();
        int count = db.delete("files", where, args);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return (isItem(uri) ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/")
                + (mediaType(uri) == TYPE_VIDEO ? "video" : "image");
    }

    // Drops rows whose files are gone and indexes new files; true when the index changed.
    private boolean scan() {
        boolean changed = false;
        Set<String> known = new HashSet<String>();
        Cursor cursor = db.query("files", new String[]{"_id", "_data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            if (new File(cursor.getString(1)).exists()) {
                known.add(cursor.getString(1));
            } else {
                db.delete("files", "_id=?", new String[]{cursor.getString(0)});
                changed = true;
            }
        }
        cursor.close();
        if (walk(Environment.getExternalStorageDirectory(), known)) {
            changed = true;
        }
        return changed;
    }

    // Like the device's scanner, skips dot-folders and dot-files.
    private boolean walk(File dir, Set<String> known) {
        boolean changed = false;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            String mimeType = mimeType(file.getName());
            if (file.getName().startsWith(".")) {
                continue;
            } else if (file.isDirectory()) {
                if (walk(file, known)) {
                    changed = true;
                }
            } else if (mimeType != null && !known.contains(file.getPath())) {
                ContentValues values = new ContentValues();
                values.put("_data", file.getPath());
                db.insert("files", null, fill(values, mimeType.startsWith("video") ? TYPE_VIDEO : TYPE_IMAGE));
                changed = true;
            }
        }
        return changed;
    }

    // The given values over the columns the store derives from the file at _data.
    private static ContentValues fill(ContentValues values, int type) {
        File file = new File(values.getAsString("_data"));
        String name = file.getName();
        String parent = file.getParent();
        ContentValues row = new ContentValues();
        row.put("_display_name", name);
        row.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("mime_type", mimeType(name));
        row.put("_size", file.length());
        row.put("date_added", System.currentTimeMillis() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("datetaken", file.lastModified());
        // Always 0 here, where the device's scanner reads the orientation from the image's Exif
        // data.
        row.put("orientation", 0);
        // The bucket is the folder: its lower-cased path's hash, as Android computes it, and its name.
        row.put("bucket_id", parent == null ? 0 : parent.toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", parent == null ? "" : new File(parent).getName());
        row.putAll(values);
        row.put("_data", file.getPath());
        row.put("media_type", type);
        return row;
    }

    /**
     * Knows only the extensions listed in TYPES, while the device's media store recognises many
     * more file types.
     */
    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (int i = 0; i < TYPES.length; i += 2) {
            if (TYPES[i].equals(extension)) {
                return TYPES[i + 1];
            }
        }
        return null;
    }

    private static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() > 3;
    }

    /**
     * Any segment other than video counts as images, so audio and files URIs are answered from the
     * image rows here, unlike on the device, which keeps separate audio and files tables.
     */
    private static int mediaType(Uri uri) {
        return "video".equals(uri.getPathSegments().get(1)) ? TYPE_VIDEO : TYPE_IMAGE;
    }

    private static String where(Uri uri, String selection) {
        String where = isItem(uri) ? "media_type=? AND _id=?" : "media_type=?";
        return TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        ArrayList<String> args = new ArrayList<String>();
        args.add(String.valueOf(mediaType(uri)));
        if (isItem(uri)) {
            args.add(uri.getLastPathSegment());
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[args.size()]);
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(mediaType(uri) == TYPE_VIDEO
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
    }
}
