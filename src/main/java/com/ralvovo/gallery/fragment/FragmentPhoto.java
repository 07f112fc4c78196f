/*
 * Shows the device's image folders as a grid of albums read from MediaStore, and lets the user
 * open, sort, select all, rename, delete or create albums. Loading runs on a background thread
 * that is started through a main-thread Handler. Message 1001 starts AlbumLoaderRunnable, which
 * queries the images, groups them by bucket and posts the list back as 2002, where it is sorted by
 * the saved sort choice and placed in an ImageAlbumAdapter. A ContentObserver registered in
 * setupLoader restarts the load whenever the image table changes; onResume sets this up after the
 * storage permission check, and onPause takes it down. Rename and delete run as AsyncTasks that
 * move or remove files together with their MediaStore rows, and the toolbar buttons are static
 * fields of MainActivity that this fragment wires up and shows or hides.
 */
package com.ralvovo.gallery.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.activity.AllImageActivity;
import com.ralvovo.gallery.activity.InnerImageSelectActivity;
import com.ralvovo.gallery.activity.MainActivity;
import com.ralvovo.gallery.adapter.ImageAlbumAdapter;
import com.ralvovo.gallery.callback.AlbumSortingCallBack;
import com.ralvovo.gallery.callback.OnClickCallback;
import com.ralvovo.gallery.model.Album;
import com.ralvovo.gallery.utils.FileUtils;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.gallery.view.AlbumSortingDialogue;
import com.ralvovo.gallery.view.SortingDialogue;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Album grid fragment. The handler and mediaObserver exist only between setupLoader and onPause.
 * The albums list, adapter and selection fields are shared by the main-thread handler, the click
 * callbacks and the two AsyncTasks.
 */
public class FragmentPhoto extends BaseFragment {


    /**
     * Set in onAttach(Activity). It is the context for the dialogs, the content resolver and the
     * font assets, so it must be set before onCreateView runs.
     */
    Activity activity;
    /**
     * Main-thread Handler created in setupLoader and set to null in onPause. The loader thread
     * checks it for null before each post, so once the fragment has paused, a running load posts
     * nothing.
     */
    private Handler handler;
    /**
     * Registered in setupLoader and unregistered and nulled in onPause. onPause uses its non-null
     * value to tell that the loading machinery is running.
     */
    private ContentObserver mediaObserver;
    /**
     * Read only in onActivityResult for request 111, where its path becomes the DATA column of a
     * new MediaStore row.
     */
    private Uri captureUri;
    /**
     * The list the grid shows. Each 2002 message refills it in place. onDestroyView sets it to
     * null, and the next 2002 then creates a new list.
     */
    private ArrayList<Album> albums;
    /**
     * Stored in onAttach(Context). Both AsyncTasks build their ProgressDialog from it.
     */
    private Context context;
    private RelativeLayout hintLayout;
    private GridView gridView;
    private TextView errorView;
    private ProgressBar loader;
    private ImageAlbumAdapter adapter;
    /**
     * The current album loader thread. Both places that start a loader call stopLoaderThread
     * first, so the previous load is interrupted and joined before this field is replaced.
     */
    private Thread loaderThread;
    /**
     * Receives the sorted list from AlbumSortingDialogue and rebuilds the adapter from it. It is
     * created in onCreateView, before the sort button can be pressed.
     */
    private AlbumSortingCallBack sortingCallback;
    /**
     * Kept as fields so the close and cancel handlers, and DeleteAlbumAndImage.onPostExecute, can
     * dismiss the dialog that is currently open.
     */
    Dialog detailsDialog,deleteDialog;
    /**
     * Set to the list passed with the most recent album click. The Intent extras are read from it
     * by index.
     */
    ArrayList<Album> selectedAlbums;
    /**
     * Loaded once from the assets in onCreateView and applied to the text of every dialog this
     * fragment builds.
     */
    Typeface typeface;


    /**
     * Selection state: the number of selected albums, whether select-all is on, and whether
     * selection mode is active. The select-all button changes all three, and a finished delete
     * resets them.
     */
    private int selectedCount = 0;
    private boolean allSelected = false;
    private boolean selectionMode = false;




