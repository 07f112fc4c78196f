/*
 * Shows a dialog where the user picks a sort field and a direction for a list of albums. It then
 * sorts that list in place, hands it to the callback and stores the choice. The constructor seeds
 * default choices, so showDialog can read the stored values without null checks. showDialog checks
 * the radio buttons that match the stored choice, and its Select button passes the checked
 * buttons' labels to applySort. applySort picks one of four comparators and can also be called
 * directly with a field string and an order string.
 */
package com.ralvovo.gallery.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvovo.gallery.callback.AlbumSortingCallBack;
import com.ralvovo.gallery.model.Album;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class AlbumSortingDialogue {
    ArrayList<Album> albums = new ArrayList<Album>();
    Activity activity;
    AlbumSortingCallBack callback;

    /**
     * Writes "Name" and "Asending" only when no value is stored yet, so a choice saved earlier is
     * kept. showDialog calls equalsIgnoreCase on these stored values and relies on them being
     * non-null.
     */
    public AlbumSortingDialogue(Activity act, ArrayList<Album> list,
                                AlbumSortingCallBack albumSortingCallBack) {
        activity = act;
        // The caller's list is kept by reference, so applySort reorders the caller's own list.
        albums = list;
        callback = albumSortingCallBack;

        if (LoginPreferenceManager.loadString(activity,
                AlbumSortingDialogue.SORT_NAME_KEY) == null) {
            LoginPreferenceManager.saveString(activity,
                    AlbumSortingDialogue.SORT_NAME_KEY, "Name");
        }
        if (LoginPreferenceManager.loadString(activity,
                AlbumSortingDialogue.SORT_TYPE_KEY) == null) {
            LoginPreferenceManager.saveString(activity,
                    AlbumSortingDialogue.SORT_TYPE_KEY, "Asending");
        }
    }

    /**
     * These keys hold the same text as SortingDialogue's keys, and both classes use one
     * preferences file, so album and image sorting share a single stored choice.
     */
    public static String SORT_NAME_KEY = "Nameofsorting";

    public static String SORT_TYPE_KEY = "Typeofsorting";

    private Typeface typeface;

    public final void showDialog() {
        final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sortingdialog);
        dialog.setCancelable(true);
        // The font is loaded from assets again each time the dialog is shown, and it is applied to
        // the title, all four radio buttons and the Select button.
        typeface = Typeface.createFromAsset(activity.getAssets(),
                "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(typeface);
        final RadioGroup typeGroup = (RadioGroup) dialog
                .findViewById(R.id.myRadioGroup);

        RadioButton rdBtnLM = (RadioButton) dialog
                .findViewById(R.id.lastmodified);
        rdBtnLM.setTypeface(typeface);
        RadioButton rdBtnName = (RadioButton) dialog.findViewById(R.id.name);
        rdBtnName.setTypeface(typeface);
        // Stored values are matched ignoring case; a value that matches neither label leaves both
        // buttons as this code found them.
        if (LoginPreferenceManager.loadString(activity, SORT_NAME_KEY)
                .equalsIgnoreCase("Name")) {
            rdBtnName.setChecked(true);
        } else if (LoginPreferenceManager.loadString(activity, SORT_NAME_KEY)
                .equalsIgnoreCase("Last modifyDate")) {
            rdBtnLM.setChecked(true);
        }

        // sorting type
        final RadioGroup type = (RadioGroup) dialog
                .findViewById(R.id.mySortGroup);

        RadioButton rdBtnAsending = (RadioButton) dialog
                .findViewById(R.id.ascending);
        rdBtnAsending.setTypeface(typeface);

        RadioButton rdBtnDeAsending = (RadioButton) dialog
                .findViewById(R.id.descending);
        rdBtnDeAsending.setTypeface(typeface);

        if (LoginPreferenceManager.loadString(activity, SORT_TYPE_KEY)
                .equalsIgnoreCase("Asending")) {
            rdBtnAsending.setChecked(true);
        } else if (LoginPreferenceManager.loadString(activity, SORT_TYPE_KEY)
                .equalsIgnoreCase("Desending")) {
            rdBtnDeAsending.setChecked(true);
        }

        Button select = (Button) dialog.findViewById(R.id.btnSelectSort);
        select.setTypeface(typeface);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // applySort matches the label text, not the ids. A sort happens only when the
                // labels read "Name" or "Last modifyDate" and "Asending" or "Desending", ignoring
                // case.
                String mType = ((RadioButton) typeGroup.findViewById(typeGroup.getCheckedRadioButtonId())).getText().toString();
                String sortType = ((RadioButton) type.findViewById(type.getCheckedRadioButtonId())).getText().toString();
                applySort(mType, sortType);
            }
        });
        dialog.show();
    }

    /**
     * Example: applySort("name", "DESENDING") takes the second branch, sorts Z to A and calls
     * back. The choice is saved after the branches even when no branch matches or the list is
     * empty, but not when sorting or the callback throws.
     */
    public final void applySort(String field, String order) {

        try {
            if (field.equalsIgnoreCase("Name")
                    && order.equalsIgnoreCase("Asending")) {
                if (albums.size() > 0) {
                    if (albums != null) {
                        // Collections.sort is stable, so albums that compare equal keep their
                        // previous order.
                        Collections.sort(albums, new NameAscComparator());
                        // The callback receives the same list object that was just sorted in
                        // place.
                        callback.onAlbumsSorted(albums);
                    }
                }
            } else if (field.equalsIgnoreCase("Name")
                    && order.equalsIgnoreCase("Desending")) {
                if (albums.size() > 0) {
                    if (albums != null) {
                        Collections.sort(albums, new NameDescComparator());
                        callback.onAlbumsSorted(albums);
                    }
                }
            } else if (field.equalsIgnoreCase("Last modifyDate")
                    && order.equalsIgnoreCase("Asending")) {
                if (albums.size() > 0) {
                    if (albums != null) {
                        Collections.sort(albums, new LastModifiedAscComparator());
                        callback.onAlbumsSorted(albums);
                    }
                }
            } else if (field.equalsIgnoreCase("Last modifyDate")
                    && order.equalsIgnoreCase("Desending")) {
                if (albums.size() > 0) {
                    if (albums != null) {
                        Collections.sort(albums, new LastModifiedDescComparator());
                        callback.onAlbumsSorted(albums);
                    }
                }

            }
            LoginPreferenceManager.saveString(activity, SORT_NAME_KEY, field);
            LoginPreferenceManager
                    .saveString(activity, SORT_TYPE_KEY, order);

        } catch (Exception e) {
        }
    }

    // album by last modified
    class LastModifiedDescComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Album ix1 = (Album) o1;
            Album ix2 = (Album) o2;

            // Reading the second album's file first makes the order newest first.
            // File.lastModified returns 0 for a missing path, so such albums sort last.
            File file1 = new File(ix2.path);
            File file2 = new File(ix1.path);
            Date date1 = new Date(file1.lastModified());
            Date date2 = new Date(file2.lastModified());
            int flag = date1.compareTo(date2);
            return flag;
        }
    }

    class LastModifiedAscComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Album ix1 = (Album) o1;
            Album ix2 = (Album) o2;

            // Oldest first. Example: times 200 for ix1 and 100 for ix2 give a positive result, so
            // the album at 100 is placed first. Missing paths have time 0 and come first.
            File file1 = new File(ix1.path);
            File file2 = new File(ix2.path);
            Date date1 = new Date(file1.lastModified());
            Date date2 = new Date(file2.lastModified());
            int flag = date1.compareTo(date2);
            return flag;

        }

    }

    // album by name
    class NameDescComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Album ix1 = (Album) o1;
            Album ix2 = (Album) o2;

            // Names are the last path segment. Swapping the albums gives Z to A ignoring case, so
            // "Zoo" comes before "beach".
            String name1 = new File(ix2.path).getName();
            String name2 = new File(ix1.path).getName();

            int flag = name1.compareToIgnoreCase(name2);
            return flag;
        }
    }

    class NameAscComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            Album ix1 = (Album) o1;
            Album ix2 = (Album) o2;

            // A to Z ignoring case: "/x/Zoo" and "/y/beach" compare as "Zoo" and "beach", so beach
            // comes first.
            String name1 = new File(ix1.path).getName();
            String name2 = new File(ix2.path).getName();

            int flag = name1.compareToIgnoreCase(name2);
            return flag;
        }
    }

}
