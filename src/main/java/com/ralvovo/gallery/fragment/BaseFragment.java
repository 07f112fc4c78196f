/*
 * Base fragment whose helpers serve its subclasses. onCreateView loads a shared font and
 * preferences, and applyTypeface walks a view tree to set that font. getBucketImagePaths asks
 * MediaStore for the file paths in one image bucket, and shareImages sends a set of images through
 * a chooser. The two load methods scan a fixed backup or export directory: each subfolder becomes
 * a folder entry whose images list holds its children, and each loose file with a matching
 * extension becomes a single entry. applyTypeface depends on onCreateView having run first,
 * because the font is only created there.
 */
package com.ralvovo.gallery.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.gallery.utils.Utills;

import java.io.File;
import java.util.ArrayList;

public class BaseFragment extends Fragment {
    /**
     * Set only in onCreateView and null until then, so calling applyTypeface earlier sets a null
     * typeface on each text view.
     */
    private Typeface typeface;
    int requestCode = 112;
    Preferenc preferences;


    /**
     * Subclasses that override this should call super so that preferences and the font get set up.
     * The base Fragment returns no view, so subclasses inflate their own layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        preferences = new Preferenc(getActivity());
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Recurses depth-first through nested groups and sets the font on every TextView, which also
     * covers subclasses such as Button and EditText. Views that are neither, such as an ImageView,
     * are skipped.
     */
    public final void applyTypeface(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup)
                applyTypeface((ViewGroup) view);
            else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * Relative paths are resolved against the process working directory before the parent is
     * taken, so "/a/b/c.jpg" yields "/a/b". A path with no parent, such as "/", yields null.
     */
    public String getParentPath(String path) {

        File file = new File(path);

        String pathNew = file.getAbsoluteFile().getParent();

        return pathNew;

    }