    /**
     * Takes no arguments, because the fragment loads everything it needs from MediaStore at
     * runtime.
     */
    public static FragmentPhoto newInstance() {

        FragmentPhoto fragment = new FragmentPhoto();
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected View albumSelectLayout;

    /**
     * Builds the view and wires the three MainActivity toolbar buttons, but does not load any
     * albums. Loading starts in onResume once permission is checked. It reads activity, so
     * onAttach must have run first.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        preferences = new Preferenc(getContext());
        albumSelectLayout = view.findViewById(R.id.layout_album_select);

        // TypeFace
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");


        // The icon starts as unselected to match allSelected, which starts false.
        MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));

        hintLayout = view.findViewById(R.id.hintMainPhotoLayout);
        errorView = view.findViewById(R.id.text_view_error);
        errorView.setVisibility(View.INVISIBLE);
        loader = (ProgressBar) view.findViewById(R.id.loader);
        gridView = (GridView) view.findViewById(R.id.grid_view_album_select);

        // The toolbar starts with add and sort visible and select-all hidden.
        resetToolbar();
        sortingCallback = new onCallbackRecive();

        // action performed on click on sorting menu button
        MainActivity.sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the same list object the grid shows and reports the sorted
                // result through sortingCallback.
                new AlbumSortingDialogue(activity, albums, sortingCallback).showDialog();
            }
        });



        // Toggles every album at once. Example with 5 albums: the first press marks all 5, sets
        // selectedCount to 5 and switches to the selected icon. The second press clears all 5,
        // sets the count to 0, and resetToolbar hides the select-all button again.
        MainActivity.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (allSelected) {
                    int size = albums.size();
                    for (int i = 0; i < size; i++) {
                        albums.get(i).isSelected = false;
                    }
                    selectedCount = 0;
                    selectionMode = false;
                    allSelected = false;
                    // The adapter is redrawn so each tile shows its new isSelected flag.
                    adapter.notifyDataSetChanged();
                    resetToolbar();
                    MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));

                } else {
                    int size = albums.size();
                    for (int i = 0; i < size; i++) {
                        albums.get(i).isSelected = true;
                    }
                    selectedCount = albums.size();
                    selectionMode = true;
                    allSelected = true;
                    adapter.notifyDataSetChanged();
                    MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_selected));
                }


            }
        });
        // Asks for a new album name and hands the matching folder path to AllImageActivity. No
        // folder is created here.
        MainActivity.addAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_dialog);
                dialog.setCancelable(true);


                TextView txtdialog = (TextView) dialog.findViewById(R.id.txtTitle);
                txtdialog.setText("Add Photo Album");
                txtdialog.setTypeface(typeface);
                final EditText edit1 = (EditText) dialog.findViewById(R.id.edit1);
                edit1.setTypeface(typeface);


                Button btndone = (Button) dialog.findViewById(R.id.btnDoneAlbum);
                btndone.setTypeface(typeface);
                btndone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any non-empty text is accepted, including text made only of spaces. An
                        // empty field leaves the dialog open.
                        if (edit1.getText().toString().length() > 0) {
                            // Example: for the name "Trips", the path is the external storage
                            // directory followed by the separator and "Trips/", with the trailing
                            // slash included.
                            String albumPath = Environment.getExternalStorageDirectory() + File.separator + edit1.getText().toString() + "/";
                            Intent intent = new Intent(activity, AllImageActivity.class);
                            intent.putExtra("albumPath", albumPath);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                });
                Button btncancel = (Button) dialog.findViewById(R.id.btnCancelAlbum);
                btncancel.setTypeface(typeface);
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        return view;
    }

    /**
     * Only request 111 is handled. Results from the album screen, started with request 2000, do
     * nothing here.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    if (captureUri != null) {
                        // The Uri's path is stored as the DATA column, with the current time as
                        // DATE_TAKEN, so the new picture gets a MediaStore row.
                        final String imagePath = captureUri.getPath();

                        ContentValues image = new ContentValues();
                        image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                        image.put(MediaStore.Images.Media.DATA, imagePath);
                        activity.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                    } else {
                        Toast.makeText(activity, "Error while capturing Image", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }


    }

    /**
     * Runs on every resume. A granted permission leads to setupLoader, so each resume creates the
     * handler and observer that the preceding onPause released.
     */
    @Override
    public final void onResume() {
        super.onResume();
        requestStoragePermission();
    }

    /**
     * Permission is requested only when neither write nor read storage is granted. If either one
     * is held, loading starts at once. The request code 123 is the one onRequestPermissionsResult
     * matches.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS,
                    123);
        } else {
            setupLoader();
        }
    }

    /**
     * Only the first grant result, the write permission, is checked. On denial the check runs
     * again, and that may ask the user again.
     */
    @Override
    public final void onRequestPermissionsResult(final int requestCode, final int[] grantResults) {

        switch (requestCode) {

            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupLoader();
                } else {
                    requestStoragePermission();
                }
                break;
            }
        }
    }

    /**
     * Creates the handler and the media observer, registers the observer and posts 1001 to start
     * the first load. Called from onResume on the main thread, so the handler is bound to the main
     * looper.
     */
    private void setupLoader() {
        // The no-argument Handler binds to the looper of the calling thread. That makes every case
        // below run on the UI thread, where touching the views is allowed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // start loading the albums
                    case 1001:
                        AlbumLoaderRunnable runnable = new AlbumLoaderRunnable();
                        // Any load still running is interrupted and joined before the new thread
                        // takes its place in loaderThread.
                        stopLoaderThread();
                        loaderThread = new Thread(runnable);
                        loaderThread.start();
                        break;

                    // loading started
                    case 2001:
                        // The runnable sends 2001 only while no adapter exists, so only the first
                        // load hides the grid behind the spinner.
                        loader.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.INVISIBLE);
                        break;

                    // loading complete
                    case 2002:

                        // The existing list object is refilled in place rather than replaced, so
                        // other code holding a reference to this list sees the new contents. It is
                        // filled here on the main thread, from the loader's own list, and created
                        // when onDestroyView has nulled it or on the very first load.
                        if (albums == null) {
                            albums = new ArrayList<>();
                        }
                        albums.clear();
                        albums.addAll((ArrayList<Album>) msg.obj);

                        // The empty-state hint and the grid are switched before sorting, based on
                        // the list just filled.
                        updateEmptyState(albums);

                        // The sort name and type stored by LoginPreferenceManager under the
                        // SortingDialogue keys are applied to the freshly filled list.
                        new AlbumSortingDialogue(activity, albums, sortingCallback).applySort(
                                LoginPreferenceManager.loadString(activity, SortingDialogue.SORT_NAME_KEY),
                                LoginPreferenceManager.loadString(activity, SortingDialogue.SORT_TYPE_KEY));

                        // A new adapter is built on every completed load, always over the same
                        // albums list object.
                        adapter = new ImageAlbumAdapter(activity, getActivity(), albums);
                        gridView.setAdapter(adapter);
                        loader.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);

                        // Runs after the adapter exists, because adjustGridColumns sets the image
                        // size only when an adapter is present.
                        adjustGridColumns(getResources().getConfiguration().orientation);

                        // The adapter passes the list, the position and, for the menu, the anchor
                        // view as untyped tags. The casts below fix those types.
                        adapter.callback = new OnClickCallback() {
                            @Override
                            public final void onItemClick(final Object tag1, final Object tag2) {

                                final ArrayList<Album> albums = (ArrayList<Album>) tag1;
                                final Integer albumIndex = (Integer) tag2;

                                selectedAlbums = new ArrayList<>();
                                selectedAlbums = albums;

                                // Opens the album's images by bucket id and name. Its result comes
                                // back with request code 2000.
                                Intent intent = new Intent(activity, InnerImageSelectActivity.class);
                                intent.putExtra("bucketid", selectedAlbums.get(albumIndex).bucketId);
                                intent.putExtra("album", selectedAlbums.get(albumIndex).name);
                                startActivityForResult(intent, 2000);


                            }

                            @Override
                            public final void onItemLongClick(final Object tag1, final Object tag2) {

                            }

                            // Shows a popup with details, delete and rename actions for the album
                            // at the given index.
                            @Override
                            public final void onItemMenuClick(final Object tag1, final Object tag2, final Object tag3) {


                                final ArrayList<Album> albums = (ArrayList<Album>) tag1;
                                final Integer albumIndex = (Integer) tag2;
                                final View anchor = (View) tag3;


                                // The themed wrapper gives the popup the MyPopupMenu style instead
                                // of the activity's default.
                                PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(activity, R.style.MyPopupMenu), anchor);
                                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

                                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public final boolean onMenuItemClick(final MenuItem item) {
                                        switch (item.getItemId()) {
                                            case R.id.menu_details:


                                                detailsDialog = new Dialog(activity, R.style.ThemeWithCorners);
                                                detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                detailsDialog.setContentView(R.layout.album_detail_dialog);
                                                detailsDialog.setTitle("Details");
                                                detailsDialog.setCancelable(true);

                                                TextView txtdialog = (TextView) detailsDialog.findViewById(R.id.txtTitle);
                                                TextView hintname = (TextView) detailsDialog.findViewById(R.id.hintname);
                                                TextView name = (TextView) detailsDialog.findViewById(R.id.txtAlbumName);
                                                TextView hintpath = (TextView) detailsDialog.findViewById(R.id.hintpath);
                                                TextView path = (TextView) detailsDialog.findViewById(R.id.txtAlbumPath);
                                                TextView hintsize = (TextView) detailsDialog.findViewById(R.id.hintsize);
                                                TextView size = (TextView) detailsDialog.findViewById(R.id.txtAlbumSize);
                                                TextView hintitem = (TextView) detailsDialog.findViewById(R.id.hintitem);
                                                TextView itemCount = (TextView) detailsDialog.findViewById(R.id.txtAlbumItem);
                                                TextView hintdate = (TextView) detailsDialog.findViewById(R.id.hintdate);
                                                TextView date = (TextView) detailsDialog.findViewById(R.id.txtAlbumCreatedOn);
                                                TextView btnclose = (TextView) detailsDialog.findViewById(R.id.btnCloseDialog);


                                                // count the images in the album and sum up their size
                                                long fileCount = 0;
                                                long files_size = 0;

                                                File directory = new File(albums.get(albumIndex).path);

                                                // dirfolder is the album folder's path as a string,
                                                // used to build each child's full path.
                                                String dirfolder = String.valueOf(new File(String.valueOf(directory)));
                                                // list returns null when the folder is missing or
                                                // unreadable. The loop is then skipped and the
                                                // dialog shows 0 files and the size of 0 bytes.
                                                String[] children = directory.list();
                                                if (children != null) {

                                                    for (String child : children) {
                                                        File file = new File(dirfolder + "/" + child);

                                                        if (file.exists()) {
                                                            // The name after the last slash is matched only
                                                            // against all-lower or all-upper extensions.
                                                            // Example: a.jpg of 2000 bytes and b.PNG of 500
                                                            // bytes give 2 files and 2500 bytes; c.txt and d.Jpg
                                                            // are not counted.
                                                            String image_name = file.getPath().substring(file.getPath().lastIndexOf("/") + 1);
                                                            if (image_name.endsWith(".jpg")
                                                                    || image_name.endsWith(".JPG")
                                                                    || image_name.endsWith(".jpeg")
                                                                    || image_name.endsWith(".JPEG")
                                                                    || image_name.endsWith(".png")
                                                                    || image_name.endsWith(".PNG")
                                                                    || image_name.endsWith(".gif")
                                                                    || image_name.endsWith(".GIF")
                                                                    ) {
                                                                files_size = files_size + file.length();
                                                                fileCount = fileCount + 1;

                                                            }
                                                        }
                                                    }
                                                }

                                                // The date shown is the folder's own modification
                                                // time. For a missing folder, File.lastModified
                                                // returns 0, so the date shown is the epoch.
                                                File yourFile = new File(albums.get(albumIndex).path);
                                                Date lastModified = new Date(yourFile.lastModified());

                                                name.setText("" + albums.get(albumIndex).name);
                                                path.setText(albums.get(albumIndex).path);
                                                size.setText(FileUtils.formatSize(activity, files_size));
                                                // The count is shown with the literal suffix "
                                                // Files." whatever the number.
                                                itemCount.setText(fileCount + " Files.");
                                                date.setText(String.valueOf(lastModified));
                                                btnclose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // nextInt(3) returns 0, 1 or 2, so about one close
                                                        // in three shows an interstitial ad.
                                                        Random random = new Random();
                                                        int toshowOrNotToShow = random.nextInt(3);
                                                        if (toshowOrNotToShow == 0) {
                                                            Appdata.showInterstitialAd(getContext());
                                                        }
                                                        detailsDialog.dismiss();
                                                    }
                                                });

                                                applyTypeface((ViewGroup) detailsDialog.findViewById(android.R.id.content));
                                                detailsDialog.show();

                                                break;
                                            case R.id.menu_delete:

                                                deleteDialog = new Dialog(activity, R.style.ThemeWithCorners);
                                                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                deleteDialog.setContentView(R.layout.delete_image_album_dialog);
                                                deleteDialog.setTitle("Delete Image");
                                                deleteDialog.setCancelable(true);


                                                TextView txtdeletedialog = (TextView) deleteDialog.findViewById(R.id.txtTitle);
                                                txtdeletedialog.setTypeface(typeface);
                                                TextView exithint = (TextView) deleteDialog.findViewById(R.id.exithint1);
                                                exithint.setTypeface(typeface);
                                                Button btndeleteImg = (Button) deleteDialog.findViewById(R.id.btndeleteimage);
                                                btndeleteImg.setTypeface(typeface);
                                                btndeleteImg.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {


                                                        // The deletion runs in the background. The dialog
                                                        // closes at once, and the task's onPostExecute
                                                        // dismisses it again when it finishes.
                                                        new DeleteAlbumAndImage(albums, albumIndex).execute();
                                                        deleteDialog.dismiss();
                                                    }
                                                });

                                                Button btncancel = (Button) deleteDialog.findViewById(R.id.btncanceldelete);
                                                btncancel.setTypeface(typeface);
                                                btncancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        deleteDialog.dismiss();
                                                    }
                                                });
                                                deleteDialog.show();
                                                break;


                                            case R.id.menu_rename:

                                                final Dialog dialogRen = new Dialog(activity, R.style.ThemeWithCorners);
                                                dialogRen.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialogRen.setContentView(R.layout.rename_dialog);
                                                dialogRen.setCancelable(true);


                                                TextView txtrendialog = (TextView) dialogRen.findViewById(R.id.txtTitle);
                                                txtrendialog.setTypeface(typeface);
                                                final EditText edit = (EditText) dialogRen.findViewById(R.id.edit1);
                                                // The field starts with the album's current name, so
                                                // an unchanged name is the default.
                                                edit.setText(albums.get(albumIndex).name);
                                                edit.setTypeface(typeface);
                                                Button btnok = (Button) dialogRen.findViewById(R.id.btnDoneRename);
                                                btnok.setTypeface(typeface);
                                                btnok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // An empty field, or one made only of spaces, does
                                                        // nothing. The text is trimmed before use.
                                                        if (edit.getText().toString().trim().length() > 0) {
                                                            new RenamePhotoAlbum(albums, albumIndex, edit.getText().toString().trim()).execute();
                                                            dialogRen.dismiss();
                                                        }
                                                    }

                                                });
                                                Button btncan = (Button) dialogRen.findViewById(R.id.btnCancelRename);
                                                btncan.setTypeface(typeface);
                                                btncan.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialogRen.dismiss();
                                                    }
                                                });
                                                dialogRen.show();
                                        }
                                        return true;
                                    }
                                });

                                // The menu is shown through MenuPopupHelper instead of
                                // popupMenu.show(), so that item icons can be forced on and the
                                // menu aligned to the anchor's end edge.
                                MenuPopupHelper menuHelper = new MenuPopupHelper(getActivity(), (MenuBuilder) popupMenu.getMenu(), anchor);
                                menuHelper.setForceShowIcon(true);
                                menuHelper.setGravity(Gravity.END);
                                menuHelper.show();
                            }
                        };

                        break;

                    // loading failed
                    case 2005:
                        loader.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        break;

                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };

        // Built with the handler, so onChange is delivered on the main thread. There it restarts
        // the load exactly as message 1001 does.
        mediaObserver = new ContentObserver(handler) {
            @Override
            public void onChange(final boolean selfChange, final Uri uri) {
                AlbumLoaderRunnable runnable = new AlbumLoaderRunnable();
                stopLoaderThread();
                loaderThread = new Thread(runnable);
                loaderThread.start();
            }
        };

        // With notifyForDescendants false, only changes reported for the images table URI itself
        // trigger a reload.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
                mediaObserver);

        // This first 1001 message starts the initial load through the handler, not directly on the
        // calling thread.
        Message message = handler.obtainMessage();
        message.what = 1001;
        message.sendToTarget();
    }


    /**
     * Shows the grid when there is at least one album, and otherwise the hint layout. An empty
     * list hides the grid completely.
     */
    private void updateEmptyState(ArrayList<Album> albums) {
        if (albums.size() > 0) {
            hintLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only if setupLoader ran, as shown by a non-null observer. Removing the queued messages
     * drops a pending 2002 or 2005, so no views are updated after the pause. Nulling the handler
     * makes a still-running loader skip its posts.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (mediaObserver != null) {
            stopLoaderThread();
            activity.getContentResolver().unregisterContentObserver(mediaObserver);
            mediaObserver = null;

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
    }

    /**
     * Drops the album list and lets the adapter release its resources. A later 2002 then creates a
     * new list.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (albums != null) {
            albums = null;
        }
        if (adapter != null) {
            adapter.release();
        }
        gridView.setOnItemClickListener(null);
    }

    /**
     * Called only when the host activity handles configuration changes itself. It then reflows the
     * grid for the new orientation.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        adjustGridColumns(newConfig.orientation);


    }

    /**
     * Portrait uses 3 columns and any other orientation uses 6, with each tile one column's share
     * of the screen width. Example: 1080 px wide in portrait gives 3 columns of 360 px; 1920 px
     * wide in landscape gives 6 columns of 320 px.
     */
    private void adjustGridColumns(final int orientation) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        if (adapter != null) {
            adapter.setImageSize((orientation == Configuration.ORIENTATION_PORTRAIT ? outMetrics.widthPixels / 3 : outMetrics.widthPixels / 6));
        }

        // The column count is set even when no adapter exists yet, so the grid is laid out before
        // the first load completes.
        gridView.setNumColumns((orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6));
    }

    /**
     * The toolbar home button acts as back. Every other item is left unconsumed, which lets other
     * handlers process it.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        boolean consumed = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                consumed = true;
                break;
        }
        return consumed;
    }

    /**
     * Keeps the Context for the AsyncTasks' progress dialogs.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Keeps the Activity that all the dialogs, the content resolver calls and the asset loading
     * rely on.
     */
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Returns the folder holding a file, after making the path absolute. Example:
     * "/sdcard/DCIM/Camera/a.jpg" gives "/sdcard/DCIM/Camera". A path with no parent gives null.
     */
    @Override
    public final String getParentPath(final String fullPath) {
        File file = new File(fullPath).getAbsoluteFile();
        return file.getParent();
    }

    /**
     * Lists the file paths of every image MediaStore records for one bucket id, in the provider's
     * order. The bucket id is passed as a query argument rather than being concatenated into the
     * selection.
     */
    @Override
    public final ArrayList<String> getBucketImagePaths(final String bucketId) {
        String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

        ArrayList<String> imagePaths = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{bucketId}, null);

        // When the bucket has no rows, moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            do {
                imagePaths.add(cursor.getString(dataColumn));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return imagePaths;
    }

    /**
     * Runs on loaderThread. It builds a new album list from MediaStore and hands it to the main
     * thread, and touches no views itself.
     */
    private class AlbumLoaderRunnable implements Runnable {
        @Override
        public void run() {

            // Lowered priority, so the scan competes less with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            if (adapter == null) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = 2001;
                    message.sendToTarget();
                }
            }

            // No selection and no sort order are given, so every external image is read, in the
            // provider's default order.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.ImageColumns.DATA
                    }, null, null, null);

            // A null cursor is reported as 2005, which hides the spinner and shows the error text.
            if (cursor == null) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = 2005;
                    message.sendToTarget();
                }
                return;
            }

            // The list is local to this thread. The shared albums field is changed only on the
            // main thread, when 2002 arrives.
            ArrayList<Album> albums = new ArrayList<>();
            ArrayList<String> bucketIds = new ArrayList<>();

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // An interrupted load stops at once and posts nothing; whoever stopped it
                    // starts the next load.
                    if (Thread.currentThread().isInterrupted()) {
                        cursor.close();
                        return;
                    }
                    Album album = new Album();
                    album.bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));

                    // Only the first row of each bucket creates an album. Example: rows from
                    // buckets A, B, A give two albums, A and B, and A's cover, path and id come
                    // from its first row.
                    if (!bucketIds.contains(album.bucketId)) {
                        album.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        album.coverPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                        // The album path is the folder of that first image, and later rename,
                        // delete and details all work on this folder.
                        album.path = getParentPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)));
                        album.id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        // One more query runs per album to collect all its image paths.
                        // Interruption is checked only between rows of the outer cursor.
                        album.images = getBucketImagePaths("" + album.bucketId);
                        albums.add(album);

                        bucketIds.add(album.bucketId);
                    }
                }
                cursor.close();
            }

            // The loaded list goes to the main thread with 2002, which fills the adapter's list.
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 2002;
                message.obj = albums;
                message.sendToTarget();
            }
        }
    }

    /**
     * interrupt() makes the runnable stop at its next cursor row, so join() blocks the caller,
     * usually the main thread, only until the row in hand is done. Only then may a new loaderThread
     * be started.
     */
    private void stopLoaderThread() {
        // Nothing is done when no thread was started or the last one has already finished.
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                // If the waiting thread is itself interrupted, the join ends early and the method
                // returns with the loader possibly still running.
                e.printStackTrace();
            }
        }
    }

    /**
     * Static because it touches only MainActivity's static buttons. It hides select-all and shows
     * add and sort, and runs on view creation, on deselect-all and after a delete.
     */
    private static void resetToolbar() {
        MainActivity.selectAllButton.setVisibility(View.GONE);
        MainActivity.addAlbumButton.setVisibility(View.VISIBLE);
        MainActivity.sortButton.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the result of a sort and rebuilds the grid from it, repeating the adapter setup
     * done for message 2002.
     */
    class onCallbackRecive implements AlbumSortingCallBack {

        @Override
        public final void onAlbumsSorted(final ArrayList<Album> sortedAlbums) {

            // The empty-state hint is chosen from the sorted list, which is the list the grid will
            // now show.
            updateEmptyState(sortedAlbums);

            // A new adapter is built over sortedAlbums, and adjustGridColumns then sizes the tiles
            // for the current orientation.
            adapter = new ImageAlbumAdapter(activity, getActivity(), sortedAlbums);
            gridView.setAdapter(adapter);
            loader.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);

            adjustGridColumns(getResources().getConfiguration().orientation);

            // These callbacks act on the list and index the adapter passes with each click, so
            // they work on whichever list this adapter was built from.
            adapter.callback = new OnClickCallback() {
                @Override
                public final void onItemClick(final Object tag1, final Object tag2) {


                    final ArrayList<Album> albums = (ArrayList<Album>) tag1;
                    final Integer albumIndex = (Integer) tag2;

                    selectedAlbums = new ArrayList<>();
                    selectedAlbums = albums;

                    Intent intent = new Intent(activity, InnerImageSelectActivity.class);
                    intent.putExtra("bucketid", selectedAlbums.get(albumIndex).bucketId);
                    intent.putExtra("album", selectedAlbums.get(albumIndex).name);
                    startActivityForResult(intent, 2000);

                }

                @Override
                public final void onItemLongClick(final Object tag1, final Object tag2) {

                }

                @Override
                public final void onItemMenuClick(final Object tag1, final Object tag2, final Object tag3) {


                    final ArrayList<Album> albums = (ArrayList<Album>) tag1;
                    final Integer albumIndex = (Integer) tag2;
                    final View anchor = (View) tag3;


                    PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(activity, R.style.MyPopupMenu), anchor);
                    popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public final boolean onMenuItemClick(final MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.menu_details:


                                    detailsDialog = new Dialog(activity, R.style.ThemeWithCorners);
                                    detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    detailsDialog.setContentView(R.layout.album_detail_dialog);
                                    detailsDialog.setTitle("Details");
                                    detailsDialog.setCancelable(true);

                                    TextView txtdialog = (TextView) detailsDialog.findViewById(R.id.txtTitle);
                                    TextView hintname = (TextView) detailsDialog.findViewById(R.id.hintname);
                                    TextView name = (TextView) detailsDialog.findViewById(R.id.txtAlbumName);
                                    TextView hintpath = (TextView) detailsDialog.findViewById(R.id.hintpath);
                                    TextView path = (TextView) detailsDialog.findViewById(R.id.txtAlbumPath);
                                    TextView hintsize = (TextView) detailsDialog.findViewById(R.id.hintsize);
                                    TextView size = (TextView) detailsDialog.findViewById(R.id.txtAlbumSize);
                                    TextView hintitem = (TextView) detailsDialog.findViewById(R.id.hintitem);
                                    TextView itemCount = (TextView) detailsDialog.findViewById(R.id.txtAlbumItem);
                                    TextView hintdate = (TextView) detailsDialog.findViewById(R.id.hintdate);
                                    TextView date = (TextView) detailsDialog.findViewById(R.id.txtAlbumCreatedOn);
                                    TextView btnclose = (TextView) detailsDialog.findViewById(R.id.btnCloseDialog);


                                    // count the images in the album and sum up their size
                                    long fileCount = 0;
                                    long files_size = 0;

                                    File directory = new File(albums.get(albumIndex).path);

                                    String dirfolder = String.valueOf(new File(String.valueOf(directory)));
                                    String[] children = directory.list();
                                    if (children != null) {

                                        for (String child : children) {
                                            File file = new File(dirfolder + "/" + child);

                                            if (file.exists()) {
                                                String image_name = file.getPath().substring(file.getPath().lastIndexOf("/") + 1);
                                                if (image_name.endsWith(".jpg")
                                                        || image_name.endsWith(".JPG")
                                                        || image_name.endsWith(".jpeg")
                                                        || image_name.endsWith(".JPEG")
                                                        || image_name.endsWith(".png")
                                                        || image_name.endsWith(".PNG")
                                                        || image_name.endsWith(".gif")
                                                        || image_name.endsWith(".GIF")
                                                        ) {
                                                    files_size = files_size + file.length();
                                                    fileCount = fileCount + 1;

                                                }
                                            }
                                        }
                                    }

                                    File yourFile = new File(albums.get(albumIndex).path);
                                    Date lastModified = new Date(yourFile.lastModified());

                                    name.setText("" + albums.get(albumIndex).name);
                                    path.setText(albums.get(albumIndex).path);
                                    size.setText(FileUtils.formatSize(activity, files_size));
                                    itemCount.setText(fileCount + " Files.");
                                    date.setText(String.valueOf(lastModified));
                                    btnclose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Random random = new Random();
                                            int toshowOrNotToShow = random.nextInt(3);
                                            if (toshowOrNotToShow == 0) {
                                                Appdata.showInterstitialAd(getContext());
                                            }
                                            detailsDialog.dismiss();
                                        }
                                    });

                                    applyTypeface((ViewGroup) detailsDialog.findViewById(android.R.id.content));
                                    detailsDialog.show();

                                    break;
                                case R.id.menu_delete:

                                    deleteDialog = new Dialog(activity, R.style.ThemeWithCorners);
                                    deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    deleteDialog.setContentView(R.layout.delete_image_album_dialog);
                                    deleteDialog.setTitle("Delete Image");
                                    deleteDialog.setCancelable(true);


                                    TextView txtdeletedialog = (TextView) deleteDialog.findViewById(R.id.txtTitle);
                                    txtdeletedialog.setTypeface(typeface);
                                    TextView exithint = (TextView) deleteDialog.findViewById(R.id.exithint1);
                                    exithint.setTypeface(typeface);
                                    Button btndeleteImg = (Button) deleteDialog.findViewById(R.id.btndeleteimage);
                                    btndeleteImg.setTypeface(typeface);
                                    btndeleteImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            new DeleteAlbumAndImage(albums, albumIndex).execute();
                                            deleteDialog.dismiss();
                                        }
                                    });

                                    Button btncancel = (Button) deleteDialog.findViewById(R.id.btncanceldelete);
                                    btncancel.setTypeface(typeface);
                                    btncancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            deleteDialog.dismiss();
                                        }
                                    });
                                    deleteDialog.show();
                                    break;


                                case R.id.menu_rename:

                                    final Dialog dialogRen = new Dialog(activity, R.style.ThemeWithCorners);
                                    dialogRen.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogRen.setContentView(R.layout.rename_dialog);
                                    dialogRen.setCancelable(true);


                                    TextView txtrendialog = (TextView) dialogRen.findViewById(R.id.txtTitle);
                                    txtrendialog.setTypeface(typeface);
                                    final EditText edit = (EditText) dialogRen.findViewById(R.id.edit1);
                                    edit.setText(albums.get(albumIndex).name);
                                    edit.setTypeface(typeface);
                                    Button btnok = (Button) dialogRen.findViewById(R.id.btnDoneRename);
                                    btnok.setTypeface(typeface);
                                    btnok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // An empty field, or one made only of spaces, does
                                            // nothing. The text is trimmed before use.
                                            if (edit.getText().toString().trim().length() > 0) {
                                                new RenamePhotoAlbum(albums, albumIndex, edit.getText().toString().trim()).execute();
                                                dialogRen.dismiss();
                                            }
                                        }

                                    });
                                    Button btncan = (Button) dialogRen.findViewById(R.id.btnCancelRename);
                                    btncan.setTypeface(typeface);
                                    btncan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogRen.dismiss();
                                        }
                                    });
                                    dialogRen.show();
                            }
                            return true;
                        }
                    });

                    MenuPopupHelper menuHelper = new MenuPopupHelper(getActivity(), (MenuBuilder) popupMenu.getMenu(), anchor);
                    menuHelper.setForceShowIcon(true);
                    menuHelper.setGravity(Gravity.END);
                    menuHelper.show();
                }
            };
        }
    }

    /**
     * Renames an album by moving its images into a sibling folder with the new name and swapping
     * each image's MediaStore row to the new path.
     */
    public class RenamePhotoAlbum extends AsyncTask {
        ArrayList<Album> albums = new ArrayList<>();
        int albumIndex;
        String newName;
        /**
         * Built when the task object is created, in the rename click handler on the main thread,
         * from the Context stored in onAttach.
         */
        private ProgressDialog progressDialog = new ProgressDialog(context);

        /**
         * The Integer index is unboxed into the int field here.
         */
        public RenamePhotoAlbum(ArrayList<Album> albums, Integer albumIndex, String newName) {

            this.albums = albums;
            this.albumIndex = albumIndex;
            this.newName = newName;
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute already runs on the UI thread, and runOnUiThread then runs the block
            // immediately.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    progressDialog.setMessage("Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }

        @Override
        protected Object doInBackground(Object[] params) {


            File oldFile;
            File newFile;

            File yourFile = new File(albums.get(albumIndex).path);

            String parentPath = yourFile.getParent();


            // The new folder sits next to the old one. Example: album path "/sdcard/DCIM/Trips"
            // with the name "Beach" gives "/sdcard/DCIM/Beach".
            File file = new File(parentPath + "/" + newName);


            File directory = new File(albums.get(albumIndex).path);

            String[] children = directory.list();
            if (children != null) {

                for (String child : children) {
                    // Each child keeps its file name and moves only to the new folder.
                    oldFile = new File(directory + "/" + child);
                    newFile = new File(file + "/" + child);


                    if (oldFile.exists()) {
                        String image_name = oldFile.getPath().substring(oldFile.getPath().lastIndexOf("/") + 1);

                        if (image_name.endsWith(".jpg") || image_name.endsWith(".JPG")
                                || image_name.endsWith(".jpeg") || image_name.endsWith(".JPEG")
                                || image_name.endsWith(".png") || image_name.endsWith(".PNG")
                                || image_name.endsWith(".gif") || image_name.endsWith(".GIF")
                                ) {

                            // The target folder is created only once an image is found; after
                            // that, mkdirs has nothing to do. Folders with no matching images are
                            // never created.
                            file.mkdirs();
                            // renameTo works only within one filesystem. When it fails, or a file
                            // is already at the new path (the name unchanged, or a same-named file
                            // in the target folder), the file stays where it was and no MediaStore
                            // row is touched.
                            if (!newFile.exists() && oldFile.renameTo(newFile)) {

                                // The row for the new path is inserted before the old path's row
                                // is deleted.
                                ContentValues image = new ContentValues();
                                image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                                image.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                                image.put(MediaStore.Images.Media.DATA, newFile.getPath());
                                activity.getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

                                activity.getContentResolver().delete(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        MediaStore.Images.Media.DATA + "=?", new String[]{oldFile.getPath()});


                            }

                        }

                    }
                }
            }

            // remove the old folder once it has been emptied
            String[] remaining = yourFile.list();
            // list gives null when the old folder no longer exists. Any non-image file left behind
            // keeps the folder in place.
            if (remaining == null || remaining.length == 0) {
                yourFile.delete();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);


            // The album list is not changed by this task, so notifyDataSetChanged redraws only the
            // entries the adapter already holds.
            adapter.notifyDataSetChanged();
            Toast.makeText(getContext(), "Rename successfully", Toast.LENGTH_SHORT).show();

            Random random = new Random();
            // nextInt(2) returns 0 or 1, so about half of the completed renames show an
            // interstitial ad.
            int toshowOrNotToShow = random.nextInt(2);

            if (toshowOrNotToShow == 0) {
                Appdata.showInterstitialAd(getContext());
            }

            progressDialog.dismiss();
        }
    }

    /**
     * Deletes an album's image files and their MediaStore rows in the background, then resets the
     * selection state and the toolbar.
     */
    public class DeleteAlbumAndImage extends AsyncTask {
        ArrayList<Album> albums = new ArrayList<>();
        int albumIndex;
        /**
         * Built from the stored Context when the task is created in the delete click handler.
         */
        private ProgressDialog progressDialog = new ProgressDialog(context);

        public DeleteAlbumAndImage(ArrayList<Album> albums, Integer albumIndex) {

            this.albums = albums;
            this.albumIndex = albumIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    progressDialog.setMessage("Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The work is done by deleteAlbumFiles, and its null result is passed on to
            // onPostExecute.
            return deleteAlbumFiles();
        }

        /**
         * Deletes the album's images, the files with the extensions the rename moves, and removes
         * each one's MediaStore row by exact path. Then it removes the folder if it ended up empty.
         */
        private Void deleteAlbumFiles() {
            File path = new File(albums.get(albumIndex).path);
            try {
                String[] children = path.list();
                if (children != null) {
                    for (String child : children) {
                        // The same path string is used for the file and for the MediaStore DATA
                        // match, so the row is found only if it stores exactly this path.
                        String deletePath = path.getPath() + "/" + child;
                        File file = new File(path.getPath() + "/" + child);

                        // Only all-lower or all-upper extensions match, the same set the rename
                        // uses. Other files are left in the folder.
                        if (file.exists() && (child.endsWith(".jpg") || child.endsWith(".JPG")
                                || child.endsWith(".jpeg") || child.endsWith(".JPEG")
                                || child.endsWith(".png") || child.endsWith(".PNG")
                                || child.endsWith(".gif") || child.endsWith(".GIF"))) {
                            // The MediaStore row is removed right after the file delete, whatever
                            // that call returned.
                            file.delete();

                            activity.getContentResolver().delete(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.Images.Media.DATA + "=?", new String[]{deletePath});
                        }
                    }
                    // The folder is listed again after the deletions. Other files, subfolders or
                    // files that could not be deleted remain, and then the folder is kept.
                    if (path.list().length <= 0) {
                        path.delete();
                    }

                }
            } catch (NullPointerException exp) {
                exp.printStackTrace();
            }

            // The selection fields are reset here on the background thread, before onPostExecute
            // updates the toolbar.
            selectedCount = 0;
            selectionMode = false;
            allSelected = false;
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Hides select-all and shows add and sort again, matching the cleared selection.
            resetToolbar();
            Toast.makeText(getContext(), "Deleted", Toast.LENGTH_SHORT).show();
            Random random = new Random();
            // About one finished delete in two shows an interstitial ad.
            int toshowOrNotToShow = random.nextInt(2);

            if (toshowOrNotToShow == 0) {
                Appdata.showInterstitialAd(getContext());
            }

            // The deleted album stays in the list until a new load rebuilds it; this call only
            // redraws the current entries.
            adapter.notifyDataSetChanged();


            progressDialog.dismiss();
            deleteDialog.dismiss();
        }
    }

}
