/*
 * Shows the JPEG, PNG and GIF images found in external storage as a grid, lets the user tick them
 * by tap or long press, and moves the ticked ones into the folder given as albumPath. A background
 * thread queries MediaStore and posts its list through a Handler made in onStart; on the UI thread
 * the handler copies that list into the static images list and builds or refreshes the adapter. A
 * ContentObserver starts a new scan whenever the external images table changes, and onStop
 * interrupts and joins the scan before dropping the handler. Moving runs in an AsyncTask that
 * updates MediaStore rows and then finishes the activity with RESULT_OK.
 */
package com.ralvovo.gallery.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.adapter.AllImageAdapter;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.FileUtils;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AllImageActivity extends HelperActivity implements View.OnClickListener {

    private static final String TAG = AllImageActivity.class.getSimpleName();
    /**
     * Shared by the scan, the adapter and the static getSelectedImages; the isSelected flags on
     * its items are the only record of what is ticked. onDestroy sets it to null and the next 2002
     * message creates it again.
     */
    public static ArrayList<Image> images = null;

    private GridView gridView;
    private ProgressBar progressBar;
    private Handler handler;
    private Thread loaderThread;
    private AllImageAdapter adapter;
    private ContentObserver contentObserver;
    private Toolbar toolbar;
    private TextView title, btnMove;
    private ImageView btnBack;
    private String albumPath;
    private TextView errorText;
    /**
     * Column order matters: the scan reads index 0 as the id, 1 as the display name and 2 as the
     * file path.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA};
    /**
     * Ticks minus unticks made through toggleSelection; selectMode turns off once this falls to
     * zero or below.
     */
    private int nSelectCount = 0;
    private boolean selectMode = false;
    /**
     * Read from the intent; the value 11 makes AddToAlbumImage skip inserting a MediaStore row for
     * the moved file.
     */
    private int albumType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before setContentView, so the layout is inflated into a fullscreen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_image_activity);
        setRootView(findViewById(R.id.layout_image_select));
        Loger.log("all image activity");
        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2, so the interstitial shows on about one launch in three.
        if (random.nextInt(3) == 0) {

            Appdata.showInterstitialAd(AllImageActivity.this);
        }
        RelativeLayout mainrl = findViewById(R.id.mainrl);
        mainrl.setBackgroundColor(Color.BLACK);
        Intent intent = getIntent();
        if (intent == null)
            finish();
        albumPath = intent.getStringExtra("albumPath");
        albumType = intent.getIntExtra("albumType", 0);
        toolbar = findViewById(R.id.my_toolbar);
        btnBack = toolbar.findViewById(R.id.btnBack);

        title =  toolbar.findViewById(R.id.toolbarTitle);
        btnMove = toolbar.findViewById(R.id.btnMoveToAlbum);
        title.setText("Select Image");
        title.setVisibility(View.VISIBLE);
        btnMove.setVisibility(View.VISIBLE);

        btnMove.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        setupToolbar(toolbar);
        errorText = (TextView) findViewById(R.id.text_view_error);
        errorText.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.progress_bar_image_select);
        gridView = findViewById(R.id.grid_view_image_select);
        // Tap and long press both toggle the same item; the long-press listener returns true so a
        // tap is not also fired.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                toggleSelection(position);
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                toggleSelection(position);
                return true;
            }
        });
        applyFonts((ViewGroup) findViewById(android.R.id.content));

    }

    /**
     * Walks the shared list and returns the ticked items in grid order; an empty list means
     * nothing is ticked.
     */
    private static ArrayList<Image> getSelectedImages() {
        ArrayList<Image> selected = new ArrayList<>();
        // The list is null until the first scan is shown (or storage permission is refused).
        for (int i = 0, l = images == null ? 0 : images.size(); i < l; i++) {
            if (images.get(i).isSelected)
                selected.add(images.get(i));
        }
        return selected;
    }

    /**
     * Flips one item's flag and adjusts the count: ticking two images gives 2, unticking one gives
     * 1 and selectMode stays on, unticking the last gives 0 and turns it off. It expects images
     * and adapter to be set, which the first 2002 message does before the grid has any items.
     */
    public final void toggleSelection(int position) {
        selectMode = true;
        images.get(position).isSelected = !images.get(position).isSelected;
        if (images.get(position).isSelected) {
            nSelectCount++;
        } else {
            nSelectCount--;
        }
        if (nSelectCount <= 0) {
            selectMode = false;
        }

        adapter.notifyDataSetChanged();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Created here on the UI thread with no looper argument, so every message below runs on
        // the UI thread; it is rebuilt on each onStart because onStop sets it to null.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    // 1001 starts a fresh scan; any scan still running is interrupted and joined
                    // first so an older scan's list never arrives after a newer one's.
                    case 1001:
                        ImageLoaderRunnable imageLoader = new ImageLoaderRunnable();
                        stopLoaderThread();
                        loaderThread = new Thread(imageLoader);
                        loaderThread.start();
                        break;
                    case 2001:
                        progressBar.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.INVISIBLE);
                        break;
                    // 2002 carries the scan's list, which refills the shared one here on the UI
                    // thread; the first time it builds the adapter and sizes the grid, later times
                    // only refresh it.
                    case 2002:
                        if (images == null) {
                            images = new ArrayList<>();
                        }
                        images.clear();
                        // obj is the List<Image> built by ImageLoaderRunnable; the cast is
                        // unchecked.
                        images.addAll((List<Image>) message.obj);
                        if (adapter == null) {


                            adapter = new AllImageAdapter(AllImageActivity.this, getApplicationContext(), images);
                            gridView.setAdapter(adapter);
                            progressBar.setVisibility(View.INVISIBLE);
                            gridView.setVisibility(View.VISIBLE);
                            // Columns are sized only once the adapter exists, because
                            // updateGridColumns sets the image size only when there is an adapter.
                            updateGridColumns(getResources().getConfiguration().orientation);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2005:
                            progressBar.setVisibility(View.INVISIBLE);
                            errorText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        super.handleMessage(message);
                        break;
                }
            }
        };
        // Given the handler, so onChange runs on the UI thread and the join in stopLoaderThread
        // happens there.
        contentObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                ImageLoaderRunnable imageLoader = new ImageLoaderRunnable();
                stopLoaderThread();
                loaderThread = new Thread(imageLoader);
                loaderThread.start();
            }
        };
        // With notifyForDescendants false, only changes reported on this exact URI fire the
        // observer.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, contentObserver);
        requestStoragePermission();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The scan is stopped first so it cannot post again; then pending messages are removed and
        // the handler set to null, which turns later sendMessage calls into no-ops.
        stopLoaderThread();
        getContentResolver().unregisterContentObserver(contentObserver);
        contentObserver = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateGridColumns(configuration.orientation);
    }

    private void updateGridColumns(int orientation) {
        WindowManager wm = (WindowManager) (getApplicationContext()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        if (adapter != null) {
            // Cells are a quarter of the screen width in portrait and an eighth in landscape, e.g.
            // 1080 pixels gives 270-pixel cells in 4 columns, and 1920 pixels gives 240-pixel
            // cells in 8 columns.
            adapter.setImageSize(orientation == Configuration.ORIENTATION_PORTRAIT ? (int) (dm.widthPixels / 4) : (int) (dm.widthPixels / 8));
        }
        gridView.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? 4 : 8);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean ret = false;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
        }
        return ret;
    }

    /**
     * join blocks the calling thread, which can be the UI thread here, until the loader sees the
     * interrupt at its next row.
     */
    private void stopLoaderThread() {
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException exception) {
                // If the join itself is interrupted, the old scan may still be running when the
                // next one starts.
                exception.printStackTrace();
            }
        }
    }

    /**
     * arg1 carries a count and obj the scanned list only for 2002; other codes send 0 and null.
     */
    private void sendMessage(int msgCode, int count, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = msgCode;
            message.arg1 = count;
            message.obj = obj;
            message.sendToTarget();
        }
    }

    @Override
    protected final void onPermissionGranted() {
        // Permission triggers the first scan by way of the 1001 message on the handler.
        sendMessage(1001, 0, null);
    }

    @Override
    protected final void onPermissionDenied() {
        // With no permission neither spinner nor grid is shown, and no scan is started.
        progressBar.setVisibility(View.INVISIBLE);
        gridView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static list lets the next instance start from an empty one; its first 2002
        // message creates a new list.
        images = null;
        if (adapter != null) {
            adapter.release();
        }
        gridView.setOnItemClickListener(null);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnMoveToAlbum:
                // Moving starts only with at least one ticked image; otherwise a toast asks the
                // user to pick one.
                if(getSelectedImages().size()>0){
                    new AddToAlbumImage(getSelectedImages(), albumPath).execute((Void) null);

                }
                else {
                    Toast.makeText(this, "Select photo", Toast.LENGTH_LONG).show();
                }


                break;
            default:
                break;
        }
    }

    /**
     * Runs on a background thread, scans every external image into a list of its own and hands it
     * to the handler, which refills the static list.
     */
    private class ImageLoaderRunnable implements Runnable {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // The spinner is shown only before the first list arrives; later rescans keep the
            // current grid visible.
            if (adapter == null) {
                sendMessage(2001, 0, null);
            }
            // Ids of ticked images whose files still exist, used below to count how many of them
            // the new scan finds again.
            Set<Long> selectedImageIds = new HashSet<>();

            if (images != null) {
                for (int i = 0, l = images.size(); i < l; i++) {
                    Image image = images.get(i);
                    File file = new File(image.path);
                    if (file.exists()) {
                        if (image.isSelected)
                            selectedImageIds.add(image.id);
                    }
                }
            }
            List<Image> foundImages = new ArrayList<>();
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            final String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};
            // No selection, so every row of the external images table is read.
            Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);
            // The list is pre-sized to the row count, though rows that are filtered out leave it
            // shorter.
            foundImages = new ArrayList<>(cursor.getCount());
            int selectedCount = 0;
            while (cursor.moveToNext()) {
                // An interrupted scan (a newer one starts, or the screen stops) posts nothing.
                if (Thread.currentThread().isInterrupted()) {
                    cursor.close();
                    return;
                }
                // Column indexes are looked up by name from the activity's projection, which
                // matches the local one.
                long id = cursor.getLong(cursor.getColumnIndex(AllImageActivity.this.projection[0]));
                String name = cursor.getString(cursor.getColumnIndex(AllImageActivity.this.projection[1]));
                String path = cursor.getString(cursor.getColumnIndex(AllImageActivity.this.projection[2]));
                if (selectedImageIds.contains(id)) {
                    selectedCount++;
                }

                // Rows without a path, with an empty path or whose file is gone are skipped.
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (!path.equals(""))
                    if (file.exists()) {
                        String extension = "";
                        String absolute = file.getAbsolutePath();
                        // The extension is the text after the last dot: "/a/b/photo.JPG" gives
                        // "JPG". With no dot, lastIndexOf returns -1 and the whole path is kept,
                        // which matches none of the accepted extensions.
                        extension = absolute.substring(absolute.lastIndexOf(".") + 1);

                        if (extension != null && !extension.equals("")) {


                            // Only all-lowercase or all-uppercase spellings match, so "photo.Jpg"
                            // is left out.
                            if (extension.equals("JPG") || extension.equals("jpg") || extension.equals("PNG") || extension.equals("png") ||
                                    extension.equals("jpeg") || extension.equals("JPEG") || extension.equals("gif")||extension.equals("GIF")) {


                                // Every found image starts unticked, with empty newPath and
                                // parentPath, which are filled in only when a move succeeds.
                                Image found = new Image();
                                found.id = id;
                                found.name = name;

                                found.path = path;
                                found.newPath = "";
                                found.parentPath = "";
                                found.isSelected = false;
                                found.extra = null;
                                foundImages.add(found);

                            }
                        }


                    }
            }
            cursor.close();
            // The handler clears and refills the list rather than replacing it, so the adapter,
            // built on the same list object, sees the new contents.
            sendMessage(2002, selectedCount, foundImages);

        }

    }

    /**
     * Moves the ticked images into albumPath off the UI thread while a spinner dialog blocks
     * input; the dialog is built when the task is constructed, on the UI thread.
     */
    public class AddToAlbumImage extends AsyncTask<Void, Void, Void> {

        ArrayList<Image> images = new ArrayList<>();
        ProgressDialog dialog = new ProgressDialog(AllImageActivity.this);
        private String albumPath;
        /**
         * Set when any image hits an existing name or throws during its move, and read in
         * onPostExecute to pick the toast text.
         */
        private boolean failed = false;

        public AddToAlbumImage(ArrayList<Image> images, String albumPath) {
            this.images = images;
            this.albumPath = albumPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Loading...");
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(false);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<Image> movedImages = new ArrayList<>();
            File album = new File(albumPath);
            // Creates the album folder and any missing parents before the first move.
            album.mkdirs();
            for (int i = 0; i < images.size(); i++) {
                File source = new File(images.get(i).path);
                // The path is built by plain concatenation, so albumPath must end with a
                // separator: "/x/Album/" plus "a.jpg" gives "/x/Album/a.jpg".
                File dest = new File(albumPath + images.get(i).name);
                // A name the album already holds (the photo itself, or one picked from another
                // album) is not moved onto, so that file is kept.
                if (dest.exists()) {
                    failed = true;
                    continue;
                }
                try {
                    String parentPath = dest.getParent();
                    File movedFile = FileUtils.moveFile(source, dest);
                    // MediaStore is only touched once the file is seen at its new place.
                    if (movedFile.exists()) {
                        // Removes the row for the old path so the media store no longer lists the
                        // source file.
                        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{source.getPath()});
                        long id = images.get(i).id;
                        // The record's name gets the current millisecond count as a prefix, e.g. a
                        // count followed by "a.jpg".
                        String name = System.currentTimeMillis() + images.get(i).name;
                        String path = images.get(i).path;
                        Image image = new Image();
                        image.id = id;
                        image.name = name;
                        image.path = path;
                        image.newPath = dest.getPath();
                        image.parentPath = parentPath;
                        image.isSelected = false;
                        image.extra = null;
                        movedImages.add(image);
                        // Unless albumType is 11, a row is inserted for the new path with
                        // DATE_TAKEN set to the file's modification time, and a change is sent for
                        // its file URI.
                        if (albumType != 11) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.ImageColumns.DATA, dest.getPath());
                            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dest.lastModified());
                            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            getContentResolver().notifyChange(Uri.parse("file://" + dest.getPath()), null);
                        }


                    }


                } catch (Exception e) {
                    // an image that fails to move is skipped, and the message says so
                    failed = true;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the toast so the result text is not hidden behind it.
            dialog.dismiss();
            Random random = new Random();
            if (random.nextInt(3) == 0) {

                Appdata.showInterstitialAd(AllImageActivity.this);
            }
            // The toast reports partial failure whenever failed was set, even if most images
            // moved.
            Toast.makeText(AllImageActivity.this, failed ? "Some photos could not be moved" : "Success", Toast.LENGTH_SHORT).show();

            adapter.notifyDataSetChanged();
            // The activity finishes with RESULT_OK whether or not every image moved.
            setResult(RESULT_OK,new Intent());
            finish();

        }


    }


}