    /**
     * Returns the DATA path of every MediaStore image whose BUCKET_ID equals bucketId, in the
     * provider's default order since no sort order is given. A bucket with no rows gives an empty
     * list.
     */
    public ArrayList<String> getBucketImagePaths(String bucketId) {

        ArrayList<String> imagePaths = new ArrayList<>();

        // The bucket id is passed as a selection argument bound to the ? placeholder rather than
        // being pasted into the selection string.
        Cursor imagecursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME},
                MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[]{bucketId}, null);

        // moveToFirst returns false on an empty result, which skips the do-while loop that would
        // otherwise read a row before checking.
        if (imagecursor.moveToFirst()) {
            int dataColumn = imagecursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            do {
                String image_path = imagecursor.getString(dataColumn); // this is the image path

                imagePaths.add(image_path);
            } while (imagecursor.moveToNext());
        }

        imagecursor.close();

        return imagePaths;
    }


    /**
     * Builds one file Uri per image path and offers them all in a single send through the system
     * chooser; an empty list still builds the intent with no streams.
     */
    public final void shareImages(ArrayList<Image> lockedImages) {

        ArrayList<Uri> files = new ArrayList<>();

        for (int i = 0; i < lockedImages.size(); i++) {

            Uri uri = Uri.fromFile(new File(lockedImages.get(i).path));
            files.add(uri);
        }

        try {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // setAction replaces the ACTION_SEND given to the constructor, so the intent goes out
            // as ACTION_SEND_MULTIPLE, which reads EXTRA_STREAM as a list of Uris.
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));

        } catch (Exception e) {
            // Failures in building or starting the chooser are only printed, and the caller gets
            // no signal.
            e.printStackTrace();
        }

    }

    /**
     * Scans the backup video directory one level deep. Each subfolder with at least one child
     * becomes an entry with isFolder true, with its children in images and the first listed
     * child's path as path. Each loose .mp4, .3gp or .mkv file becomes its own entry. The result
     * follows listFiles order, which the platform does not specify.
     */
    public final ArrayList<Image> loadVideoAlbums(FragmentActivity act) {
        preferences = new Preferenc(act);
        ArrayList<Image> albumBuckets = new ArrayList<>();

        File f = new File(Utills.backupVideoDirectory);

        // listFiles returns null when the directory is missing or unreadable, and that leaves the
        // result empty.
        File[] files = f.listFiles();
        if (files != null) {
            for (File inFile : files) {

                if (inFile == null) {
                    continue;
                }

                if (inFile.isDirectory()) {

                    Image album = new Image();
                    String parentPath = inFile.getParent();

                    int p2 = inFile.getPath().lastIndexOf("/");
                    String folderName = inFile.getPath().substring(p2 + 1);
                    File f1 = new File(inFile.getPath());
                    File[] fList = f1.listFiles();
                    ArrayList<Image> albums = new ArrayList<>();
                    // Every child is listed whatever its type or extension, nested folders
                    // included. Each child entry records the folder as both parentPath and
                    // albumPath.
                    for (File in_File : fList) {
                        String file_subString = in_File.getParent();
                        int file_p2 = in_File.getPath().lastIndexOf("/");
                        String childName = in_File.getPath().substring(file_p2 + 1);
                        Image curentAlbum = new Image();
                        curentAlbum.isFolder = false;
                        curentAlbum.parentPath = file_subString;
                        curentAlbum.id = 0;
                        curentAlbum.name = childName;
                        curentAlbum.albumName = folderName;
                        curentAlbum.albumPath = file_subString;
                        curentAlbum.path = in_File.getPath();
                        curentAlbum.folderPath = "";
                        curentAlbum.isSelected = false;
                        albums.add(curentAlbum);
                    }

                    if (albums.size() > 0) {


                        album.images = albums;
                        album.parentPath = parentPath;
                        album.isFolder = true;
                        album.id = 0;
                        album.name = folderName;
                        album.albumName = folderName;
                        album.albumPath = inFile.getPath();
                        // The first child becomes the folder's path, so which cover shows depends
                        // on listFiles order.
                        album.path = albums.get(0).path;
                        album.folderPath = inFile.getPath();
                        album.isSelected = false;
                        albumBuckets.add(album);
                    } else {
                        // Only a folder with no children reaches this point. File.delete removes
                        // an empty directory, so empty folders are pruned during the scan.
                        inFile.delete();
                    }

                } else {
                    // Names come from the text after the last slash, so "/root/clip.mp4" gives the
                    // name "clip.mp4" and the parent name "root".
                    int p2 = inFile.getPath().lastIndexOf("/");
                    String name = inFile.getPath().substring(p2 + 1);

                    File inFile1 = new File(inFile.getParent());
                    int p21 = inFile1.getPath().lastIndexOf("/");
                    String parentName = inFile1.getPath().substring(p21 + 1);

                    // Only all-lowercase or all-uppercase extensions match: "a.mp4" and "a.MP4"
                    // pass, while "a.Mp4" is skipped.
                    if (name.endsWith(".mp4") || name.endsWith(".MP4")
                            || name.endsWith(".3gp") || name.endsWith(".3GP")
                            || name.endsWith(".mkv") || name.endsWith(".MKV")) {

                        Image curentAlbum1 = new Image();
                        curentAlbum1.id = 0;
                        curentAlbum1.name = name;
                        curentAlbum1.path = inFile.getPath();
                        curentAlbum1.albumName = parentName;
                        curentAlbum1.albumPath = inFile1.getPath();
                        curentAlbum1.folderPath = "";
                        curentAlbum1.parentPath = "";
                        curentAlbum1.isFolder = false;
                        curentAlbum1.isSelected = false;
                        albumBuckets.add(curentAlbum1);
                    }
                }
            }

        }
        return albumBuckets;

    }

    /**
     * Runs the same scan as loadVideoAlbums over the image export directory, with .jpg, .jpeg,
     * .png and .gif as the loose-file extensions. Children inside subfolders are again not
     * filtered by extension.
     */
    public final ArrayList<Image> loadImageAlbums(FragmentActivity act) {
        preferences = new Preferenc(act);
        ArrayList<Image> albumBuckets = new ArrayList<>();

        File f = new File(Utills.exportImageDirectory);

        File[] files = f.listFiles();
        if (files != null) {
            for (File inFile : files) {

                if (inFile == null) {
                    continue;
                }

                if (inFile.isDirectory()) {

                    Image album = new Image();
                    String parentPath = inFile.getParent();

                    int p2 = inFile.getPath().lastIndexOf("/");
                    String folderName = inFile.getPath().substring(p2 + 1);
                    File f1 = new File(inFile.getPath());
                    File[] fList = f1.listFiles();
                    ArrayList<Image> albums = new ArrayList<>();
                    for (File in_File : fList) {
                        String file_subString = in_File.getParent();
                        int file_p2 = in_File.getPath().lastIndexOf("/");
                        String childName = in_File.getPath().substring(file_p2 + 1);
                        Image curentAlbum = new Image();
                        curentAlbum.isFolder = false;
                        curentAlbum.parentPath = file_subString;
                        curentAlbum.id = 0;
                        curentAlbum.name = childName;
                        curentAlbum.albumName = folderName;
                        curentAlbum.albumPath = file_subString;
                        curentAlbum.path = in_File.getPath();
                        curentAlbum.folderPath = "";
                        curentAlbum.isSelected = false;
                        albums.add(curentAlbum);
                    }

                    if (albums.size() > 0) {


                        album.images = albums;
                        album.parentPath = parentPath;
                        album.isFolder = true;
                        album.id = 0;
                        album.name = folderName;
                        album.albumName = folderName;
                        album.albumPath = inFile.getPath();
                        album.path = albums.get(0).path;
                        album.folderPath = inFile.getPath();
                        album.isSelected = false;
                        albumBuckets.add(album);
                    } else {
                        // As in the video scan, an empty subfolder is deleted rather than listed.
                        inFile.delete();
                    }

                } else {
                    int p2 = inFile.getPath().lastIndexOf("/");
                    String name = inFile.getPath().substring(p2 + 1);

                    File inFile1 = new File(inFile.getParent());
                    int p21 = inFile1.getPath().lastIndexOf("/");
                    String parentName = inFile1.getPath().substring(p21 + 1);

                    // The same case rule applies: "p.JPG" passes, while "p.Jpg" is skipped.
                    if (name.endsWith(".jpg") || name.endsWith(".JPG")
                            || name.endsWith(".jpeg") || name.endsWith(".JPEG")
                            || name.endsWith(".png") || name.endsWith(".PNG")
                            || name.endsWith(".gif") || name.endsWith(".GIF")) {
                        Image curentAlbum1 = new Image();
                        curentAlbum1.id = 0;
                        curentAlbum1.name = name;
                        curentAlbum1.path = inFile.getPath();
                        curentAlbum1.albumName = parentName;
                        curentAlbum1.albumPath = inFile1.getPath();
                        curentAlbum1.folderPath = "";
                        curentAlbum1.parentPath = "";
                        curentAlbum1.isFolder = false;
                        curentAlbum1.isSelected = false;
                        albumBuckets.add(curentAlbum1);
                    }
                }
            }

        }
        return albumBuckets;

    }
}
