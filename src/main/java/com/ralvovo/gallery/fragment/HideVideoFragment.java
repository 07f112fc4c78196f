/*
 * Shows hidden videos and video albums in a grid, and lets the user open, select, unhide, delete
 * or rename them. onCreateView loads the list through loadVideoAlbums, applies the saved sort and
 * then a folders-first pass, and builds a HideVideoAdapter whose callback either opens VideoEditor
 * or toggles selection. Deleting, renaming and unhiding run in AsyncTask subclasses that change
 * files and MediaStore rows off the main thread and then call reloadVideos, which rebuilds the
 * list and the adapter on the main thread. The static hiddenVideos, selectedVideos and
 * sharedAdapter fields, the selection flags and MainActivity's static buttons are shared by the
 * fragment, its inner classes and the adapter callbacks. The task classes read the context stored
 * by onAttach when they are constructed, so they have to be created while the fragment is
 * attached.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.activity.MainActivity;
import com.ralvovo.gallery.activity.VideoEditor;
import com.ralvovo.gallery.adapter.HideVideoAdapter;
import com.ralvovo.gallery.callback.OnClickHideCallback;
import com.ralvovo.gallery.callback.RefreshAdapterCallBack;
import com.ralvovo.gallery.callback.SortingHideVideoCallBack;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.FileUtils;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.gallery.view.SortingHideVideoDialogue;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;

public class HideVideoFragment extends BaseFragment {
    /**
     * Adapter currently bound to the grid. It is replaced with a new instance whenever the list is
     * rebuilt (in onCreateView, in the sort callback and in reloadVideos), and toggleSelection and
     * updateGridColumns act on whichever instance is current.
     */
    public static HideVideoAdapter sharedAdapter;

    /**
     * Read for the "isLockStatus" gate on the select-all and sort buttons, and by UnLockVideo for
     * the stored "oldPath" list.
     */
    private Preferenc preference;

    /**
     * Set in onAttach(Context). Used for toasts and as the owner of the ProgressDialogs that the
     * delete and rename tasks build in their field initialisers.
     */
    private Context context;

    private GridView gridView;

    private RelativeLayout noVideoLayout;

    private FloatingActionButton unlockButton;

    /**
     * Loaded once per onCreateView from the bundled font asset and applied to the dialog titles,
     * hints and buttons built in the menu handlers.
     */
    Typeface typeface;

    /**
     * Drives the select-all button as a toggle: true after it has flagged the items, and cleared
     * on unlock, on deselect-all and when toggleSelection brings the count down to zero.
     */
    boolean allSelected = false;

    /**
     * While true, a tap toggles an item's selection instead of opening the player. It is set by
     * toggleSelection and by select-all.
     */
    boolean selectionMode = false;

    /**
     * Running count kept by toggleSelection; when it reaches zero or below, selection mode ends.
     * Select-all sets it straight to the list size, with folders counted.
     */
    private int selectedCount = 0;

    /**
     * The list the grid shows. It is reassigned rather than cleared on each rebuild, so code
     * holding the old reference keeps the old items.
     */
    public static ArrayList<Image> hiddenVideos;
    /**
     * Set to whatever list the adapter passes with each click. The new ArrayList assigned just
     * before is replaced at once by that list.
     */
    public static ArrayList<Image> selectedVideos;

    /**
     * Album path of the item that last started selection through onHideAction.
     */
    private String selectedPath;

    /**
     * Compared with the incoming request code in onActivityResult to decide when the grid is
     * reloaded.
     */
    private int firstRequestCode = 444;
    /**
     * Created and shown by the unlock confirmation and dismissed in UnLockVideo.onPostExecute. The
     * delete and rename tasks use dialogs of their own.
     */
    ProgressDialog progressDialog;
    private int secondRequestCode = 555;
    /**
     * Handed to SortingHideVideoDialogue so that the sorted list comes back to
     * sortCallBack.onHiddenVideosSorted.
     */
    private SortingHideVideoCallBack sortingCallBack;
    /**
     * Replaced with a new RefreshData by initRefreshCallBack each time the adapter is rebuilt.
     */
    private RefreshAdapterCallBack refreshCallBack;

    @Override
    public final void onDetach() {
    }

    /**
     * Scans hiddenVideos in order and collects the entries whose isSelected flag is set; with
     * nothing flagged the result is empty. The unlock button calls it once to choose between the
     * dialog and the toast, and again at confirmation to build the list for UnLockVideo.
     */
    private static ArrayList getSelectedVideos() {
        ArrayList selected = new ArrayList();
        for (int i = 0; i < hiddenVideos.size(); i++) {
            if (hiddenVideos.get(i).isSelected) {
                selected.add(hiddenVideos.get(i));
            }
        }
        return selected;
    }

    /**
     * Inflates the grid layout, loads and sorts the hidden list, binds a new adapter and wires the
     * adapter callback, the unlock button and MainActivity's select-all and sort buttons. Every
     * one of these handlers reads the static list and adapter at the moment it runs, not when it
     * was wired.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.hide_video_fragment, container, false);
        preference = new Preferenc(getActivity());
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");

        gridView = (GridView) view.findViewById(R.id.grid_view_private_video_album);
        noVideoLayout = (RelativeLayout) view.findViewById(R.id.hintNoHideVideoLayout);
        unlockButton = (FloatingActionButton) view.findViewById(R.id.btnVideoUnloackButton);

        // The empty list is replaced on the next line by whatever loadVideoAlbums returns.
        hiddenVideos = new ArrayList<>();
        hiddenVideos = loadVideoAlbums(getActivity());

        // With items present, the unlock button keeps the visibility it has from the layout; with
        // none, the grid and the unlock button are hidden and the hint layout is shown.
        if (hiddenVideos.size() > 0) {
            noVideoLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
            unlockButton.setVisibility(View.GONE);
            noVideoLayout.setVisibility(View.VISIBLE);
        }

        // Sorts using the field and order stored under SortingHideVideoDialogue's keys, so the
        // grid reopens in the last chosen order.
        new SortingHideVideoDialogue(getActivity(), hiddenVideos, sortingCallBack).applySorting(LoginPreferenceManager.loadString(getActivity(), SortingHideVideoDialogue.sortFieldKey), LoginPreferenceManager.loadString(getActivity(), SortingHideVideoDialogue.sortOrderKey));
        // Assigned after the initial applySorting call, so that call receives the field's earlier
        // value. The dialogue opened by the sort button gets this instance.
        this.sortingCallBack = new sortCallBack();
        // Runs after the saved sort so that folders move to the top while the chosen order is kept
        // inside each group.
        sortVideos();

        // The adapter is given the same list object, so isSelected changes made on hiddenVideos
        // appear after notifyDataSetChanged.
        sharedAdapter = new HideVideoAdapter(getActivity(), getContext(), hiddenVideos);
        gridView.setAdapter(sharedAdapter);
        // Runs after the adapter is set, so the cell size is pushed to the adapter that is now
        // bound.
        updateGridColumns(getResources().getConfiguration().orientation);

        // The three handlers receive untyped arguments from the adapter and cast them to the item
        // list, an Integer position and a Boolean flag or the anchor View.
        sharedAdapter.callback = new OnClickHideCallback() {
            // Outside selection mode, a tap opens VideoEditor, but only for paths ending in .mp4,
            // .3gp or .mkv written fully in lower or fully in upper case. For example "clip.Mp4"
            // matches none of them and the tap does nothing. In selection mode a private item only
            // shows a toast and any other item is toggled.
            @Override
            public final void onHideClick(Object images, Object pos, Object isPrivate) {
                ArrayList<Image> items = (ArrayList<Image>) images;
                Integer position = (Integer) pos;
                HideVideoFragment.selectedVideos = new ArrayList();
                selectedVideos = items;
                if (!selectionMode) {
                    String file = selectedVideos.get(position).path;
                    file.substring(file.lastIndexOf("."));

                    if (file.endsWith(".mp4") || file.endsWith(".MP4") ||
                            file.endsWith(".3gp") || file.endsWith(".3GP") ||
                            file.endsWith(".mkv") || file.endsWith(".MKV")) {
                        // VideoEditor receives the tapped path, the list size and the position,
                        // plus the array type "private" and this fragment's name as the caller,
                        // under the keys spelled exactly as shown.
                        Intent intent = new Intent(getActivity(), VideoEditor.class);
                        intent.putExtra("imagePath", selectedVideos.get(position).path);
                        intent.putExtra("totalimage", selectedVideos.size());
                        intent.putExtra("currenrtPosition", position);
                        intent.putExtra("arrayType", "private");
                        intent.putExtra("activityname", "HideVideoFragment");
                        HideVideoFragment.this.startActivity(intent);
                    }
                } else if ((Boolean) isPrivate) {
                    Toast.makeText(context, "isPrivateAlbum", Toast.LENGTH_SHORT).show();
                } else {
                    toggleSelection(selectedVideos, position);
                }
            }

            // Builds the private_popup_menu popup anchored on the view the adapter passed, with
            // delete, details and rename entries that act on the album of the item at the given
            // position.
            @Override
            public final void onHideMenuClick(Object images, Object pos, Object owner) {
                final ArrayList<Image> items = (ArrayList<Image>) images;
                final Integer position = (Integer) pos;
                View view = (View) owner;
                final PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(getActivity(), R.style.MyPopupMenu), view);
                final MenuInflater menuInflater = popupMenu.getMenuInflater();
                Menu menu = popupMenu.getMenu();
                menuInflater.inflate(R.menu.private_popup_menu, menu);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_delete:
                                // The confirmation dialog starts DeletePhotoAlbum for the item's
                                // album; cancelling only dismisses it.
                                final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.delete_image_album_dialog);
                                dialog.setTitle("Delete Video");
                                dialog.setCancelable(true);
                                ((TextView) dialog.findViewById(R.id.txtTitle)).setTypeface(typeface);
                                ((TextView) dialog.findViewById(R.id.exithint1)).setTypeface(typeface);
                                final Button btnDelete = (Button) dialog.findViewById(R.id.btndeleteimage);
                                btnDelete.setTypeface(typeface);
                                btnDelete.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // The task is started before the dismiss; its own progress
                                        // dialog covers the grid while the files are removed.
                                        new DeletePhotoAlbum(items, position).execute();
                                        dialog.dismiss();
                                    }
                                });
                                final Button btnNo = (Button) dialog.findViewById(R.id.btncanceldelete);
                                btnNo.setTypeface(typeface);
                                btnNo.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                break;
                            case R.id.menu_details:
                                final Dialog details = new Dialog(getActivity(), R.style.ThemeWithCorners);
                                details.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                details.setContentView(R.layout.album_detail_dialog);
                                details.setTitle("Details");
                                details.setCancelable(true);
                                TextView txtAlbumName = (TextView) details.findViewById(R.id.txtAlbumName);
                                TextView txtAlbumPath = (TextView) details.findViewById(R.id.txtAlbumPath);
                                TextView txtAlbumSize = (TextView) details.findViewById(R.id.txtAlbumSize);
                                TextView txtAlbumItem = (TextView) details.findViewById(R.id.txtAlbumItem);
                                TextView txtAlbumDate = (TextView) details.findViewById(R.id.txtAlbumCreatedOn);
                                TextView txtCloseDialog = (TextView) details.findViewById(R.id.btnCloseDialog);
                                // The size is the sum of the direct children of the album folder
                                // that have a video extension. Subfolders are not descended into,
                                // and a folder that cannot be listed gives 0. For example, a.mp4
                                // of 10 MB, b.jpg of 2 MB and c.MKV of 5 MB give 15 MB.
                                File file = new File(items.get(position).albumPath);
                                long length = 0;
                                String[] list = file.list();
                                if (list != null) {
                                    for (String child : list) {
                                        File childFile = new File(file + "/" + child);
                                        if (childFile.exists()) {
                                            // Takes the text after the last "/" so that the
                                            // extension test looks at the file name alone.
                                            String path = childFile.getPath().substring(childFile.getPath().lastIndexOf("/") + 1);
                                            if (path.endsWith(".mp4") || path.endsWith(".MP4") ||
                                                    path.endsWith(".3gp") || path.endsWith(".3GP") ||
                                                    path.endsWith(".mkv") || path.endsWith(".MKV")) {
                                                length += childFile.length();
                                            }
                                        }
                                    }
                                }

                                // The date shown is the last-modified time of the item's own path,
                                // not of the album folder.
                                Date date = new Date(new File(items.get(position).path).lastModified());

                                txtAlbumName.setText("" + (items.get(position).albumName));
                                txtAlbumPath.setText(items.get(position).albumPath);
                                txtAlbumSize.setText(FileUtils.formatSize(getActivity(), length));
                                // The item count comes from the item's images list, not from the
                                // folder scan above, so it can differ from the files counted in
                                // the size.
                                txtAlbumItem.setText(items.get(position).images.size() + " Files.");
                                txtAlbumDate.setText(String.valueOf(date));

                                txtCloseDialog.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // nextInt(3) yields 0, 1 or 2, so the interstitial is
                                        // requested on about one close in three.
                                        int m = new Random().nextInt(3);
                                        if (m == 0) {
                                            Appdata.showInterstitialAd(getActivity());
                                        }
                                        details.dismiss();
                                    }
                                });

                                details.show();
                                break;
                            case R.id.menu_rename:

                                // The rename dialog is prefilled with the current album name.
                                // Confirming passes the trimmed text to RenamePhotoAlbum.
                                final Dialog rename = new Dialog(getActivity(), R.style.ThemeWithCorners);
                                rename.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                rename.setContentView(R.layout.rename_dialog);
                                rename.setCancelable(true);
                                TextView title = (TextView) rename.findViewById(R.id.txtTitle);
                                title.setTypeface(typeface);
                                final EditText edit1 = (EditText) rename.findViewById(R.id.edit1);
                                edit1.setText(items.get(position).albumName);
                                edit1.setTypeface(typeface);
                                final Button donerename = (Button) rename.findViewById(R.id.btnDoneRename);
                                donerename.setTypeface(typeface);
                                donerename.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // Empty or all-blank input is ignored and the dialog stays
                                        // open. The length check runs on the trimmed text.
                                        if (edit1.getText().toString().trim().length() > 0) {
                                            new RenamePhotoAlbum(items, position, edit1.getText().toString().trim()).execute();
                                            rename.dismiss();
                                        }
                                    }
                                });
                                final Button canelrename = (Button) rename.findViewById(R.id.btnCancelRename);
                                canelrename.setTypeface(typeface);
                                canelrename.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        rename.dismiss();
                                    }
                                });
                                rename.show();
                                break;
                        }
                        return true;
                    }
                });

                // The popup is shown through MenuPopupHelper over the same menu so that item icons
                // are forced visible and the popup aligns to the end side of the anchor.
                MenuPopupHelper popupHelper = new MenuPopupHelper(getContext(), (MenuBuilder) menu, view);
                popupHelper.setForceShowIcon(true);
                popupHelper.setGravity(Gravity.END);
                popupHelper.show();
            }

            // Starts or extends selection from an adapter action. A private item only shows a
            // toast; otherwise the album path is recorded, the selection buttons are shown and the
            // item is toggled.
            @Override
            public final void onHideAction(Object images, Object pos, Object isPrivate) {
                ArrayList<Image> items = (ArrayList<Image>) images;
                Integer position = (Integer) pos;
                HideVideoFragment.selectedVideos = new ArrayList();
                selectedVideos = items;
                if ((Boolean) isPrivate) {
                    Toast.makeText(context, "isPrivateAlbum", Toast.LENGTH_SHORT).show();
                } else {
                    selectedPath = selectedVideos.get(position).albumPath;
                    showSelectionActions();
                    toggleSelection(selectedVideos, position);
                }
            }
        };

        // With no item flagged a toast is shown. Otherwise a confirmation dialog opens, and
        // confirming runs UnLockVideo on the flagged items.
        unlockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getSelectedVideos().size() > 0) {
                    final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.unlock_video_dialog);
                    dialog.setTitle("Delete Image");
                    dialog.setCancelable(true);
                    ((TextView) dialog.findViewById(R.id.txtTitle)).setTypeface(typeface);
                    ((TextView) dialog.findViewById(R.id.exithint1)).setTypeface(typeface);
                    final Button btnUnhide = (Button) dialog.findViewById(R.id.btndeleteimage);
                    btnUnhide.setTypeface(typeface);
                    btnUnhide.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Kept in the fragment field because UnLockVideo.onPostExecute
                            // dismisses it through that field.
                            progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setMessage("Loading...");
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setIndeterminate(false);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // Selection state is reset before the task starts. The items' own
                            // isSelected flags are left as they are, since reloadVideos replaces
                            // the list.
                            allSelected = false;
                            selectionMode = false;
                            selectedCount = 0;
                            // The selection is collected again here, at confirmation time, instead
                            // of reusing the list built when the dialog opened.
                            new UnLockVideo(getSelectedVideos()).execute();
                            dialog.dismiss();
                        }
                    });

                    final Button btnNo = (Button) dialog.findViewById(R.id.btncanceldelete);
                    btnNo.setTypeface(typeface);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } else {
                    Toast.makeText(getActivity(), "Select photo", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Gated on the stored "isLockStatus": 0 and 1 show a toast, and any other value lets the
        // toggle run. With allSelected set it clears every flag and leaves selection mode;
        // otherwise it flags the entries that are not folders.
        MainActivity.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isLockStatus = preference.getInt("isLockStatus");
                if (isLockStatus == 0) {
                    Toast.makeText(context, "Please Set Security!!", Toast.LENGTH_SHORT).show();

                } else if (isLockStatus == 1) {
                    Toast.makeText(context, "Please Enter Passcode!!", Toast.LENGTH_SHORT).show();

                } else {
                    if (allSelected) {
                        for (int i = 0; i < hiddenVideos.size(); i++) {
                            hiddenVideos.get(i).isSelected = false;
                        }
                        selectedCount = 0;
                        selectionMode = false;
                        allSelected = false;
                        hideSelectionActions();
                        sharedAdapter.notifyDataSetChanged();
                        MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));
                    } else {
                        if (hiddenVideos.size() > 0) {
                            for (int i = 0; i < hiddenVideos.size(); i++) {
                                if (!hiddenVideos.get(i).isFolder) {
                                    hiddenVideos.get(i).isSelected = true;
                                }
                            }
                            // Set to the full list size with folders included; for example, 2
                            // folders and 3 videos give 5 while only the 3 videos are flagged.
                            selectedCount = hiddenVideos.size();
                            selectionMode = true;
                            allSelected = true;
                            showSelectionActions();
                            sharedAdapter.notifyDataSetChanged();
                            MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_selected));

                        } else {
                            Toast.makeText(context, "No Videos Found!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Uses the same lock gate as select-all, then opens the sort dialog on the current list
        // when it is not empty. The chosen order comes back through sortingCallBack.
        MainActivity.sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isLockStatus = preference.getInt("isLockStatus");
                if (isLockStatus == 0) {
                    Toast.makeText(context, "Please Set Security!!", Toast.LENGTH_SHORT).show();

                } else if (isLockStatus == 1) {
                    Toast.makeText(context, "Please Enter Passcode!!", Toast.LENGTH_SHORT).show();

                } else {
                    if (hiddenVideos.size() > 0) {
                        new SortingHideVideoDialogue(getActivity(), hiddenVideos, sortingCallBack).showSortDialog();
                    } else {
                        Toast.makeText(context, "No Videos Found!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        initRefreshCallBack();
        applyTypeface((ViewGroup) view.findViewById(R.id.rootview));
        return view;
    }

    /**
     * Receives the list sorted by SortingHideVideoDialogue and rebuilds the grid from a copy of
     * it. The new adapter instance does not carry the callback set on the old one, so handlers
     * that behave like those in onCreateView are installed again here.
     */
    class sortCallBack implements SortingHideVideoCallBack {
        @Override
        public final void onHiddenVideosSorted(ArrayList<Image> videos) {
            // Copying into a new list detaches hiddenVideos from the list object the dialogue
            // holds.
            hiddenVideos = new ArrayList<>();
            hiddenVideos.addAll(videos);

            // The folders-first pass runs again after the dialogue's sort so that folders stay at
            // the top.
            sortVideos();
            sharedAdapter = new HideVideoAdapter(getActivity(), getContext(), hiddenVideos);
            gridView.setAdapter(sharedAdapter);
            updateGridColumns(getResources().getConfiguration().orientation);
            initRefreshCallBack();
            sharedAdapter.callback = new OnClickHideCallback() {
                // Same rule as the handler in onCreateView: it opens VideoEditor for the six
                // listed extensions outside selection mode, and toggles or toasts inside it.
                @Override
                public final void onHideClick(Object images, Object pos, Object isPrivate) {
                    ArrayList<Image> items = (ArrayList<Image>) images;
                    Integer position = (Integer) pos;
                    HideVideoFragment.selectedVideos = new ArrayList();
                    selectedVideos = items;
                    if (!selectionMode) {
                        String file = selectedVideos.get(position).path;
                        file.substring(file.lastIndexOf("."));

                        if (file.endsWith(".mp4") || file.endsWith(".MP4") ||
                                file.endsWith(".3gp") || file.endsWith(".3GP") ||
                                file.endsWith(".mkv") || file.endsWith(".MKV")) {
                            Intent intent = new Intent(getActivity(), VideoEditor.class);
                            intent.putExtra("imagePath", selectedVideos.get(position).path);
                            intent.putExtra("totalimage", selectedVideos.size());
                            intent.putExtra("currenrtPosition", position);
                            intent.putExtra("arrayType", "private");
                            intent.putExtra("activityname", "HideVideoFragment");
                            HideVideoFragment.this.startActivity(intent);
                        }
                    } else if ((Boolean) isPrivate) {
                        Toast.makeText(context, "isPrivateAlbum", Toast.LENGTH_SHORT).show();
                    } else {
                        toggleSelection(selectedVideos, position);
                    }
                }

                // Rebuilds the same delete, details and rename popup for the album of the item at
                // this position.
                @Override
                public final void onHideMenuClick(Object images, Object pos, Object owner) {
                    final ArrayList<Image> items = (ArrayList<Image>) images;
                    final Integer position = (Integer) pos;
                    View view = (View) owner;
                    final PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(getActivity(), R.style.MyPopupMenu), view);
                    final MenuInflater menuInflater = popupMenu.getMenuInflater();
                    Menu menu = popupMenu.getMenu();
                    menuInflater.inflate(R.menu.private_popup_menu, menu);

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public final boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.menu_delete:
                                    final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.delete_image_album_dialog);
                                    dialog.setTitle("Delete Video");
                                    dialog.setCancelable(true);
                                    ((TextView) dialog.findViewById(R.id.txtTitle)).setTypeface(typeface);
                                    ((TextView) dialog.findViewById(R.id.exithint1)).setTypeface(typeface);
                                    final Button btnDelete = (Button) dialog.findViewById(R.id.btndeleteimage);
                                    btnDelete.setTypeface(typeface);
                                    btnDelete.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // Runs DeletePhotoAlbum on the album path of
                                            // items.get(position), then closes the confirmation
                                            // dialog.
                                            new DeletePhotoAlbum(items, position).execute();
                                            dialog.dismiss();
                                        }
                                    });
                                    final Button btnNo = (Button) dialog.findViewById(R.id.btncanceldelete);
                                    btnNo.setTypeface(typeface);
                                    btnNo.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                    break;
                                case R.id.menu_details:
                                    final Dialog details = new Dialog(getActivity(), R.style.ThemeWithCorners);
                                    details.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    details.setContentView(R.layout.album_detail_dialog);
                                    details.setTitle("Details");
                                    details.setCancelable(true);
                                    TextView txtAlbumName = (TextView) details.findViewById(R.id.txtAlbumName);
                                    TextView txtAlbumPath = (TextView) details.findViewById(R.id.txtAlbumPath);
                                    TextView txtAlbumSize = (TextView) details.findViewById(R.id.txtAlbumSize);
                                    TextView txtAlbumItem = (TextView) details.findViewById(R.id.txtAlbumItem);
                                    TextView txtAlbumDate = (TextView) details.findViewById(R.id.txtAlbumCreatedOn);
                                    TextView txtCloseDialog = (TextView) details.findViewById(R.id.btnCloseDialog);
                                    // As in the first handler, only direct children with a video
                                    // extension add to the size; other files and subfolders add
                                    // nothing.
                                    File file = new File(items.get(position).albumPath);
                                    long length = 0;
                                    String[] list = file.list();
                                    if (list != null) {
                                        for (String child : list) {
                                            File childFile = new File(file + "/" + child);
                                            if (childFile.exists()) {
                                                String path = childFile.getPath().substring(childFile.getPath().lastIndexOf("/") + 1);
                                                if (path.endsWith(".mp4") || path.endsWith(".MP4") ||
                                                        path.endsWith(".3gp") || path.endsWith(".3GP") ||
                                                        path.endsWith(".mkv") || path.endsWith(".MKV")) {
                                                    length += childFile.length();
                                                }
                                            }
                                        }
                                    }

                                    Date date = new Date(new File(items.get(position).path).lastModified());

                                    txtAlbumName.setText("" + (items.get(position).albumName));
                                    txtAlbumPath.setText(items.get(position).albumPath);
                                    txtAlbumSize.setText(FileUtils.formatSize(getActivity(), length));
                                    txtAlbumItem.setText(items.get(position).images.size() + " Files.");
                                    txtAlbumDate.setText(String.valueOf(date));

                                    txtCloseDialog.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // The interstitial is requested when nextInt(3) gives
                                            // 0, about one close in three.
                                            int m = new Random().nextInt(3);
                                            if (m == 0) {
                                                Appdata.showInterstitialAd(getActivity());
                                            }
                                            details.dismiss();
                                        }
                                    });

                                    details.show();
                                    break;
                                case R.id.menu_rename:

                                    final Dialog rename = new Dialog(getActivity(), R.style.ThemeWithCorners);
                                    rename.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    rename.setContentView(R.layout.rename_dialog);
                                    rename.setCancelable(true);
                                    TextView title = (TextView) rename.findViewById(R.id.txtTitle);
                                    title.setTypeface(typeface);
                                    final EditText edit1 = (EditText) rename.findViewById(R.id.edit1);
                                    edit1.setText(items.get(position).albumName);
                                    edit1.setTypeface(typeface);
                                    final Button donerename = (Button) rename.findViewById(R.id.btnDoneRename);
                                    donerename.setTypeface(typeface);
                                    donerename.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // Blank or whitespace-only input leaves the dialog
                                            // open and starts nothing.
                                            if (edit1.getText().toString().trim().length() > 0) {
                                                new RenamePhotoAlbum(items, position, edit1.getText().toString().trim()).execute();
                                                rename.dismiss();
                                            }
                                        }
                                    });
                                    final Button canelrename = (Button) rename.findViewById(R.id.btnCancelRename);
                                    canelrename.setTypeface(typeface);
                                    canelrename.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            rename.dismiss();
                                        }
                                    });
                                    rename.show();
                                    break;
                            }
                            return true;
                        }
                    });

                    MenuPopupHelper popupHelper = new MenuPopupHelper(getContext(), (MenuBuilder) menu, view);
                    popupHelper.setForceShowIcon(true);
                    popupHelper.setGravity(Gravity.END);
                    popupHelper.show();
                }

                // A private item gets a toast; any other item records its album path, shows the
                // selection buttons and is toggled.
                @Override
                public final void onHideAction(Object images, Object pos, Object isPrivate) {
                    ArrayList<Image> items = (ArrayList<Image>) images;
                    Integer position = (Integer) pos;
                    HideVideoFragment.selectedVideos = new ArrayList();
                    selectedVideos = items;
                    if ((Boolean) isPrivate) {
                        Toast.makeText(context, "isPrivateAlbum", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedPath = selectedVideos.get(position).albumPath;
                        showSelectionActions();
                        toggleSelection(selectedVideos, position);
                    }
                }
            };
        }
    }

    /**
     * Puts entries with isFolder set before the others. Collections.sort is stable, so the order
     * from the chosen sort is kept inside each group. For example, [A(false), B(true), C(false)]
     * becomes [B, A, C].
     */
    private void sortVideos() {
        // The arguments go to Boolean.compare in reverse order (second item first), so an entry
        // with isFolder true compares as smaller and moves ahead. For example, o=false and o1=true
        // give compare(true, false) = 1, which puts o after o1.
        Collections.sort(hiddenVideos, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                Image image = (Image) o;
                return (Boolean.compare(((Image) o1).isFolder, image.isFolder));
            }
        });
    }

    /**
     * Runs only when the host handles configuration changes itself instead of being recreated; it
     * resizes the grid for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridColumns(newConfig.orientation);
    }

    /**
     * Portrait gives 3 columns with cells a third of the screen width; any other orientation gives
     * 6 columns with a sixth. For example, 1080 px in portrait gives 360 px cells, and 1920 px in
     * landscape gives 320 px. The null check lets it run before an adapter exists; the column
     * count is set either way.
     */
    private void updateGridColumns(int orientation) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        if (sharedAdapter != null) {
            sharedAdapter.setImageSize(orientation == Configuration.ORIENTATION_PORTRAIT ? metrics.widthPixels / 3 : metrics.widthPixels / 6);
        }
        gridView.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6);
    }

    /**
     * Flips the item's flag and moves the count up or down to match. When the count drops to zero
     * or below, selection mode and allSelected are cleared and the unlock button is hidden; for
     * example, a count of 1 with the item deselected gives 0. It notifies sharedAdapter, so
     * dataList is expected to be the list that adapter shows.
     */
    public final void toggleSelection(ArrayList<Image> dataList, int position) {
        selectionMode = true;
        dataList.get(position).isSelected = !dataList.get(position).isSelected;
        if (dataList.get(position).isSelected) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        if (selectedCount <= 0) {
            selectionMode = false;
            allSelected = false;
            hideSelectionActions();
        }
        sharedAdapter.notifyDataSetChanged();
    }

    /**
     * Of the controls changed here, only the unlock button differs from hideSelectionActions: here
     * it is shown. Add-album stays hidden and select-all and sort stay visible in both.
     */
    private void showSelectionActions() {
        MainActivity.addAlbumButton.setVisibility(View.GONE);
        MainActivity.selectAllButton.setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.VISIBLE);
        MainActivity.sortButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the unlock button and leaves select-all and sort visible, so the user can start a new
     * selection from the toolbar.
     */
    private void hideSelectionActions() {
        MainActivity.selectAllButton.setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.GONE);
        MainActivity.addAlbumButton.setVisibility(View.GONE);
        MainActivity.sortButton.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the files of one album folder and their MediaStore rows, then reloads the grid. The
     * ProgressDialog is built in a field initialiser from the fragment's context, so the task has
     * to be created while the fragment is attached.
     */
    class DeletePhotoAlbum extends AsyncTask {
        private ArrayList<Image> albumImages = new ArrayList<>();
        private ProgressDialog progressDialog = new ProgressDialog(context);
        private int position;

        /**
         * Keeps the list and the position; the album path is read from them only when
         * doInBackground runs.
         */
        public DeletePhotoAlbum(ArrayList<Image> imageAlbums, Integer position) {
            this.albumImages = imageAlbums;
            this.position = position;
        }

        /**
         * The work runs on the background thread, and the null it returns is passed to
         * onPostExecute.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            return deleteAlbumFiles();
        }

        /**
         * onPreExecute already runs on the main thread, where runOnUiThread runs the block at
         * once.
         */
        @Override
        protected void onPreExecute() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    progressDialog.setMessage("Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.show();
                }
            });
        }

        /**
         * The grid is reloaded before the toast and the dismiss; the interstitial is requested
         * when nextInt(2) gives 0, about half the time.
         */
        @Override
        protected void onPostExecute(Object o) {
            reloadVideos();
            Toast.makeText(getActivity(), "Deleted", Toast.LENGTH_SHORT).show();
            int i = new Random().nextInt(2);
            if (i == 0) {
                Appdata.showInterstitialAd(getActivity());
            }
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
        }

        /**
         * Deletes every direct child of the album folder, whatever its extension, and removes the
         * MediaStore video row whose _data equals the child's path. A child that is a folder with
         * contents is not removed by File.delete and keeps the album folder alive. It returns null
         * in every case.
         */
        private String deleteAlbumFiles() {
            File file = new File(albumImages.get(position).albumPath);
            try {
                String[] list = file.list();
                if (list != null) {
                    for (String child : list) {
                        String filePath = file.getPath() + "/" + child;
                        File childFile = new File(file.getPath() + "/" + child);
                        if (childFile.exists()) {
                            childFile.delete();
                            // The row is matched by its stored file path, so the grid and other
                            // media apps stop listing the removed file.
                            getActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{filePath});
                        }
                    }
                    // The folder is listed again after the deletes and removed only if nothing is
                    // left in it.
                    if (file.list().length <= 0) {
                        file.delete();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /////Rename

    public class RenamePhotoAlbum extends AsyncTask {
        /**
         * RenamePhotoAlbum moves the album's video files into a sibling folder named after the new
         * name, removes the old folder when it ends up empty, then reloads the grid.
         */
        private ArrayList<Image> albumImages = new ArrayList<>();
        private String newName;
        private ProgressDialog progressDialog = new ProgressDialog(context);
        private int position;

        /**
         * The name arrives already trimmed from the rename dialog; the position picks the album
         * whose path is renamed.
         */
        public RenamePhotoAlbum(ArrayList<Image> imageAlbums, Integer position, String name) {
            this.albumImages = imageAlbums;
            this.position = position;
            this.newName = name;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The new folder is the old folder's parent joined with the new name; for example,
            // /x/Hidden/Trip renamed to Beach becomes /x/Hidden/Beach.
            File videoAlbum = new File(albumImages.get(position).albumPath);
            File videoAlbumNew = new File(videoAlbum.getParent() + "/" + newName);
            String[] videoFiles = videoAlbum.list();
            if (videoFiles != null) {
                for (String image : videoFiles) {
                    File videoFileDirectory = new File(videoAlbum + "/" + image);
                    File newFileDirectory = new File(videoAlbumNew + "/" + image);
                    if (videoFileDirectory.exists()) {

                        // Only files whose name ends in one of the six video extensions are moved;
                        // other files stay in the old folder.
                        String path = videoFileDirectory.getPath().substring(videoFileDirectory.getPath().lastIndexOf("/") + 1);
                        if (path.endsWith(".mp4") || path.endsWith(".MP4") ||
                                path.endsWith(".3gp") || path.endsWith(".3GP") ||
                                path.endsWith(".mkv") || path.endsWith(".MKV")) {
                            // The target folder is created on the first video moved, so an album
                            // with no videos gets no new folder.
                            videoAlbumNew.mkdirs();
                            videoFileDirectory.renameTo(newFileDirectory);
                        }
                    }
                }
            }
            // The old folder is removed only when nothing is left in it or it cannot be listed;
            // non-video files that stayed behind keep it on disk.
            String[] remainingFiles = videoAlbum.list();
            if (remainingFiles == null || remainingFiles.length == 0) {
                videoAlbum.delete();
            }
            return null;
        }


        @Override
        protected void onPreExecute() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    progressDialog.setMessage("Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.show();
                }
            });
        }

        /**
         * Reloads the grid, shows the toast, requests the interstitial when nextInt(2) gives 0,
         * and dismisses the task's own progress dialog.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            reloadVideos();
            Toast.makeText(getActivity(), "Rename Successfully", Toast.LENGTH_SHORT).show();
            int i = new Random().nextInt(2);
            if (i == 0) {
                Appdata.showInterstitialAd(getActivity());
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Implements RefreshAdapterCallBack with no members of its own; initRefreshCallBack stores a
     * new instance in refreshCallBack.
     */
    class RefreshData implements RefreshAdapterCallBack {
    }

    /**
     * Rebuilds the grid on the main thread. The detach and attach transaction is committed
     * asynchronously and later recreates the view through onCreateView; the lines after it reload
     * the list into the current gridView straight away, and the select-all icon is reset to
     * unselected.
     */
    private void reloadVideos() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getFragmentManager().beginTransaction().detach(HideVideoFragment.this).attach(HideVideoFragment.this).commit();
                // The new empty list is replaced on the next line by the result of
                // loadVideoAlbums.
                hiddenVideos = new ArrayList();
                hiddenVideos = loadVideoAlbums(getActivity());
                // Folders are moved first; the saved field and order are applied only through
                // onCreateView or the sort dialogue.
                sortVideos();

                sharedAdapter = new HideVideoAdapter(getActivity(), getContext(), hiddenVideos);
                gridView.setAdapter(sharedAdapter);
                updateGridColumns(getResources().getConfiguration().orientation);
                initRefreshCallBack();
                MainActivity.selectAllButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_unselected));
            }
        });
    }

    /**
     * Stores the context used for toasts and for the ProgressDialogs that the delete and rename
     * tasks build.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }


    /**
     * Only forwards to the framework; the context is taken from the Context overload above.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Called after every adapter rebuild so that refreshCallBack holds a new RefreshData.
     */
    private void initRefreshCallBack() {
        this.refreshCallBack = new RefreshData();
    }

    /**
     * Both accepted cases rebuild the grid through reloadVideos; other request codes are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for the first request code reloads only on success,
        // while a result for the second reloads whatever the outcome.
        if (resultCode == Activity.RESULT_OK && requestCode == this.firstRequestCode) {
            reloadVideos();
        } else if (requestCode == this.secondRequestCode) {
            reloadVideos();
        }

    }

    //UnLock Media

    public class UnLockVideo extends AsyncTask {
        /**
         * The items to unhide, taken from getSelectedVideos when the unlock dialog is confirmed.
         */
        ArrayList<Image> videos = new ArrayList();
        /**
         * Reset to true for every video and cleared once a recorded original path takes the file
         * back; it decides whether the backup folder is tried.
         */
        private boolean notInOldPaths = true;
        // Set when a video has to stay hidden.
        private boolean failed = false;

        /**
         * The list is kept as passed, so later changes to the selection do not alter it once the
         * task exists.
         */
        public UnLockVideo(ArrayList<Image> videos) {
            this.videos = videos;
        }

        // Each video goes back to its recorded original path, or to the "Gallery Backup" folder when none is recorded.
        @Override
        protected Object doInBackground(Object[] objects) {
            File photo;
            File restorePhoto;
            new ArrayList();
            // Recorded original paths read from preferences under "oldPath". A match is decided by
            // file name alone; for example, a hidden file named clip.mp4 matches a recorded
            // /DCIM/clip.mp4 and is moved to that path.
            ArrayList<String> recentOldPaths = preference.getStringList("oldPath");
            for (int i = 0; i < this.videos.size(); i++) {
                File hidePhoto = new File(this.videos.get(i).path);
                String hidePhotoName = hidePhoto.getName();
                this.notInOldPaths = true;
                // The scan continues after a match, but the file has already moved by then, so
                // later renameTo calls on the old path do not succeed.
                for (int j = 0; j < recentOldPaths.size(); j++) {
                    photo = new File(recentOldPaths.get(j));
                    String oldPhotoName = photo.getName();
                    // On a match, the hidden file goes back to the exact recorded path; when a
                    // file is there already or the move fails it is not restored and goes on to
                    // the backup folder below.
                    if (hidePhotoName.equals(oldPhotoName) && !photo.exists() && hidePhoto.renameTo(photo)) {
                        this.notInOldPaths = false;
                        // The entry is then dropped and the list is saved straight away, so the
                        // same original path is not handed out twice, even if the task stops
                        // partway.
                        recentOldPaths.remove(j);
                        preference.putStringList("oldPath", recentOldPaths);
                        ContentValues values = new ContentValues();
                        // A MediaStore row is added only for the six video extensions, with _data
                        // set to the restored path and both timestamps set to the current time in
                        // milliseconds.
                        if (oldPhotoName.endsWith(".mp4") || oldPhotoName.endsWith(".MP4") ||
                                oldPhotoName.endsWith(".3gp") || oldPhotoName.endsWith(".3GP") ||
                                oldPhotoName.endsWith(".mkv") || oldPhotoName.endsWith(".MKV")) {
                            hidePhoto.delete();
                            values.put("_data", photo.getPath());
                            values.put("mime_type", "video");
                            values.put("date_added", System.currentTimeMillis());
                            values.put("datetaken", System.currentTimeMillis());
                            getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            // A change is announced for the restored file's URI so that observers
                            // of that URI can refresh.
                            getActivity().getContentResolver().notifyChange(Uri.parse("file://" + photo.getPath()), null);

                        }
                    }
                }
                // No recorded path took the file back, so it goes to "Gallery Backup" under
                // external storage and keeps its hidden name.
                if (this.notInOldPaths) {
                    // The backup folder sits directly under external storage and is created on
                    // first use.
                    restorePhoto = new File(Environment.getExternalStorageDirectory() + "/Gallery Backup");
                    if (!restorePhoto.exists()) {
                        restorePhoto.mkdirs();
                    }
                    restorePhoto = new File(restorePhoto + "/" + hidePhotoName);
                    // When that name is taken or the move fails the video stays hidden.
                    if (restorePhoto.exists() || !hidePhoto.renameTo(restorePhoto)) {
                        failed = true;
                        continue;
                    }
                    // After the rename, this delete finds nothing at the old path.
                    hidePhoto.delete();
                    ContentValues values = new ContentValues();
                    if (hidePhotoName.endsWith(".mp4") || hidePhotoName.endsWith(".MP4") ||
                            hidePhotoName.endsWith(".3gp") || hidePhotoName.endsWith(".3GP") ||
                            hidePhotoName.endsWith(".mkv") || hidePhotoName.endsWith(".MKV")) {
                        values.put("_data", restorePhoto.getPath());
                        values.put("mime_type", "video/*");
                        values.put("date_added", System.currentTimeMillis());
                        values.put("datetaken", System.currentTimeMillis());
                        getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        getActivity().getContentResolver().notifyChange(Uri.parse("file://" + restorePhoto.getPath()), null);
                    }
                }
            }
            return null;
        }

        /**
         * Reloads the grid, requests the interstitial unless nextInt(3) gives 1 (about two runs in
         * three), reports through the failed flag whether some videos stayed hidden, and dismisses
         * the fragment's progress dialog shown by the unlock confirmation.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            reloadVideos();
            int i = new Random().nextInt(3);
            if (i != 1) {
                Appdata.showInterstitialAd(getActivity());
            }
            Appdata.showToast(failed ? "Some videos stay hidden" : "Unlock successfully", getActivity());
            progressDialog.dismiss();
        }


    }
}
