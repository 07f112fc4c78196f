/*
 * Shows the images of one media-store bucket, named by the "bucketid" intent extra, in a grid and
 * runs file actions on the items the user selects: hide into lockDirectory, delete, rename, copy
 * or move to another album, share, or open in the editor. Loading runs on a worker thread that
 * queries the store newest first and keeps selected ids, then posts to the UI thread to refill the
 * static images list, apply the saved sort and build a fresh adapter. Selection lives in each
 * Image's isSelected flag in that static list, with selectedCount, allSelected and selectionMode
 * beside it, and getSelectedImages reads it back. DeleteImageBG and LockImage both end with
 * clearSelection and loadImages, so the grid reflects the files left on disk.
 */
package com.ralvovo.gallery.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.adapter.DialogAlbumAdapter;
import com.ralvovo.gallery.adapter.InnerImageSelectAdapter;
import com.ralvovo.gallery.callback.OnClickCallback;
import com.ralvovo.gallery.callback.SortingCallBack;
import com.ralvovo.gallery.helpers.StorageHelper;
import com.ralvovo.gallery.model.DialogAlbum;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.FileUtils;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.gallery.utils.Utills;
import com.ralvovo.gallery.view.SortingDialogue;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

/**
 * Serves as the click listener for every toolbar and bottom-bar icon; onClick dispatches on the
 * view id, so a new icon needs both a setOnClickListener call in onCreate and a case in that
 * switch.
 */
