/*
 * Shows the hidden photos and albums as a grid and runs every action on them: open, select,
 * delete, share, the set-as chooser, edit, unhide, and per-album details, delete and rename.
 * onCreateView loads the list into the static images field, applies the saved sort, puts albums
 * first, and wires the adapter's tap, menu and long-press callbacks plus the host activity's
 * select-all and sort buttons. Selection lives in each Image's isSelected flag, counted by
 * selectedCount and gated by selectionMode, while getSelectedImages rebuilds the selection from
 * those flags on demand. File work runs in three AsyncTasks, each of which calls reloadAdapter
 * when done to re-read the list and replace the adapter.
 */
package com.ralvovo.gallery.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.activity.ImageEditor;
import com.ralvovo.gallery.activity.MainActivity;
import com.ralvovo.gallery.adapter.HidePhotoAdapter;
import com.ralvovo.gallery.callback.OnClickHideCallback;
import com.ralvovo.gallery.callback.RefreshAdapterCallBack;
import com.ralvovo.gallery.callback.SortingHideImageCallBack;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.FileUtils;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.gallery.utils.Utills;
import com.ralvovo.gallery.view.ApplySortingImageClickListener;
import com.ralvovo.gallery.view.SortingHideImageDialogue;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.ui.activities.PhotoEditorBuilder;

/**
 * The fragment is also the click listener for its own bottom-bar icons, so delete, edit, set-as
 * and share all arrive in one onClick switch and are told apart by view id.
 */