public class InnerImageSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static so the static getSelectedImages can read it; its Image objects carry the selection
     * flags, and onDestroy sets it to null. sortedImages holds the list the adapter last passed to
     * a click callback or the list a sort returned.
     */
    public static ArrayList<Image> images, sortedImages;
    private ProgressBar progressBar;
    GridView gridView;
    InnerImageSelectAdapter adapter;
    private String albumTitle, bucketId;
    /**
     * Incremented and decremented by toggleSelection, set to the list size by select-all and reset
     * to 0 by clearSelection; when toggling brings it to zero or below, selection mode ends.
     */
    private int selectedCount = 0;
    /**
     * Decides what the next select-all tap does: clear everything when true, select every image
     * when false.
     */
    private boolean allSelected = false;
    /**
     * While true a tap on a cell toggles its selection instead of opening the image.
     */
    boolean selectionMode = false;
    private Toolbar toolbar;
    private ImageView backButton, selectAllButton, lockButton, sortButton, editIcon, copyIcon, renameIcon, deleteIcon, moveIcon, shareIcon;
    private TextView titleView;
    /**
     * Position of the image last opened from the grid.
     */
    int currentPosition = 0;
    private LinearLayout bottomLayout;
    private Preferenc preferences;
    private Dialog albumDialog;
    private DialogAlbumAdapter albumAdapter;
    private GridView albumGrid;
    /**
     * Filled from the album picked in the album dialog; the name appears in the copy and move
     * toasts.
     */
    private String targetAlbumName, targetAlbumPath;
    private Typeface typeface;
    SortingCallBack sortingCallback;
    private TextView errorTextView;
    /**
     * The loader currently running, if any; loadImages stops it before starting another, so that
     * at most one worker queries at a time.
     */
    private Thread loaderThread;
    /**
     * The loader reads columns by index into this array, so the first three entries must stay id,
     * display name and file path in that order; the fourth is queried but not read.
     */
    private final String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED
    };
    // InnerVideoSelectActivity sets these to the video store, the video vault and its own name.
    Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * LockImage builds each hidden file's path as this string followed directly by the file name,
     * with no separator added between them. viewerName is passed to the editor as the
     * "activityname" extra.
     */
    String lockDirectory = Utills.exportImageDirectory, viewerName = "InnerImageSelectActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before setContentView so the window is laid out full screen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inner_image_select_activity);
        Loger.log("Inner image select");
        Random random = new Random();
        // nextInt(4) returns 0 to 3, so an interstitial is requested on about one opening in four.
        int i = random.nextInt(4);
        if(i == 0) {
            Appdata.showInterstitialAd(InnerImageSelectActivity.this);
        }
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // Loaded once here and applied to the titles, text fields and buttons of the delete and
        // rename dialogs.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
        // The "album" extra is only shown as the title; the "bucketid" extra filters every load
        // query.
        albumTitle = intent.getStringExtra("album");
        bucketId = intent.getStringExtra("bucketid");
        preferences = new Preferenc(getApplicationContext());
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.btnBack);
        selectAllButton = (ImageView) toolbar.findViewById(R.id.btnSelectAll);
        lockButton = (ImageView) toolbar.findViewById(R.id.btnLockImage);
        sortButton = (ImageView) toolbar.findViewById(R.id.btnSortImage);
        titleView = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        titleView.setText(albumTitle);
        titleView.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        setupToolbar(toolbar);
        errorTextView = (TextView) findViewById(R.id.text_view_error);
        errorTextView.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.loader);
        gridView = (GridView) findViewById(R.id.grid_view_image_select);
        // The loader's UI part uses the bottom bar and sortingCallback, which are assigned below.
        // This works because the worker posts to the main thread, and that posted work cannot run
        // until onCreate has returned.
        loadImages();

        bottomLayout = (LinearLayout) findViewById(R.id.linearLayout6);
        editIcon = (ImageView) findViewById(R.id.edit_ic);
        deleteIcon = (ImageView) findViewById(R.id.delete_ic);
        renameIcon = (ImageView) findViewById(R.id.rename_ic);
        shareIcon = (ImageView) findViewById(R.id.share_ic);
        moveIcon = (ImageView) findViewById(R.id.move_ic);
        copyIcon = (ImageView) findViewById(R.id.copy_ic);
        editIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        renameIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        moveIcon.setOnClickListener(this);
        copyIcon.setOnClickListener(this);
        applyFonts((ViewGroup) findViewById(android.R.id.content));
        // Handed to SortingDialogue both by the sort button and by each load, so a sorted list
        // comes back through ImagesSortedCallback.
        sortingCallback = new ImagesSortedCallback();
    }


    /**
     * Flips the flag of the item at Position in the list the adapter passed in and keeps
     * selectedCount in step. Every call enters selection mode, which is then left again if the
     * count is zero or less. For example, selecting two items gives a count of 2; unselecting both
     * brings it to 0, which clears selectionMode and allSelected and resets the select-all icon.
     * The bottom bar follows getSelectedImages on the static list, not the counter.
     */
    public final void toggleSelection(ArrayList<Image> mImages, int Position) {
        selectionMode = true;
        mImages.get(Position).isSelected = !mImages.get(Position).isSelected;
        if (mImages.get(Position).isSelected) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        if (selectedCount <= 0) {
            selectionMode = false;
            allSelected = false;
            selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));
        }
        if (getSelectedImages().size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Clearing the static list makes the next load start without carried-over selections and
        // makes getSelectedImages return an empty list until then.
        super.onDestroy();
        images = null;
        if (adapter != null) {
            adapter.release();
        }
        gridView.setOnItemClickListener(null);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {

        // Lays out the grid again for the new orientation.
        super.onConfigurationChanged(config);
        updateColumns(config.orientation);
    }

    /**
     * Picks 3 columns in portrait and 5 otherwise, and makes each cell the screen width divided by
     * that count. For example, 1080 px wide in portrait gives 360 px cells, and 1920 px in
     * landscape gives 384 px. The cell size is only set once an adapter exists; the column count
     * is set in every case.
     */
    private void updateColumns(int currentOrientation) {

        int imageSize;
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if (adapter != null) {
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                imageSize = metrics.widthPixels / 3;
            } else {
                imageSize = metrics.widthPixels / 5;
            }
            adapter.setImageSize(imageSize);
        }
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            gridView.setNumColumns(3);
        } else {
            gridView.setNumColumns(5);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
        switch (item.getItemId()) {
            // The toolbar home button behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Iterates the static images list, so it needs a finished load: images and adapter must not be
     * null. Because every flag is cleared first, the visibility check that follows always hides
     * the bottom bar.
     */
    final void clearSelection() {

        int size = images.size();
        for (int index2 = 0; index2 < size; index2++) {
            images.get(index2).isSelected = false;
        }
        if (getSelectedImages().size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        selectedCount = 0;
        allSelected = false;
        selectionMode = false;
        selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));

        adapter.notifyDataSetChanged();
    }


    /*
     * gets all the selected images from the list of images
     */
    static ArrayList<Image> getSelectedImages() {
        ArrayList<Image> arrayList = new ArrayList();
        // The list is null until the first load is shown.
        if (images != null && images.size() > 0) {
            int size = images.size();
            for (int position = 0; position < size; position++) {
                if (images.get(position).isSelected) {
                    arrayList.add(images.get(position));
                }
            }
        }
        return arrayList;
    }

    /**
     * A new Runnable is made for each load. Interrupting and joining blocks the calling thread
     * until the old worker returns. The worker only checks for interruption once per cursor row,
     * after its query has come back, so the wait includes that query.
     */
    final void loadImages() {
        Runnable loader = new ImageLoaderRunnable();
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        loaderThread = new Thread(loader);
        loaderThread.start();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnLockImage:
                // Does nothing while images is still null, before the first load has finished.
                if (images != null && images.size() > 0) {
                    if (getSelectedImages().size() > 0) {
                        if (getSelectedImages().size() > 0) {
                            if (StorageHelper.isStorageReadWrite()) {
                                new LockImage(getSelectedImages()).execute();
                            } else {
                                Toast.makeText(InnerImageSelectActivity.this, "not Read Write", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(InnerImageSelectActivity.this, "Select Image.", Toast.LENGTH_SHORT).show();

                        }
                    }
                }
                break;
            // Acts as a toggle. Selecting sets every flag in the static list and sets
            // selectedCount to its full size, whatever the search filter is showing.
            case R.id.btnSelectAll:
                if (allSelected) {
                    clearSelection();
                    selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));
                } else if (images != null) {
                    int size = images.size();
                    for (int index = 0; index < size; index++) {
                        images.get(index).isSelected = true;
                    }
                    if (getSelectedImages().size() > 0) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    selectedCount = images.size();
                    allSelected = true;
                    selectionMode = true;
                    adapter.notifyDataSetChanged();
                    selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_selected));
                }
                break;
            case R.id.btnSortImage:
                // The sorted list comes back through sortingCallback, which replaces the grid's
                // adapter.
                if (images != null && images.size() > 0) {
                    new SortingDialogue(InnerImageSelectActivity.this, images, sortingCallback).showDialog();
                } else {
                    Toast.makeText(InnerImageSelectActivity.this, "No Image.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.edit_ic:
                // Editing takes exactly one selected image. The extension is cut from the last dot
                // onward, so "/x/photo.JPG" gives ".JPG" and is opened. A ".gif" or other
                // extension does nothing and shows no toast.
                if (getSelectedImages().size() == 1) {
                    String extension = getSelectedImages().get(0).path.substring(getSelectedImages().get(0).path.lastIndexOf("."));
                    if (extension.endsWith(".jpg") || extension.endsWith(".JPG") || extension.endsWith(".jpeg") || extension.endsWith(".JPEG") || (extension.endsWith(".png") || extension.endsWith(".PNG"))) {
                        openEditor(getSelectedImages().get(0).path);
                    }

                } else {
                    Toast.makeText(InnerImageSelectActivity.this, "Select Sigle Image.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.delete_ic:
                // The delete is confirmed in a dialog first.
                if (getSelectedImages().size() > 0) {
                    final Dialog deleteimage = new Dialog(InnerImageSelectActivity.this, R.style.ThemeWithCorners);
                    deleteimage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    deleteimage.setContentView(R.layout.delete_image_dialog);
                    deleteimage.setTitle("Delete Image");
                    deleteimage.setCancelable(true);
                    ((TextView) deleteimage.findViewById(R.id.txtTitle)).setTypeface(typeface);
                    ((TextView) deleteimage.findViewById(R.id.exithint1)).setTypeface(typeface);
                    Button delete = (Button) deleteimage.findViewById(R.id.btndeleteimage);
                    delete.setTypeface(typeface);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The selection is read when the delete button is tapped, not when the
                            // dialog opened.
                            new DeleteImageBG(getSelectedImages()).execute();
                            deleteimage.dismiss();
                        }
                    });

                    Button cancel = (Button) deleteimage.findViewById(R.id.btncanceldelete);
                    cancel.setTypeface(typeface);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteimage.dismiss();
                        }
                    });
                    deleteimage.show();
                } else {
                    Toast.makeText(InnerImageSelectActivity.this, "Select Image.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.move_ic:
                // Move and copy share the album picker; the flag passed in chooses which one runs.
                if (getSelectedImages().size() > 0) {
                    showAlbumDialog(true);
                } else {
                    Toast.makeText(InnerImageSelectActivity.this, "Select Image.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rename_ic:
                // Renaming needs exactly one selected image. The dialog starts with the current
                // file name, and the typed text, trimmed, becomes the whole new name including its
                // extension.
                if (getSelectedImages().size() == 1) {
                    final String imagePath = getSelectedImages().get(0).path;
                    final Dialog dialog = new Dialog(InnerImageSelectActivity.this, R.style.ThemeWithCorners);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.rename_dialog);
                    dialog.setCancelable(true);
                    final File file = new File(imagePath);
                    ((TextView) dialog.findViewById(R.id.txtTitle)).setTypeface(typeface);
                    final EditText editText = (EditText) dialog.findViewById(R.id.edit1);
                    editText.setText(file.getName());
                    editText.setTypeface(typeface);
                    Button create = (Button) dialog.findViewById(R.id.btnDoneRename);
                    create.setTypeface(typeface);
                    create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With empty text the tap does nothing and the dialog stays open.
                            if (editText.getText().toString().length() > 0) {
                                File file = new File(imagePath);
                                String path = file.getParent();
                                String oldfile = file.getAbsolutePath();
                                String extension = oldfile.substring(oldfile.lastIndexOf("."));
                                if (extension != null) {
                                    // The new file sits in the same folder: "/sdcard/DCIM/a.jpg"
                                    // renamed to "b.jpg" becomes "/sdcard/DCIM/b.jpg".
                                    File imageFile = new File(path + "/" + editText.getText().toString().trim());
                                    // The unchanged name, or one another file already has, is left
                                    // alone: copying onto it would empty this file or overwrite that one.
                                    if (imageFile.exists()) {
                                        dialog.dismiss();
                                        return;
                                    }
                                    try {
                                        // The rename is done as a copy to the new name. Only when
                                        // the copy exists are the old file and its store row
                                        // removed and a row for the new path inserted.
                                        File destFile = FileUtils.copyFile(file, imageFile);
                                        if (destFile.exists()) {
                                            file.delete();
                                            getContentResolver().delete(mediaUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()});
                                            ContentValues values = new ContentValues();
                                            values.put(MediaStore.Images.Media.DATA, imageFile.getPath());
                                            values.put("mime_type", "image");
                                            values.put("date_added", Long.valueOf(System.currentTimeMillis()));
                                            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                                            getContentResolver().insert(mediaUri, values);
                                            clearSelection();
                                            // Clearing comes before the reload, so the reloaded
                                            // list carries no selected ids.
                                            loadImages();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    Button cancel = (Button) dialog.findViewById(R.id.btnCancelRename);
                    cancel.setTypeface(typeface);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else {
                    Toast.makeText(InnerImageSelectActivity.this, "Select Single Image.", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.copy_ic:
                if (getSelectedImages().size() > 0) {
                    showAlbumDialog(false);
                } else {
                    Toast.makeText(InnerImageSelectActivity.this, "Select Image.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_ic:
                // shareImages receives a fresh snapshot of the selection.
                if (getSelectedImages().size() > 0) {
                    shareImages(getSelectedImages());
                } else {
                    Toast.makeText(InnerImageSelectActivity.this, "Select Image.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the files of a fixed list of images on a worker thread, behind a progress dialog
     * that cannot be dismissed.
     */
    public class DeleteImageBG extends AsyncTask<Void, Void, Void> {

        /**
         * Shadows the activity's static images, so inside this task the name means only the images
         * chosen for deletion.
         */
        ArrayList<Image> images;
        ProgressDialog progressDialog;

        public DeleteImageBG(ArrayList<Image> images) {
            this.images = new ArrayList<>();
            this.progressDialog = new ProgressDialog(InnerImageSelectActivity.this);
            this.images = images;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        /**
         * Files are deleted one at a time. When the loop reaches the last index, the store rows
         * for every listed path are removed in one pass, whether or not each file delete
         * succeeded.
         */
        private Void deleteImages() {

            for (int i = 0; i < images.size(); i++) {
                try {
                    File file = new File(images.get(i).path);
                    file.delete();
                    if (images.size() - 1 == i) {
                        for (int j = 0; j < images.size(); j++) {
                            File imagesRemove = new File(images.get(j).path);
                            getContentResolver().delete(mediaUri, MediaStore.MediaColumns.DATA + "=?", new String[]{imagesRemove.getPath()});

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            return deleteImages();
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // Runs on the UI thread after the deletes; the selection is cleared before the reload,
            // and nextInt(2) requests an interstitial about half the time.
            clearSelection();
            progressDialog.dismiss();
            Toast.makeText(InnerImageSelectActivity.this, "Deleted", Toast.LENGTH_SHORT).show();
            Random random = new Random();
            int i = random.nextInt(2);
            if(i == 0) {
                Appdata.showInterstitialAd(InnerImageSelectActivity.this);
            }
            loadImages();
        }
    }

    /**
     * Returns the file path of every store row in the given bucket, in the order the store returns
     * them, since no sort order is given. The album dialog stores the result in each album's
     * imagePaths.
     */
    private ArrayList<String> getBucketPaths(String bucketId) {

        ArrayList<String> pathList = new ArrayList();
        Cursor cursor = getContentResolver().query(
                mediaUri,
                new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
                MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[] { bucketId },
                null);

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketDisplayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            do {
                String imagePath = cursor.getString(columnIndex);
                String bucketDisplayName = cursor.getString(bucketDisplayNameColumn);
                String entry = imagePath + "==" + bucketDisplayName;
                pathList.add(imagePath);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return pathList;
    }


    /**
     * Receives the result of a sort and shows it by building a new adapter over the sorted list;
     * the static images list is not replaced here.
     */
    class ImagesSortedCallback implements SortingCallBack {

        @Override
        public final void onImagesSorted(ArrayList<Image> sortedList) {
            sortedImages = new ArrayList<>();
            sortedImages = sortedList;
            String listSize = "Toatal image file in gridview: 197 " + sortedImages.size();
            adapter = new InnerImageSelectAdapter(InnerImageSelectActivity.this, InnerImageSelectActivity.this.getApplicationContext(), sortedImages);
            gridView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            updateColumns(getResources().getConfiguration().orientation);
            // These handlers match the ones installed after each load. Menu clicks are ignored, a
            // long press toggles the item, and a tap toggles it in selection mode or otherwise
            // opens ImageEditor at that position.
            adapter.clickCallback = new OnClickCallback() {
                @Override
                public final void onItemMenuClick(Object list, Object position, Object view) {


                }

                @Override
                public final void onItemLongClick(Object list, Object position) {
                    sortedImages = new ArrayList<>();
                    sortedImages = (ArrayList<Image>) list;
                    toggleSelection(sortedImages, (Integer) position);
                }

                @Override
                public final void onItemClick(Object list, Object position) {
                    sortedImages = new ArrayList<>();
                    sortedImages = (ArrayList<Image>) list;
                    if (selectionMode) {
                        toggleSelection(sortedImages, (Integer) position);
                    } else {
                        currentPosition = (Integer) position;
                        Intent viewImageIntent = new Intent(InnerImageSelectActivity.this, ImageEditor.class);
                        // The editor receives the path, the list size, the position, the "open"
                        // array type and viewerName.
                        viewImageIntent.putExtra("imagePath", sortedImages.get((Integer) position).path);
                        viewImageIntent.putExtra("totalimage", sortedImages.size());
                        viewImageIntent.putExtra("currenrtPosition", (Integer) position);
                        viewImageIntent.putExtra("arrayType", "open");
                        viewImageIntent.putExtra("activityname", viewerName);
                        InnerImageSelectActivity.this.startActivity(viewImageIntent);
                    }
                }
            };
        }
    }


    /**
     * Runs on loaderThread. It does its store query and file checks there and hands its results to
     * the UI thread through runOnUiThread.
     */
    private class ImageLoaderRunnable implements Runnable {
        @Override
        public final void run() {
            // ids of images that are still selected, so the selection survives a reload
            HashSet<Long> selectedIds = new HashSet<>();
            if (images != null) {
                int listSize = images.size();
                for (int i = 0; i < listSize; i++) {
                    Image image = images.get(i);
                    File file = new File(image.path);
                    // Only images whose file still exists keep their selection across the reload.
                    if (file.exists() && image.isSelected) {
                        selectedIds.add(image.id);
                    }
                }
            }
            // Rows come back oldest first by date_added and are read from the last row backwards,
            // so the list is newest first. For example, dates 100, 200 and 300 come out as 300,
            // 200, 100.
            Cursor imageCursor = InnerImageSelectActivity.this.getContentResolver().query(mediaUri, projection, "bucket_id =?", new String[]{bucketId}, "date_added");
            if (imageCursor != null) {
                final ArrayList<Image> tempImages = new ArrayList(imageCursor.getCount());
                if (imageCursor.moveToLast()) {
                    do {
                        // Thread.interrupted also clears the flag. An interrupted load returns
                        // before posting anything, so a superseded load never touches the grid.
                        if (Thread.interrupted()) {
                            imageCursor.close();
                            return;
                        }
                        long id = imageCursor.getLong(imageCursor.getColumnIndex(projection[0]));
                        String name = imageCursor.getString(imageCursor.getColumnIndex(projection[1]));
                        String path = imageCursor.getString(imageCursor.getColumnIndex(projection[2]));
                        boolean selected = selectedIds.contains(id);
                        // Rows whose file is gone from disk are dropped.
                        if (new File(path).exists()) {
                            // The two path fields that LockImage fills with the hidden path and
                            // folder get the literal text "null" here.
                            tempImages.add(new Image(id, name, path, "null", "null", selected));
                        }
                    } while (imageCursor.moveToPrevious());
                }
                imageCursor.close();
                final InnerImageSelectActivity activity = InnerImageSelectActivity.this;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is null on first load and after onDestroy clears it. The shared
                        // static list is cleared and refilled here on the UI thread, which reads it.
                        if (images == null) {
                            images = new ArrayList();
                        }
                        images.clear();
                        images.addAll(tempImages);
                        // The sort saved under SORT_NAME_KEY and SORT_TYPE_KEY is applied to the
                        // refilled list before the adapter is built over it.
                        new SortingDialogue(activity,
                                images,
                                activity.sortingCallback).applySort(
                                LoginPreferenceManager.loadString(activity.getApplicationContext(), SortingDialogue.SORT_NAME_KEY),
                                LoginPreferenceManager.loadString(activity.getApplicationContext(), SortingDialogue.SORT_TYPE_KEY));
                        // A new adapter is made for each load, so the grid always points at the
                        // latest list.
                        adapter = new InnerImageSelectAdapter(activity, activity.getApplicationContext(), images);
                        adapter.notifyDataSetChanged();
                        gridView.setAdapter(adapter);
                        progressBar.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                        // Called after the adapter exists, so the cell size is applied as well as
                        // the column count.
                        updateColumns(getResources().getConfiguration().orientation);


                        adapter.clickCallback = new OnClickCallback() {
                            @Override
                            public final void onItemMenuClick(Object list, Object position, Object view) {


                            }

                            @Override
                            public final void onItemLongClick(Object list, Object position) {
                                sortedImages = new ArrayList<>();
                                sortedImages = (ArrayList<Image>) list;
                                toggleSelection(sortedImages, (Integer) position);
                            }


                            @Override
                            public final void onItemClick(Object list, Object position) {
                                sortedImages = new ArrayList<>();
                                sortedImages = (ArrayList<Image>) list;
                                String listSize = "Toatal image file in gridview:291 " + sortedImages.size();
                                if (selectionMode) {
                                    toggleSelection(sortedImages, (Integer) position);
                                } else {
                                    currentPosition = (Integer) position;
                                    Intent viewImageIntent = new Intent(InnerImageSelectActivity.this, ImageEditor.class);
                                    viewImageIntent.putExtra("imagePath", sortedImages.get((Integer) position).path);
                                    viewImageIntent.putExtra("totalimage", sortedImages.size());
                                    viewImageIntent.putExtra("currenrtPosition", (Integer) position);
                                    viewImageIntent.putExtra("arrayType", "open");
                                    viewImageIntent.putExtra("activityname", viewerName);
                                    startActivity(viewImageIntent);
                                }
                            }
                        };
                    }
                });
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The search view is only wired when the menu has the search item.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public final boolean onQueryTextChange(String query) {
                    // Filtering needs an adapter, which exists once the first load has finished.
                    if (adapter != null) {
                        adapter.getFilter().filter(query);
                    }
                    return true;
                }

                @Override
                public final boolean onQueryTextSubmit(String query) {
                    if (adapter != null) {
                        adapter.getFilter().filter(query);
                    }
                    // Focus is cleared after a submit; a text change only filters.
                    searchView.clearFocus();
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both are assigned in onCreateOptionsMenu.
     */
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds an album picker over the whole store: one entry per bucket id, then copies or moves
     * the selection into the picked album's folder. The dialog cannot be dismissed with back; it
     * closes through its own back icon or a pick. nextInt(3) requests an interstitial about one
     * time in three.
     */
    private void showAlbumDialog(final boolean isMove) {
        this.albumDialog = new Dialog(this, R.style.MyDialog);
        this.albumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.albumDialog.setCancelable(false);
        this.albumDialog.setContentView(R.layout.album_dialog);
        Random random = new Random();
        int i = random.nextInt(3);
        if(i == 0) {
            Appdata.showInterstitialAd(InnerImageSelectActivity.this);
        }
        ImageView back = (ImageView) this.albumDialog.findViewById(R.id.btnBack);
        TextView title = (TextView) this.albumDialog.findViewById(R.id.toolbarTitle);
        title.setText("Select Image Album");
        title.setVisibility(View.VISIBLE);
        this.albumGrid = (GridView) this.albumDialog.findViewById(R.id.albumGridView);
        // No selection is given, so every row of the store is read, from every bucket.
        Cursor newcursor = getContentResolver().query(mediaUri, new String[]{"_id", "bucket_id", "bucket_display_name", "_data"}, null, null, null);
        ArrayList<DialogAlbum> albums = new ArrayList();
        ArrayList<String> bucketIds = new ArrayList();
        String str = "===";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(bucketIds.size());
        stringBuilder.append(str);
        stringBuilder.append(newcursor.getCount());
        stringBuilder.toString();
        if (newcursor != null) {
            while (newcursor.moveToNext()) {
                DialogAlbum album = new DialogAlbum();
                album.bucketId = newcursor.getString(newcursor.getColumnIndex("bucket_id"));
                // The first row seen for a bucket supplies its name, cover path and folder. Later
                // rows of that bucket are skipped, though getBucketPaths still runs one extra
                // query per bucket.
                if (!bucketIds.contains(album.bucketId)) {
                    album.bucketName = newcursor.getString(newcursor.getColumnIndex("bucket_display_name"));
                    album.coverPath = newcursor.getString(newcursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    album.folderPath = new File(newcursor.getString(newcursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))).getAbsoluteFile().getParent();
                    album.imageId = newcursor.getString(newcursor.getColumnIndex("_id"));
                    album.imagePaths = getBucketPaths("" + album.bucketId);
                    albums.add(album);
                    bucketIds.add(album.bucketId);
                }
            }
            newcursor.close();
        }

        albumAdapter = new DialogAlbumAdapter(this, albums);
        // Sizes the album cells the same way updateColumns sizes the image grid.
        int currentOrientation = getResources().getConfiguration().orientation;
        int imageSize;
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        if (albumAdapter != null) {
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                imageSize = metrics.widthPixels / 3;
            } else {
                imageSize = metrics.widthPixels / 5;
            }
            albumGrid.setAdapter(dialogAdapter(albums, imageSize));
        }
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            albumGrid.setNumColumns(3);
        } else {
            albumGrid.setNumColumns(5);
        }
        this.albumDialog.show();
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The folder of the picked album is the parent directory of the first image the
                // store returned for that bucket.
                targetAlbumName = String.valueOf(new File(albums.get(position).bucketName));
                File f = new File(albums.get(position).folderPath);
                targetAlbumPath = f.getPath();
                // Copy branch: each selected file goes into the folder under its own name, and
                // then the activity closes.
                if (!isMove) {
                    ArrayList<Image> selectedList = getSelectedImages();
                    ArrayList<Uri> sourceUri = new ArrayList();
                    ArrayList<Uri> imagesUri = new ArrayList();
                    for (int j = 0; j < selectedList.size(); j++) {
                        // Turning the path into a Uri and back with toString gives the same path
                        // text.
                        sourceUri.add(Uri.parse(String.valueOf(new File(selectedList.get(j).path))));
                        File tempFile = new File(sourceUri.get(j).toString());

                        // The target keeps the source file name; a file of the same name
                        // already in that folder is kept and this one is not copied.
                        imagesUri.add(Uri.parse(f + "/" + tempFile.getName()));
                    }

                    int imagesize = selectedList.size();

                    /*
                     * copy
                     * */

                    for (int i = 0; i < imagesize; i++) {
                        File file = new File(sourceUri.get(i).toString());
                        File fileTarget = new File(imagesUri.get(i).toString());
                        try {
                            // copyFile returns false without copying when the target exists, the
                            // source itself included. A store row is still inserted, so copying
                            // into the same album adds a second row for one file.
                            InnerImageSelectActivity.copyFile(file, fileTarget);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Each target gets a store row with its path and modification time, a
                        // change notification and a media scan broadcast.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, fileTarget.getPath());
                        values.put("datetaken", Long.valueOf(fileTarget.lastModified()));
                        getContentResolver().insert(mediaUri, values);
                        getContentResolver().notifyChange(Uri.parse("file://" + fileTarget.getPath()), null);
                        scanMedia();

                    }

                    // finish does not return from this method; the dismiss, ad and toast below
                    // still run.
                    finish();
                    albumDialog.dismiss();
                    Random random = new Random();
                    int j = random.nextInt(2);
                    if(j == 0) {
                        Appdata.showInterstitialAd(InnerImageSelectActivity.this);
                    }
                    Toast.makeText(InnerImageSelectActivity.this.getApplicationContext(), "Photo/Video copied to " + targetAlbumName, Toast.LENGTH_SHORT).show();
                    albumDialog.dismiss();
                    return;
                }

                // Move branch: each file is renamed into the folder when possible, and otherwise
                // copied and then deleted.
                ArrayList<Image> selectedList = getSelectedImages();
                ArrayList<Uri> sourceUri = new ArrayList();
                ArrayList<Uri> targetUri = new ArrayList();
                for (int j = 0; j < selectedList.size(); j++) {
                    sourceUri.add(Uri.parse(String.valueOf(new File(selectedList.get(j).path))));
                    File tempFile = new File(sourceUri.get(j).toString());
                    targetUri.add(Uri.parse(f + "/" + tempFile.getName()));
                }
                int imagesize = selectedList.size();
                Uri sourceFiles;
                Uri targetFiles;
                for (int k = 0; k < imagesize; k++) {
                    sourceFiles = sourceUri.get(k);
                    targetFiles = targetUri.get(k);
                    // Skips images already in the chosen folder, and names taken there, whose
                    // file is kept.
                    if (!new File(targetFiles.toString()).exists()) {
                        File sourceFile = new File(sourceFiles.toString());
                        File targetFile = new File(targetFiles.toString());
                        // renameTo fails across storage volumes; the copy then delete below covers
                        // that case.
                        if (sourceFile.renameTo(targetFile)) {
                            getContentResolver().delete(mediaUri, MediaStore.MediaColumns.DATA + "=?", new String[]{sourceFile.getPath()});
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, targetFile.getPath());
                            // In the rename path datetaken comes from the folder's modification
                            // time, while the copy path uses the target file's.
                            values.put("datetaken", Long.valueOf(f.lastModified()));
                            getContentResolver().insert(mediaUri, values);
                            getContentResolver().notifyChange(Uri.parse("file://" + targetFile.getPath()), null);
                        } else {
                            try {
                                InnerImageSelectActivity.copyFile(sourceFile, targetFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The source and its row stay when the copy fails.
                                continue;
                            }
                            getContentResolver().delete(mediaUri, MediaStore.MediaColumns.DATA + "=?", new String[]{sourceFile.getPath()});
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, targetFile.getPath());
                            values.put("datetaken", Long.valueOf(targetFile.lastModified()));
                            getContentResolver().insert(mediaUri, values);
                            getContentResolver().notifyChange(Uri.parse("file://" + targetFile.getPath()), null);
                            sourceFile.delete();
                        }
                        // Removes the moved image itself from the shared list.
                        images.remove(selectedList.get(k));
                        Intent intent = new Intent();
                        // The result carries the static list after the moved images are removed.
                        intent.putExtra("data", images);
                        setResult(RESULT_OK, intent);
                    }
                    // Both run on every pass of the loop. finish only marks the activity to close,
                    // so the remaining files are still moved.
                    scanMedia();
                    finish();
                }
                albumDialog.dismiss();
                Random random = new Random();
                int p = random.nextInt(2);
                if(p == 0) {
                    Appdata.showInterstitialAd(InnerImageSelectActivity.this);
                }
                Toast.makeText(InnerImageSelectActivity.this.getApplicationContext(), "Photo/Video moved to " + targetAlbumName, Toast.LENGTH_SHORT).show();

                albumDialog.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                albumDialog.dismiss();
            }
        });
    }

    // InnerVideoSelectActivity lists its albums through DialogVideoAdapter instead.
    BaseAdapter dialogAdapter(ArrayList<DialogAlbum> albums, int imageSize) {
        albumAdapter.setImageSize(imageSize);
        return albumAdapter;
    }

    private void scanMedia() {
        // From KitKat on, a scan-file broadcast is sent for the external storage root; older
        // versions get a media-mounted broadcast for the same root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent scanMediaIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanMediaIntent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(scanMediaIntent);
            return;
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    /**
     * Copies the first file's bytes into the second, in 1 KB chunks. It returns false without
     * copying when the second exists (both paths the same included), and true after a copy.
     */
    private static boolean copyFile(File sourceFile, File destFile) throws IOException {
        if (destFile.exists()) {
            return false;
        }
        // The streams are closed even when read or write throws.
        try (InputStream myInput = new FileInputStream(sourceFile);
             OutputStream myOutput = new FileOutputStream(destFile)) {
            // read returns -1 at end of file, which ends the loop. For example, a 2500-byte file
            // is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int length;
            while (true) {
                length = myInput.read(buffer);
                if (length <= 0) {
                    break;
                }
                myOutput.write(buffer, 0, length);
            }
        }
        return true;
    }


   /**
    * Hides a fixed list of images on a worker thread. Each one is copied into lockDirectory, its
    * original path is added to the "oldPath" preference list, and the originals and their store
    * rows are removed.
    */
   public class LockImage extends AsyncTask<Void, Void, Void> {
        ArrayList<Image> images = new ArrayList<>();
        ProgressDialog progressDialog;
        // Set when a file has to stay in its album.
        private boolean failed = false;

        public LockImage(ArrayList<Image> images) {
            this.progressDialog = new ProgressDialog(InnerImageSelectActivity.this);
            this.images = images;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        private Void hideImages() {
            ArrayList<Image> imagesHided = new ArrayList<>();

            // Read once, added to for each copied image and written back once when the last index
            // is reached.
            ArrayList<String> oldPaths = preferences.getStringList("oldPath");

            File hidedDirectory = new File(lockDirectory);
            // Creates the folder and any missing parents; a folder that already exists is left as
            // it is.
            hidedDirectory.mkdirs();

            for (int i = 0; i < images.size(); i++) {
                File selecetdImg = new File(images.get(i).path);
                // Files of the same name from different albums map to the same target; one whose
                // name is already hidden is not copied, so the hidden file is kept and this image
                // stays in its album.
                File hiddenFile = new File(lockDirectory + selecetdImg.getName());
                String newPath = hiddenFile.getParent();
                try {
                    if (!hiddenFile.exists()) {
                        FileUtils.copyFile(selecetdImg, hiddenFile);
                        long id = images.get(i).id;
                        String name = images.get(i).name;
                        String oldPath = images.get(i).path;
                        oldPaths.add(oldPath);
                        // Keeps the original path as the path, with the hidden path and folder
                        // alongside it; the copy starts unselected.
                        imagesHided.add(new Image(id, name, oldPath, hiddenFile.getPath(), newPath, false));
                    } else {
                        failed = true;
                    }
                    // The originals are deleted and their store rows removed only after the last
                    // item's copy succeeds, and only those that were copied.
                    if (images.size() - 1 == i) {

                        for (int j = 0; j < imagesHided.size(); j++) {
                            File imagesRemove = new File(imagesHided.get(j).path);

                            // The path deleted here is the original, since imagesHided keeps the
                            // old path in that field.
                            imagesRemove.delete();
                            getContentResolver()
                                    .delete(mediaUri,
                                            MediaStore.MediaColumns.DATA + "=?", new String[]{imagesRemove.getPath()});
                        }

                        preferences.putStringList("oldPath", oldPaths);
                    }

                } catch (IOException e) {
                    failed = true;
                    e.printStackTrace();
                } catch (Exception e) {
                    failed = true;
                    e.printStackTrace();
                }
            }

            return null;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            return hideImages();
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // Resets the flags, selectedCount and the select-all state, also for images that
            // stayed in the album.
            clearSelection();
            progressDialog.dismiss();
            Random random = new Random();
            int i = random.nextInt(2);
            if(i == 0) {
                Appdata.showInterstitialAd(InnerImageSelectActivity.this);
            }
            // The toast reports whether any image was left behind.
            Toast.makeText(InnerImageSelectActivity.this, failed ? "Some files could not be hidden" : "Hide successfully", Toast.LENGTH_SHORT).show();
            // The bottom bar is already hidden by clearSelection; setting it again here keeps it
            // hidden after the toast.
            bottomLayout.setVisibility(View.GONE);
            loadImages();
        }
    }

}