public class HidePhotoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity stored by onAttach(Activity); the album delete and rename dialogs and the
     * DeletePhotoAlbum and RenamePhotoAlbum tasks use it instead of getActivity(), so it must be
     * set before any of them run.
     */
    Activity activity;

    /**
     * Static so the static getSelectedImages can reach the grid's data; reloadAdapter and the sort
     * callback both replace these two references with new objects, so code holding an earlier
     * reference keeps working on the old list and adapter.
     */
    public static HidePhotoAdapter adapter;
    public static ArrayList<Image> images;
    private FloatingActionButton unlockButton;
    private LinearLayout bottomControls;
    private GridView gridView;
    private RelativeLayout emptyLayout;
    private Context context;
    private ImageView shareButton;
    private ImageView deleteButton;
    private ImageView wallpaperButton;

    Typeface typeface;


    private String selectedAlbumPath;
    /**
     * Reassigned on every tap or long press to the very list the adapter passes in, not to the
     * selected entries alone; the fresh ArrayList made just before each reassignment is dropped at
     * once, so this field and that list are the same object.
     */
    public static ArrayList<Image> selectedImages;
    /**
     * Request code the photo editor is started with; onActivityResult treats a RESULT_OK with this
     * code as a finished edit.
     */
    private int requestEdit = 222;
    /**
     * A RESULT_OK with this code means a storage grant came back; onActivityResult persists it and
     * then reopens the unlock prompt.
     */
    private int requestPermission = 333;
    private Preferenc preference;
    /**
     * A RESULT_OK with this code reloads the grid; the refresh code on the next field reloads it
     * whatever the result code is.
     */
    private int requestReload = 444;
    private int requestRefresh = 555;
    /**
     * Stays null until onCreateView assigns a sortCallBack after the first sort; from then on it
     * is handed to every sort dialog opened from the sort button.
     */
    private SortingHideImageCallBack sortCallback;
    private RefreshAdapterCallBack refreshCallback;
    /**
     * Running count of selected entries kept by toggleSelection; when it falls to zero or below,
     * selection mode ends and the bottom bar is hidden.
     */
    private int selectedCount = 0;
    private boolean allSelected = false;
    /**
     * Decides what a tap does: false opens the image viewer, true toggles the tapped entry's
     * selection.
     */
    private boolean selectionMode = false;

    /**
     * Rebuilds the selection on each call by walking the static images list in order and
     * collecting every entry whose isSelected flag is set, so the result follows grid order and is
     * empty when nothing is marked. It returns a new list each time, and throws a
     * NullPointerException if images has not been loaded yet.
     */
    static ArrayList<Image> getSelectedImages() {
        ArrayList<Image> selectedImages = new ArrayList<>();
        int numImages = images.size();
        for (int i = 0; i < numImages; i++) {
            if (images.get(i).isSelected) {
                selectedImages.add(images.get(i));
            }
        }
        return selectedImages;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(R.layout.hide_photo_fragment, container, false);

        // Wraps the activity's preferences; it supplies the isLockStatus gate for the select-all
        // and sort buttons and the oldPath list that UnLockImage restores files from.
        preference = new Preferenc(getActivity());
        // The font is loaded once per view creation and reused by the delete, rename and unlock
        // dialogs this fragment opens.
        typeface=Typeface.createFromAsset(getActivity().getAssets(),"fonts/TITILLIUMWEB-SEMIBOLD.TTF");

        gridView = rootView.findViewById(R.id.grid_view_private_photo_album);
        emptyLayout = rootView.findViewById(R.id.hintNoHideImageLayout);
        bottomControls = rootView.findViewById(R.id.bottomControlLayout);
        unlockButton = rootView.findViewById(R.id.btnImageUnloackButton);
        deleteButton = rootView.findViewById(R.id.delete_ic);
        wallpaperButton = rootView.findViewById(R.id.setWallpaper_ic);
        shareButton = rootView.findViewById(R.id.share_ic);




        // Delete, set-as, share and the edit icon, which is looked up inline since it needs no
        // field, all go to this fragment's onClick, which branches on the view id.
        deleteButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rootView.findViewById(R.id.edit_ic).setOnClickListener(this);

        // The empty list is replaced at once by the loaded one; images must be filled before the
        // sort helper and the adapter below are built on it.
        images = new ArrayList<>();
        images = loadImageAlbums(getActivity());

        // With nothing hidden, the grid and the unlock button are hidden and the hint is shown;
        // with items present the unlock button keeps its layout visibility until showSelectionBar
        // or hideSelectionBar sets it.
        if (images.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // Built with sortCallback before it is assigned, so this dialog gets a null callback and
        // only its applySorting() call is used here.
        SortingHideImageDialogue alertDialogue = new SortingHideImageDialogue(getActivity(), images, sortCallback);

        // The sort field and order are read back under the same keys the sort dialog preselects
        // its radio buttons from, so the grid opens in the order last chosen there.
        String sortKey = LoginPreferenceManager.loadString(getActivity(), SortingHideImageDialogue.sortFieldKey);
        String sortType = LoginPreferenceManager.loadString(getActivity(), SortingHideImageDialogue.sortOrderKey);
        alertDialogue.applySorting(sortKey, sortType);

        // Assigned only after the first sort has run, so the sort dialogs built later from the
        // sort button report back through this callback.
        sortCallback = new sortCallBack();


        // Runs after applySorting; Collections.sort is stable, so moving albums ahead of single
        // images keeps the saved order inside each of the two groups.
        sortImages();
        // The adapter is built on the same list object as the static images field, so flag changes
        // made through images show up after notifyDataSetChanged.
        adapter = new HidePhotoAdapter(getActivity(), getContext(), images);

        gridView.setAdapter(adapter);

        // Called after the adapter exists so setImageSize reaches this adapter as well as setting
        // the grid's column count.
        updateColumns(getResources().getConfiguration().orientation);

        // All three events deliver their arguments as Object and are cast back here to the list,
        // an Integer position and a Boolean or View; an argument of another type throws
        // ClassCastException.
        adapter.callback = new OnClickHideCallback() {
            @Override
            public  void onHideClick(Object images, Object pos, Object isPrivate) {
                ArrayList<Image> items = (ArrayList) images;
                Integer position=(Integer) pos;
                Boolean privateItem =(Boolean) isPrivate;

                selectedImages = new ArrayList<>();
                selectedImages = items;

                if (!selectionMode) {
                    String img = selectedImages.get(position).path;
                    // The extension is everything from the last dot, so /a/b.c/photo.JPG yields
                    // .JPG; only the listed spellings match, so .Jpg opens nothing, and a path
                    // with no dot makes lastIndexOf return -1 and substring throw.
                    String extension = img.substring(img.lastIndexOf("."));
                    if (extension.endsWith(".jpg") || extension.endsWith(".JPG") ||
                            extension.endsWith(".jpeg") || extension.endsWith(".JPEG") ||
                            extension.endsWith(".png") || extension.endsWith(".PNG") ||
                            extension.endsWith(".gif") || extension.endsWith(".GIF")) {

                        // The viewer gets the tapped path, its index and the size of the adapter's
                        // list under these key strings, plus markers naming the private list and
                        // this fragment.
                        Intent intent = new Intent(getActivity(), ImageEditor.class);
                        intent.putExtra("imagePath", selectedImages.get(position).path);
                        intent.putExtra("totalimage", selectedImages.size());
                        intent.putExtra("currenrtPosition", position);
                        intent.putExtra("arrayType", "private");
                        intent.putExtra("activityname", "HidePhotoFragment");
                        startActivity(intent);
                    }
                } else if (privateItem) {
                    Toast.makeText(context, "isPrivateAlbum", Toast.LENGTH_SHORT).show();
                } else {
                    toggleSelection(selectedImages, position);
                }
            }

            @Override
            public  void onHideMenuClick(Object images, Object pos, Object owner) {
                ArrayList<Image> items = (ArrayList)images;
                Integer position=(Integer)pos;
                View v = (View)owner;

                // The popup is themed through a ContextThemeWrapper and anchored to the view the
                // adapter passed as owner.
                PopupMenu popup = new PopupMenu(new ContextThemeWrapper(getActivity(), R.style.MyPopupMenu), v);
                popup.getMenuInflater().inflate(R.menu.private_popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                            case R.id.menu_details:
                                // Details dialog for an album entry: the title and hint views are
                                // looked up, but only the five value fields below are filled.
                                final Dialog detaildialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
                                detaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                detaildialog.setContentView(R.layout.album_detail_dialog);
                                detaildialog.setTitle("Details");
                                detaildialog.setCancelable(true);

                                TextView title=detaildialog.findViewById(R.id.txtTitle);
                                TextView name=detaildialog.findViewById(R.id.hintname);
                                TextView albumName = detaildialog.findViewById(R.id.txtAlbumName);
                                TextView albumpath=detaildialog.findViewById(R.id.hintpath);
                                TextView albumPath = detaildialog.findViewById(R.id.txtAlbumPath);
                                TextView albumsize=detaildialog.findViewById(R.id.hintsize);
                                TextView albumSize = detaildialog.findViewById(R.id.txtAlbumSize);
                                TextView albumitems=detaildialog.findViewById(R.id.hintitem);
                                TextView albumItem = detaildialog.findViewById(R.id.txtAlbumItem);
                                TextView albumdate=detaildialog.findViewById(R.id.hintdate);
                                TextView albumCreatedOn = detaildialog.findViewById(R.id.txtAlbumCreatedOn);
                                TextView closedetaildialog = detaildialog.findViewById(R.id.btnCloseDialog);



                                // Album size counts only image files lying directly in the album
                                // folder; subfolders and other types are skipped, and a missing
                                // folder makes list() return null so the size stays 0. Two
                                // 1,000-byte photos beside a text file give 2,000 bytes.
                                long size = 0;

                                File dir = new File(items.get(position).folderPath);
                                String[] children = dir.list();
                                if (children != null) {
                                    for (String child : children) {
                                        File file = new File(dir + "/" + child);
                                        if (file.exists()) {
                                            String path = file.getPath();
                                            String fileName = path.substring(path.lastIndexOf("/") + 1);

                                            if (fileName.endsWith(".jpg") || fileName.endsWith(".JPG") ||
                                                    fileName.endsWith(".jpeg") || fileName.endsWith(".JPEG") ||
                                                    fileName.endsWith(".png") || fileName.endsWith(".PNG") ||
                                                    fileName.endsWith(".gif") || fileName.endsWith(".GIF")) {

                                                size += file.length();
                                            }
                                        }
                                    }
                                }

                                // The created-on value comes from the tapped item's own path, not
                                // the folder; File.lastModified returns 0 for a missing file,
                                // which prints as the start of the epoch.
                                File file = new File(items.get(position).path);
                                Date lastModDate = new Date(file.lastModified());

                                albumName.setText( items.get(position).name + "");
                                albumPath.setText(items.get(position).folderPath);
                                albumSize.setText(FileUtils.formatSize(getActivity(), size));
                                // The file count comes from the item's images list, so it can
                                // differ from the number of files the size loop just scanned.
                                albumItem.setText(items.get(position).images.size() + " Files.");
                                albumCreatedOn.setText(lastModDate + "");


                                closedetaildialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // nextInt(3) yields 0, 1 or 2, so the interstitial runs on
                                        // about one close in three.
                                        int rand = new Random().nextInt(3);
                                        if (rand == 0) {
                                            Appdata.showInterstitialAd(getActivity());
                                        }
                                        detaildialog.dismiss();
                                    }
                                });
                                detaildialog.show();
                                break;

                            case R.id.menu_delete: {
                                    // Built on the activity field set in onAttach(Activity), like
                                    // the rename dialog below.
                                    final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.delete_image_album_dialog);
                                    dialog.setTitle("Delete Image");
                                    dialog.setCancelable(true);

                                    TextView deleteTitle=dialog.findViewById(R.id.txtTitle);
                                    deleteTitle.setTypeface(typeface);
                                    TextView exithint1=dialog.findViewById(R.id.exithint1);
                                    exithint1.setTypeface(typeface);
                                    Button btnDeleteAlbum =dialog.findViewById(R.id.btndeleteimage);
                                    btnDeleteAlbum.setTypeface(typeface);
                                    btnDeleteAlbum.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog closes as soon as the task is queued;
                                            // DeletePhotoAlbum shows its own progress dialog and
                                            // reloads the grid when done.
                                            new DeletePhotoAlbum(items, position).execute();
                                            dialog.dismiss();
                                        }
                                    });
                                    Button btncanceldelete=dialog.findViewById(R.id.btncanceldelete);
                                    btncanceldelete.setTypeface(typeface);
                                    btncanceldelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                break;
                            }

                            case R.id.menu_rename:
                                final Dialog dialog2 = new Dialog(activity, R.style.ThemeWithCorners);
                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog2.setContentView(R.layout.rename_dialog);
                                dialog2.setCancelable(true);

                                TextView txtTitle=dialog2.findViewById(R.id.txtTitle);
                                txtTitle.setTypeface(typeface);
                                final EditText edit1=dialog2.findViewById(R.id.edit1);
                                // Prefilled with the current album name, so the field starts from
                                // it rather than empty.
                                edit1.setText(items.get(position).name);
                                edit1.setTypeface(typeface);

                                Button btnDoneRename=dialog2.findViewById(R.id.btnDoneRename);
                                btnDoneRename.setTypeface(typeface);
                                btnDoneRename.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The length check runs on the trimmed text, so
                                        // all-blank input is ignored like empty input.
                                        if (edit1.getText().toString().trim().length() > 0) {
                                            // The trimmed text is what the task receives, so "
                                            // Holiday " renames the album to "Holiday".
                                            new RenamePhotoAlbum(items, position, edit1.getText().toString().trim()).execute();
                                            dialog2.dismiss();
                                        }
                                    }
                                });
                                Button btnCancelRename=dialog2.findViewById(R.id.btnCancelRename);
                                btnCancelRename.setTypeface(typeface);
                                btnCancelRename.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                });


                                dialog2.show();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });

                // The popup's own menu is shown through MenuPopupHelper so setForceShowIcon can
                // display item icons at the anchor's end edge; the click listener set on the popup
                // above still handles the items.
                MenuPopupHelper menuHelper = new MenuPopupHelper(getContext(), (MenuBuilder) popup.getMenu(), v);
                menuHelper.setForceShowIcon(true);
                menuHelper.setGravity(Gravity.END);
                menuHelper.show();
            }

            @Override
            public  void onHideAction(Object images, Object pos, Object isPrivate) {
                ArrayList<Image> items = (ArrayList<Image>) images;
                Integer position= (Integer)pos;
                Boolean privateItem=(Boolean)isPrivate;

                selectedImages = new ArrayList<>();
                selectedImages = items;
                // Long press starts selection only for non-private entries: the bar is shown
                // first, then the entry is toggled, so long-pressing an entry that is already
                // selected deselects it and may close the bar again.
                if (!privateItem) {
                    selectedAlbumPath = selectedImages.get(position).folderPath;
                    showSelectionBar();
                    toggleSelection(selectedImages, position);
                }
            }
        };

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking needs at least one marked entry; the count is recomputed from the
                // isSelected flags, not taken from selectedCount.
                if (HidePhotoFragment.getSelectedImages().size() > 0) {
                    showUnlockDialog();
                } else {
                    Toast.makeText(getActivity(), "Select photo", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The select-all and sort buttons are static fields of MainActivity; each onCreateView
        // sets new listeners on them, replacing those of any earlier view.
        MainActivity.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLockStatus 0 asks for security to be set, 1 asks for the passcode, and any
                // other value lets the action run.
                int isLockstatus = preference.getInt("isLockStatus");

                if (isLockstatus == 0) {
                    Toast.makeText(context, "Please Set Security!!", Toast.LENGTH_SHORT).show();
                } else if (isLockstatus == 1) {
                    Toast.makeText(context, "Please Enter Passcode!!", Toast.LENGTH_SHORT).show();
                } else {
                    // A tap after select-all clears every flag through deselectAll and swaps the
                    // icon back to unselected.
                    if (allSelected) {
                        deselectAll();
                        MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));
                    } else {
                        if (images.size() > 0) {
                            int numImages = images.size();
                            for (int j = 0; j < numImages; j++) {
                                if (!images.get(j).isFolder) {
                                    images.get(j).isSelected = true;
                                }
                            }
                            // selectedCount takes the full list size, albums included: 2 albums
                            // and 5 photos give 7, while only the 5 photos were marked above.
                            selectedCount = images.size();
                            selectionMode = true;
                            allSelected = true;
                            showSelectionBar();
                            adapter.notifyDataSetChanged();
                            MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_selected));
                        } else {
                            Toast.makeText(context, "No Photos Found!!", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });

        MainActivity.sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int isLockstatus = preference.getInt("isLockStatus");

                if (isLockstatus == 0) {
                    Toast.makeText(context, "Please Set Security!!", Toast.LENGTH_SHORT).show();
                } else if (isLockstatus == 1) {
                    Toast.makeText(context, "Please Enter Passcode!!", Toast.LENGTH_SHORT).show();
                } else {
                    if (images.size() > 0) {
                        // A new sorting helper per tap; its ApplySortingImageClickListener sorts and
                        // calls back through sortCallback.
                        SortingHideImageDialogue sortingDialog = new SortingHideImageDialogue(getActivity(), images, sortCallback);
                        // The dialog is built from the helper's activity field, and the helper is
                        // given the typeface that the dialog's title and button use.
                        Dialog dialog = new Dialog(sortingDialog.activity, R.style.ThemeWithCorners);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.sortingdialog);
                        dialog.setCancelable(true);

                        sortingDialog.typeface = Typeface.createFromAsset(sortingDialog.activity.getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");

                        final RadioButton dateRadio,name;
                        TextView sortType = dialog.findViewById(R.id.txtTitle);
                        sortType.setTypeface(sortingDialog.typeface);

                        RadioGroup radioGroup = dialog.findViewById(R.id.myRadioGroup);
                        dateRadio =  dialog.findViewById(R.id.lastmodified);
                        name=dialog.findViewById(R.id.name);
                        // The saved field preselects a radio button only when it equals Name or
                        // Last modifyDate, ignoring case; any other value leaves both unchecked.
                        String gropByType = LoginPreferenceManager.loadString(sortingDialog.activity, SortingHideImageDialogue.sortFieldKey);
                        if (gropByType.equalsIgnoreCase("Name")) {
                            name.setChecked(true);
                        } else if (gropByType.equalsIgnoreCase("Last modifyDate")) {
                            dateRadio.setChecked(true);
                        }

                        RadioGroup radioGroup2 = dialog.findViewById(R.id.mySortGroup);
                        RadioButton ascending =  dialog.findViewById(R.id.ascending);
                        RadioButton descending = dialog.findViewById(R.id.descending);
                        // The same holds for the order: Asending or Desending, compared ignoring
                        // case, and nothing checked otherwise.
                        String sortType2 = LoginPreferenceManager.loadString(sortingDialog.activity, SortingHideImageDialogue.sortOrderKey);
                        if (sortType2.equalsIgnoreCase("Asending")) {
                            ascending.setChecked(true);
                        } else if (sortType2.equalsIgnoreCase("Desending")) {
                            descending.setChecked(true);
                        }
                        Button SelectSort = dialog.findViewById(R.id.btnSelectSort);
                        SelectSort.setTypeface(sortingDialog.typeface);
                        SelectSort.setOnClickListener(
                                new ApplySortingImageClickListener(sortingDialog,dialog,radioGroup,radioGroup2));

                        dialog.show();
                    } else {
                        Toast.makeText(context, "No Photos Found!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        refreshCallback = new RefreshData();
        applyTypeface((ViewGroup) rootView.findViewById(R.id.rootview));
        return rootView;
    }

    // Albums are listed before single images.
    private void sortImages() {
        Collections.sort(images, new Comparator<Image>() {
            @Override
            public int compare(Image lhs, Image rhs) {
                // The arguments are reversed so true sorts first: for a folder lhs and an image
                // rhs, Boolean.compare(false, true) returns -1 and the folder stays ahead.
                return Boolean.compare(rhs.isFolder, lhs.isFolder);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_ic:
                // Deleting needs at least one marked entry; otherwise a toast asks for a
                // selection.
                if (getSelectedImages().size() > 0) {
                    final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.delete_image_dialog);
                    dialog.setTitle("Delete Image");
                    dialog.setCancelable(true);

                    TextView title=dialog.findViewById(R.id.txtTitle);
                    title.setTypeface(typeface);
                    TextView exithint1=dialog.findViewById(R.id.exithint1);
                    exithint1.setTypeface(typeface);


                    Button btndeleteselectedimage =dialog.findViewById(R.id.btndeleteimage);
                    btndeleteselectedimage.setTypeface(typeface);
                    btndeleteselectedimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A snapshot of the selection is taken once, so both loops below walk
                            // the same entries in the same order.
                            ArrayList<Image> selected = new ArrayList<>(getSelectedImages());
                            for (int i = 0; i < selected.size(); i++) {
                                File file = new File(selected.get(i).path);
                                // File.delete reports failure by returning false, which is
                                // ignored; the catch only sees thrown errors such as
                                // SecurityException.
                                try {
                                    file.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            for (int i = 0; i < selected.size(); i++) {
                                // Each media-store row whose DATA column equals the file's path is
                                // removed, so the gallery index drops the deleted files.
                                getActivity().getContentResolver().
                                        delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                MediaStore.MediaColumns.DATA + "=?",
                                                new String[]{new File(selected.get(i).path).getPath()});
                            }
                            // The deleted images leave the selection, which ends with them.
                            deselectAll();
                            // Detaching and reattaching the fragment destroys and recreates its
                            // view, so onCreateView runs again and reloads the list from disk.
                            getFragmentManager().beginTransaction().detach(HidePhotoFragment.this).attach(HidePhotoFragment.this).commit();
                            dialog.dismiss();
                        }
                    });
                    Button btncanceldelete=dialog.findViewById(R.id.btncanceldelete);
                    btncanceldelete.setTypeface(typeface);
                    btncanceldelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(getActivity(), "Select Image.", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.edit_ic:
                // Editing takes exactly one marked entry; zero, or two or more, show a toast.
                if (getSelectedImages().size() != 1) {
                    Toast.makeText(getActivity(), "Select Single Image.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike a tap, GIF is not accepted here; any extension outside the list returns
                // without feedback.
                String extension = getSelectedImages().get(0).path.substring(getSelectedImages().get(0).path.lastIndexOf("."));
                if (extension.endsWith(".jpg") || extension.endsWith(".JPG") ||
                        extension.endsWith(".jpeg") || extension.endsWith(".JPEG") ||
                        extension.endsWith(".png") || extension.endsWith(".PNG")) {
                    String mImageSourcePath = getSelectedImages().get(0).path;

                    // Init directories
                    File dirOutputImages = new File(Utills.photoDirectory);
                    // The mkdirs result is ignored; it returns false when the folder already
                    // exists as well as on failure.
                    dirOutputImages.mkdirs();

                    SettingsList settingsList = new SettingsList();
                    // The editor loads the selected file, keeps it, and always writes a new
                    // IMG_-prefixed copy into the photo directory.
                    settingsList
                            .getSettingsModel(EditorLoadSettings.class)
                            .setImageSourcePath(mImageSourcePath, true)
                            .getSettingsModel(EditorSaveSettings.class)
                            .setExportDir(dirOutputImages.getPath())
                            .setExportPrefix("IMG_")
                            .setSavePolicy(
                                    EditorSaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT
                            );

                    // Started for result with requestEdit, the code onActivityResult matches
                    // before scanning the exported file.
                    new PhotoEditorBuilder(getActivity())
                            .setSettingsList(settingsList)
                            .startActivityForResult(getActivity(), requestEdit);
                    return;
                }
                return;
            case R.id.setWallpaper_ic:
                // Set-as needs exactly one marked entry; the file URI goes to an
                // ACTION_ATTACH_DATA chooser listing apps that accept an image.
                if (getSelectedImages().size() == 1) {
                    String imgPath = getSelectedImages().get(0).path;
                    try {
                        Uri uri = Uri.fromFile(new File(imgPath));
                        Intent it = new Intent(Intent.ACTION_ATTACH_DATA);
                        it.setDataAndType(uri, "image/*");
                        it.putExtra("jpg", "image/*");
                        startActivityForResult(Intent.createChooser(it, getString(R.string.set_as)), requestCode);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    Toast.makeText(getActivity(), "Select Single Image.", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.share_ic:
                // Every marked entry is shared at once.
                if (getSelectedImages().size() > 0) {
                    shareImages(getSelectedImages());
                    return;
                } else {
                    Toast.makeText(getActivity(), "Select Image.", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches test resultCode and requestCode together, so an unknown code with RESULT_OK
        // falls through untouched.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the selection as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == requestEdit) {

            // The editor's output path arrives in RESULT_IMAGE_PATH; the scanner broadcast adds
            // that new file to the media store before the selection is cleared.
            String imagePath = data.getStringExtra("RESULT_IMAGE_PATH");
            if (imagePath != null) {
                File imageFile = new File(imagePath);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(imageFile));
                getActivity().sendBroadcast(intent);
                Toast.makeText(getActivity(), "Image Save on: " + imagePath, Toast.LENGTH_LONG).show();


                deselectAll();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == requestPermission) {
            // Only the read and write grant bits of the returned flags are kept, since
            // takePersistableUriPermission accepts just those; the grant then survives restarts,
            // and the unlock prompt is shown again if anything is marked.
            int takeFlags = data.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
            if (getSelectedImages().size() > 0) {
                showUnlockDialog();
            } else {
                Toast.makeText(getActivity(), "Select photo", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == requestReload) {
            reloadAdapter();
        } else if (requestCode == requestRefresh) {
            // requestRefresh reloads whatever the result code is, including a cancel.
            reloadAdapter();
        }
    }

    /**
     * Confirmation before unhiding; the selection fields are reset before the task starts, while
     * the task itself works on the marked entries.
     */
    private void showUnlockDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.unlock_image_dialog);
        dialog.setTitle("Delete Image");
        dialog.setCancelable(true);

        TextView txtTitle=dialog.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(typeface);

        TextView exithint1=dialog.findViewById(R.id.exithint1);
        exithint1.setTypeface(typeface);

        Button btnUnhide =dialog.findViewById(R.id.btndeleteimage);
        btnUnhide.setTypeface(typeface);
        btnUnhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelected = false;
                selectionMode = false;
                selectedCount = 0;
                // getSelectedImages is evaluated now, before the task runs, so the task gets a
                // fixed list even though the counters were just reset.
                new UnLockImage(getSelectedImages()).execute();
                dialog.dismiss();
            }
        });
        Button btnCancel=dialog.findViewById(R.id.btncanceldelete);
        btnCancel.setTypeface(typeface);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs only when the host activity declares it handles configuration changes itself; otherwise
     * the view is rebuilt and onCreateView sets the columns.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateColumns(newConfig.orientation);
    }

    /**
     * Portrait uses 3 columns and landscape 6, with each cell sized to the screen width divided by
     * the column count: 1080 pixels across in portrait give 360-pixel cells, and 1920 in landscape
     * give 320.
     */
    private void updateColumns(int orientation) {
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The null check covers calls made before any adapter exists.
        if (adapter != null) {
            adapter.setImageSize(orientation == Configuration.ORIENTATION_PORTRAIT ? outMetrics.widthPixels / 3 : outMetrics.widthPixels / 6);
        }
        gridView.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6);
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored for toasts and for the progress dialogs that DeletePhotoAlbum and
        // RenamePhotoAlbum create when constructed.
        this.context = context;
    }

    /**
     * Selection mode is entered before the flip, so even the first toggle switches taps to
     * selecting. Each call adds or subtracts one: selecting two entries and then deselecting both
     * goes 1, 2, 1, 0, and at 0 selection mode, select-all and the bottom bar all end.
     */
    public final void toggleSelection(ArrayList<Image> dataList, int position) {
        this.selectionMode = true;

        dataList.get(position).isSelected = !dataList.get(position).isSelected;
        if (dataList.get(position).isSelected) {
            this.selectedCount++;
        } else {
            this.selectedCount--;
        }
        adapter.notifyDataSetChanged();

        if (this.selectedCount <= 0) {
            this.selectionMode = false;
            this.allSelected = false;
            hideSelectionBar();
        }
    }

    /**
     * Shows the unlock button and bottom bar and hides add-album; select-all and sort are set
     * visible here as in hideSelectionBar, so the unlock button and bottom bar are the views whose
     * state differs between the two.
     */
    private void showSelectionBar() {
        unlockButton.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.VISIBLE);
        MainActivity.addAlbumButton.setVisibility(View.GONE);
        MainActivity.selectAllButton.setVisibility(View.VISIBLE);
        MainActivity.sortButton.setVisibility(View.VISIBLE);

    }

    /**
     * Leaves select-all and sort visible and add-album hidden, as showSelectionBar does; only the
     * bottom bar and unlock button go.
     */
    private void hideSelectionBar() {
        bottomControls.setVisibility(View.GONE);
        unlockButton.setVisibility(View.GONE);
        MainActivity.selectAllButton.setVisibility(View.VISIBLE);
        MainActivity.addAlbumButton.setVisibility(View.GONE);
        MainActivity.sortButton.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the flag on every entry, albums included, resets all three selection fields and
     * refreshes the grid; it does not touch the select-all icon, which the select-all handler
     * swaps itself.
     */
    private void deselectAll() {
        int numImages = images.size();
        for (int j = 0; j < numImages; j++) {
            images.get(j).isSelected = false;
        }
        this.selectedCount = 0;
        this.selectionMode = false;
        this.allSelected = false;

        hideSelectionBar();
        adapter.notifyDataSetChanged();
    }

    /**
     * Work is posted with runOnUiThread, which runs at once when already on the UI thread, as from
     * onPostExecute. The detach/attach commit is queued and recreates the view later, while the
     * lines after it rebuild the list, sort and adapter on the current view immediately.
     */
    private void reloadAdapter() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getFragmentManager().beginTransaction().detach(HidePhotoFragment.this).attach(HidePhotoFragment.this).commit();

                images = new ArrayList<>();
                images = loadImageAlbums(getActivity());
                sortImages();
                adapter = new HidePhotoAdapter(getActivity(), getContext(), images);
                gridView.setAdapter(adapter);
                updateColumns(getResources().getConfiguration().orientation);
                MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));
            }
        });
    }


    @Override
    public final void onDetach() {
    }

    /**
     * Older attach callback; storing the activity here fills the activity field used by the album
     * dialogs and tasks.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Declares no members of its own; an instance is kept in refreshCallback.
     */
    class RefreshData implements RefreshAdapterCallBack {
    }

    /**
     * Called with a newly sorted list; it rebuilds the grid from it. Its click callback repeats
     * the tap, menu and long-press handling set in onCreateView, so a change to either has to be
     * made in both places.
     */
    class sortCallBack implements SortingHideImageCallBack {
        @Override
        public final void onHiddenImagesSorted(ArrayList<Image> newImageList) {
            // The sorted entries are copied into a new list, so later changes to newImageList do
            // not reach the grid; the Image objects themselves are shared.
            images = new ArrayList<>();
            images.addAll(newImageList);

            // Folder-first order is reapplied on top of the dialog's order; because the sort is
            // stable, it keeps that order within each group.
            sortImages();

            adapter = new HidePhotoAdapter(getActivity(), getContext(), images);
            gridView.setAdapter(adapter);

            updateColumns(getResources().getConfiguration().orientation);

            adapter.callback = new OnClickHideCallback() {
                @Override
                public  void onHideClick(Object images, Object pos, Object isPrivate) {
                    ArrayList<Image> items = (ArrayList) images;
                    Integer position=(Integer) pos;
                    Boolean privateItem =(Boolean) isPrivate;

                    selectedImages = new ArrayList<>();
                    selectedImages = items;

                    // The same rule as in onCreateView: outside selection mode a tap opens the
                    // viewer for image extensions, and inside it a tap toggles non-private
                    // entries.
                    if (!selectionMode) {
                        String img = selectedImages.get(position).path;
                        String extension = img.substring(img.lastIndexOf("."));
                        if (extension.endsWith(".jpg") || extension.endsWith(".JPG") ||
                                extension.endsWith(".jpeg") || extension.endsWith(".JPEG") ||
                                extension.endsWith(".png") || extension.endsWith(".PNG") ||
                                extension.endsWith(".gif") || extension.endsWith(".GIF")) {

                            Intent intent = new Intent(getActivity(), ImageEditor.class);
                            intent.putExtra("imagePath", selectedImages.get(position).path);
                            intent.putExtra("totalimage", selectedImages.size());
                            intent.putExtra("currenrtPosition", position);
                            intent.putExtra("arrayType", "private");
                            intent.putExtra("activityname", "HidePhotoFragment");
                            startActivity(intent);
                        }
                    } else if (privateItem) {
                        Toast.makeText(context, "isPrivateAlbum", Toast.LENGTH_SHORT).show();
                    } else {
                        toggleSelection(selectedImages, position);
                    }
                }

                @Override
                public  void onHideMenuClick(Object images, Object pos, Object owner) {
                    ArrayList<Image> items = (ArrayList)images;
                    Integer position=(Integer)pos;
                    View v = (View)owner;

                    PopupMenu popup = new PopupMenu(new ContextThemeWrapper(getActivity(), R.style.MyPopupMenu), v);
                    popup.getMenuInflater().inflate(R.menu.private_popup_menu, popup.getMenu());

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.menu_details:
                                    final Dialog detaildialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
                                    detaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    detaildialog.setContentView(R.layout.album_detail_dialog);
                                    detaildialog.setTitle("Details");
                                    detaildialog.setCancelable(true);

                                    TextView title=detaildialog.findViewById(R.id.txtTitle);
                                    TextView name=detaildialog.findViewById(R.id.hintname);
                                    TextView albumName = detaildialog.findViewById(R.id.txtAlbumName);
                                    TextView albumpath=detaildialog.findViewById(R.id.hintpath);
                                    TextView albumPath = detaildialog.findViewById(R.id.txtAlbumPath);
                                    TextView albumsize=detaildialog.findViewById(R.id.hintsize);
                                    TextView albumSize = detaildialog.findViewById(R.id.txtAlbumSize);
                                    TextView albumitems=detaildialog.findViewById(R.id.hintitem);
                                    TextView albumItem = detaildialog.findViewById(R.id.txtAlbumItem);
                                    TextView albumdate=detaildialog.findViewById(R.id.hintdate);
                                    TextView albumCreatedOn = detaildialog.findViewById(R.id.txtAlbumCreatedOn);
                                    TextView closedetaildialog = detaildialog.findViewById(R.id.btnCloseDialog);



                                    // The size again sums only direct image files in the album
                                    // folder, and stays 0 when the folder cannot be listed.
                                    long size = 0;

                                    File dir = new File(items.get(position).folderPath);
                                    String[] children = dir.list();
                                    if (children != null) {
                                        for (String child : children) {
                                            File file = new File(dir + "/" + child);
                                            if (file.exists()) {
                                                String path = file.getPath();
                                                String fileName = path.substring(path.lastIndexOf("/") + 1);

                                                if (fileName.endsWith(".jpg") || fileName.endsWith(".JPG") ||
                                                        fileName.endsWith(".jpeg") || fileName.endsWith(".JPEG") ||
                                                        fileName.endsWith(".png") || fileName.endsWith(".PNG") ||
                                                        fileName.endsWith(".gif") || fileName.endsWith(".GIF")) {

                                                    size += file.length();
                                                }
                                            }
                                        }
                                    }

                                    File file = new File(items.get(position).path);
                                    Date lastModDate = new Date(file.lastModified());

                                    albumName.setText( items.get(position).name + "");
                                    albumPath.setText(items.get(position).folderPath);
                                    albumSize.setText(FileUtils.formatSize(getActivity(), size));
                                    albumItem.setText(items.get(position).images.size() + " Files.");
                                    albumCreatedOn.setText(lastModDate + "");


                                    closedetaildialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // One chance in three of an interstitial when the
                                            // details dialog closes.
                                            int rand = new Random().nextInt(3);
                                            if (rand == 0) {
                                                Appdata.showInterstitialAd(getActivity());
                                            }
                                            detaildialog.dismiss();
                                        }
                                    });
                                    detaildialog.show();
                                    break;

                                case R.id.menu_delete: {
                                        final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.delete_image_album_dialog);
                                        dialog.setTitle("Delete Image");
                                        dialog.setCancelable(true);

                                        TextView deleteTitle=dialog.findViewById(R.id.txtTitle);
                                        deleteTitle.setTypeface(typeface);
                                        TextView exithint1=dialog.findViewById(R.id.exithint1);
                                        exithint1.setTypeface(typeface);
                                        Button btnDeleteAlbum =dialog.findViewById(R.id.btndeleteimage);
                                        btnDeleteAlbum.setTypeface(typeface);
                                        btnDeleteAlbum.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The task empties this entry's album folder and
                                                // reloads the grid on completion.
                                                new DeletePhotoAlbum(items, position).execute();
                                                dialog.dismiss();
                                            }
                                        });
                                        Button btncanceldelete=dialog.findViewById(R.id.btncanceldelete);
                                        btncanceldelete.setTypeface(typeface);
                                        btncanceldelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    break;
                                }

                                case R.id.menu_rename:
                                    final Dialog dialog2 = new Dialog(activity, R.style.ThemeWithCorners);
                                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog2.setContentView(R.layout.rename_dialog);
                                    dialog2.setCancelable(true);

                                    TextView txtTitle=dialog2.findViewById(R.id.txtTitle);
                                    txtTitle.setTypeface(typeface);
                                    final EditText edit1=dialog2.findViewById(R.id.edit1);
                                    edit1.setText(items.get(position).name);
                                    edit1.setTypeface(typeface);

                                    Button btnDoneRename=dialog2.findViewById(R.id.btnDoneRename);
                                    btnDoneRename.setTypeface(typeface);
                                    btnDoneRename.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Blank or all-space names are ignored and keep the
                                            // dialog open.
                                            if (edit1.getText().toString().trim().length() > 0) {
                                                new RenamePhotoAlbum(items, position, edit1.getText().toString().trim()).execute();
                                                dialog2.dismiss();
                                            }
                                        }
                                    });
                                    Button btnCancelRename=dialog2.findViewById(R.id.btnCancelRename);
                                    btnCancelRename.setTypeface(typeface);
                                    btnCancelRename.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                        }
                                    });


                                    dialog2.show();
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    });
                    MenuPopupHelper menuHelper = new MenuPopupHelper(getContext(), (MenuBuilder) popup.getMenu(), v);
                    menuHelper.setForceShowIcon(true);
                    menuHelper.setGravity(Gravity.END);
                    menuHelper.show();
                }

                @Override
                public  void onHideAction(Object images, Object pos, Object isPrivate) {
                    ArrayList<Image> items = (ArrayList<Image>) images;
                    Integer position= (Integer)pos;
                    Boolean privateItem=(Boolean)isPrivate;

                    selectedImages = new ArrayList<>();
                    selectedImages = items;
                    // A private entry's long press does nothing; others start selection and are
                    // toggled.
                    if (!privateItem) {
                        selectedAlbumPath = selectedImages.get(position).folderPath;
                        showSelectionBar();
                        toggleSelection(selectedImages, position);
                    }
                }
            };
        }
    }

    /**
     * Unhides the given images off the UI thread and reports the outcome when done. The progress
     * dialog is created with getActivity() while the task is constructed, so the task must be made
     * while the fragment is attached.
     */
    public class UnLockImage extends AsyncTask {
        /**
         * Shared across loop iterations and reset per image in doInBackground.
         */
        private boolean notInOldPaths = true;
        // Set when an image has to stay hidden.
        private boolean failed = false;
        /**
         * Shadows the fragment's static images field, so inside this task images means the list
         * passed to the constructor.
         */
        ArrayList<Image> images = new ArrayList<>();
        private ProgressDialog progressDialog = new ProgressDialog(getActivity());

        public UnLockImage(ArrayList<Image> imges) {
            // Keeps the caller's list object; getSelectedImages returns a new list, so reloading
            // the grid does not change which entries this task processes.
            this.images = imges;
        }

        // Each image goes back to its stored original path, or into the backup folder when none matches.
        @Override
        protected Object doInBackground(Object[] objects) {
            ArrayList<String> oldPaths = new ArrayList<>();
            // The empty list is replaced by the stored original paths under oldPath; each entry is
            // a full path, and its file name is what a hidden file is matched on.
            oldPaths = preference.getStringList("oldPath");
            // Images are handled one at a time; one that cannot be moved sets failed and the loop
            // goes on to the next.
            for (int i = 0; i < images.size(); i++) {
                File hiddenFile = new File(images.get(i).path);
                // Only the last path segment is compared, so a hidden file named IMG_1.jpg matches
                // any stored path ending in /IMG_1.jpg.
                String name = hiddenFile.getName();
                // Reset per image: true means no stored original path took this file back, so
                // the image falls through to the backup folder below.
                notInOldPaths = true;
                // Every stored path is tried in turn; after a successful move the loop still runs
                // on, but the hidden file is gone, so renameTo cannot succeed again for it.
                for (int j = 0; j < oldPaths.size(); j++) {
                    File oldFile = new File(oldPaths.get(j));
                    String oldName = oldFile.getName();
                    // Matching is by file name only, so two hidden files with the same name in
                    // different original folders both match the first stored entry with that name.
                    // Only a file that really moved back, onto no other file, counts as restored;
                    // otherwise it goes on to the backup folder below.
                    if (name.equals(oldName) && !oldFile.exists() && hiddenFile.renameTo(oldFile)) {
                        notInOldPaths = false;


                        // For names without an image extension the file is still moved back, but
                        // no media row is added and its oldPath entry stays stored.
                        ContentValues values = new ContentValues();
                        if (oldName.endsWith(".jpg") || oldName.endsWith(".JPG") ||
                                oldName.endsWith(".jpeg") || oldName.endsWith(".JPEG") ||
                                oldName.endsWith(".png") || oldName.endsWith(".PNG") ||
                                oldName.endsWith(".gif") || oldName.endsWith(".GIF")) {
                            // The file is back at the recorded original path; the matching entry
                            // is dropped from the stored "oldPath" list and the list is saved
                            // right away, so a later name match in this run or a later unlock does
                            // not reuse it.
                            // Removing index j while the inner loop keeps going shifts the next
                            // entry into slot j, so that entry is skipped for this image.
                            oldPaths.remove(j);
                            preference.putStringList("oldPath", oldPaths);
                            hiddenFile.delete();
                            // The restored file gets a media row with its path, a generic image
                            // MIME type and the current time as date taken, and observers of its
                            // file URI are then notified.
                            values.put(MediaStore.Images.Media.DATA, oldFile.getPath());
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                            getActivity().getContentResolver()
                                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            getActivity().getContentResolver()
                                    .notifyChange(Uri.parse("file://" + oldFile.getPath()), null);
                        }
                    }
                }
                if (notInOldPaths) {
                    // The fallback folder is Gallery Backup at the root of external storage,
                    // created when missing.
                    File backupDir = new File(Environment.getExternalStorageDirectory() + "/Gallery Backup");
                    if (!backupDir.exists()) {
                        backupDir.mkdirs();
                    }
                    File backupFile = new File(backupDir + "/" + name);
                    // The file is moved under its own name; when that name is taken or the move
                    // fails it stays hidden.
                    if (backupFile.exists() || !hiddenFile.renameTo(backupFile)) {
                        failed = true;
                        continue;
                    }
                    hiddenFile.delete();

                    ContentValues values = new ContentValues();
                    // Files moved to backup get a media row only for image extensions, with both
                    // date added and date taken set to now.
                    if (name.endsWith(".jpg") || name.endsWith(".JPG") ||
                            name.endsWith(".jpeg") || name.endsWith(".JPEG") ||
                            name.endsWith(".png") || name.endsWith(".PNG") ||
                            name.endsWith(".gif") || name.endsWith(".GIF")) {
                        values.put(MediaStore.Images.Media.DATA, backupFile.getPath());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
                        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                        getActivity().getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        getActivity().getContentResolver()
                                .notifyChange(Uri.parse("file://" + backupFile.getPath()), null);
                    }

                }
            }
            return null;
        }

        /**
         * nextInt(3) gives 0, 1 or 2 and the ad runs unless it is 1, so about two unlocks in three
         * show one. The toast reports whether any image had to stay hidden, then the grid is
         * reloaded and the spinner closed.
         */
        @Override
        protected void onPostExecute(Object aVoid) {
            super.onPostExecute(aVoid);

            int rand = new Random().nextInt(3);
            if (rand != 1) {
                Appdata.showInterstitialAd(getActivity());
            }
            Appdata.showToast(failed ? "Some photos stay hidden" : "Unlock successfully", getActivity());
            reloadAdapter();
            progressDialog.dismiss();

        }


        /**
         * The spinner is not cancelable, so it stays until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Deletes an album: every entry directly inside the given item's album folder, whatever its
     * type, along with its media-store row, then the folder itself once nothing is left in it.
     */
    class DeletePhotoAlbum extends AsyncTask {
        private ArrayList<Image> images = new ArrayList<>();
        /**
         * Built from the context field when the task is created, so the fragment must already be
         * attached.
         */
        private ProgressDialog progressDialog = new ProgressDialog(context);

        private int position;

        public DeletePhotoAlbum(ArrayList<Image> list, Integer pos) {
            this.images = list;
            this.position = pos;
        }

        @Override
        protected Object doInBackground(Object[] voids) {
            // deleteFiles always returns null, so onPostExecute receives null.
            return deleteFiles();
        }

        @Override
        protected void onPostExecute(Object aVoid) {
            // The grid is reloaded and Deleted is shown without checking how many files went;
            // nextInt(2) yields 0 or 1, so about one completion in two shows an interstitial.
            reloadAdapter();
            Toast.makeText(getActivity(), "Deleted", Toast.LENGTH_SHORT).show();

            int rand = new Random().nextInt(2);
            if (rand == 0) {
                Appdata.showInterstitialAd(getActivity());
            }
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {

        }

        private String deleteFiles() {
            // The album folder comes from the item at position in the list captured when the task
            // was built.
            File dir = new File(images.get(position).folderPath);
            try {
                String[] children = dir.list();
                if (children != null) {
                    for (String child : children) {
                        String path=dir.getPath() + "/" + child;
                        File file = new File(dir.getPath() + "/" + child);
                            // Removes files of any type, unlike RenamePhotoAlbum, which moves only
                            // images; a non-empty subfolder fails to delete and keeps the album
                            // folder in place.
                            if (file.exists()) {
                                file.delete();
                                activity.getContentResolver().
                                        delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                            }
                    }
                    // The folder goes only when re-listing finds it empty, so an album of three
                    // photos loses all three and then its folder; a null from list() here lands in
                    // the NullPointerException catch.
                    if (dir.list().length <= 0) {
                        dir.delete();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPreExecute() {
            // onPreExecute already runs on the UI thread, where runOnUiThread executes the block
            // immediately.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage("Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.show();
                }
            });

        }

    }

    /**
     * Background task that renames an album by moving its image files into a sibling folder named
     * newName. The vault stays out of the media store.
     */
    public class RenamePhotoAlbum extends AsyncTask {
        private ArrayList<Image> images = new ArrayList<>();
        private int position;
        private String newName;
        /**
         * Created from the context field at construction, like the one in DeletePhotoAlbum.
         */
        private ProgressDialog progressDialog = new ProgressDialog(context);

        public RenamePhotoAlbum(ArrayList<Image> list, Integer pos, String name) {
            this.images = list;
            this.position = pos;
            this.newName = name;
        }

        @Override
        protected Object doInBackground(Object[] voids) {
            return renameFiles();
        }

        @Override
        protected void onPostExecute(Object aVoid) {
            super.onPostExecute(aVoid);
            // Reloads the grid and shows the success toast once the background move returns.
            reloadAdapter();
            Toast.makeText(getActivity(), "Rename Successfully", Toast.LENGTH_SHORT).show();
            // nextInt(2) gives 0 or 1, so about one rename in two shows an interstitial.
            int rand = new Random().nextInt(2);
            if (rand == 0) {
                Appdata.showInterstitialAd(getActivity());
            }
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage("Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.show();
                }
            });
        }


        private Void renameFiles() {
            // The new folder is a sibling of the old one: /a/b/Trip renamed to Holiday becomes
            // /a/b/Holiday.
            File dir = new File(images.get(position).folderPath);
            File newDir = new File(dir.getParent() + "/" + newName);

            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    File file = new File(dir + "/" + child);
                    // Each child keeps its file name in the new folder.
                    File newFile = new File(newDir + "/" + child);
                    if (file.exists()) {
                        String extension = FileUtils.getFileExtension(file.getPath());
                        // The target folder is created at the first existing child, so an empty or
                        // missing album creates nothing.
                        newDir.mkdirs();

                        // Only image extensions are moved; other files stay behind in the old
                        // folder.
                        if (extension.endsWith("jpg") || extension.endsWith("JPG") ||
                                extension.endsWith("jpeg") || extension.endsWith("JPEG") ||
                                extension.endsWith("png") || extension.endsWith("PNG") ||
                                extension.endsWith("gif") || extension.endsWith("GIF")) {
                            try {
                                // A failed move is printed and skipped, leaving that file in the
                                // old folder.
                                file = FileUtils.moveFile(file, newFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if (dir.list() == null) {
                dir.delete();
            }
            return null;
        }

    }
}
