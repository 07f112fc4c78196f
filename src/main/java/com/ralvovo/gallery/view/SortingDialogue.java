/*
 * Shows a dialog where the user picks a sort field and a direction for a list of images. It then
 * sorts that list in place, passes it to the callback and stores the choice. The constructor seeds
 * default choices, so showDialog can read the stored values without null checks. showDialog checks
 * the radio buttons that match the stored choice, and on Select it reads the checked buttons'
 * labels and calls applySort. applySort matches those labels against fixed strings to pick one of
 * four comparators. It can also be called directly to re-apply a saved choice.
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

import com.ralvovo.gallery.callback.SortingCallBack;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class SortingDialogue {
    ArrayList<Image> images = new ArrayList<Image>();
    Activity activity;
    SortingCallBack callback;

    /**
     * Stores "Name" and "Asending" only when nothing is stored under a key yet, so an earlier
     * choice survives. showDialog calls equalsIgnoreCase on these values and depends on them being
     * non-null.
     */
    public SortingDialogue(Activity act, ArrayList<Image> list,
                           SortingCallBack sortingCallBack) {
        activity = act;
        // The list is held by reference, so sorting reorders the caller's own list.
        images = list;
        callback = sortingCallBack;

        if (LoginPreferenceManager.loadString(activity,
                SortingDialogue.SORT_NAME_KEY) == null) {
            LoginPreferenceManager.saveString(activity,
                    SortingDialogue.SORT_NAME_KEY, "Name");
        }
        if (LoginPreferenceManager.loadString(activity,
                SortingDialogue.SORT_TYPE_KEY) == null) {
            LoginPreferenceManager.saveString(activity,
                    SortingDialogue.SORT_TYPE_KEY, "Asending");
        }
    }

    /**
     * These keys hold the same text as AlbumSortingDialogue's keys in the same preferences file,
     * so a choice made in either dialogue is what the other one shows.
     */
    public static String SORT_NAME_KEY = "Nameofsorting";

    public static String SORT_TYPE_KEY = "Typeofsorting";

    private Typeface typeface;

    public final void showDialog() {
        final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sortingdialog);
        dialog.setCancelable(true);
        // Here the font is set only on the title and the Select button; the four radio buttons
        // keep the font from the layout.
        typeface = Typeface.createFromAsset(activity.getAssets(),
                "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(typeface);
        final RadioGroup typeGroup = (RadioGroup) dialog
                .findViewById(R.id.myRadioGroup);

        RadioButton rdBtnLM = (RadioButton) dialog
                .findViewById(R.id.lastmodified);
        RadioButton rdBtnName = (RadioButton) dialog.findViewById(R.id.name);

        // Stored values are compared ignoring case; a value that matches neither label checks no
        // button in this code.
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
        RadioButton rdBtnDeAsending = (RadioButton) dialog
                .findViewById(R.id.descending);

        // The direction is restored the same way, from SORT_TYPE_KEY.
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
                // The checked buttons' label text, not their ids, is what applySort matches. The
                // labels must therefore read "Name" or "Last modifyDate" and "Asending" or
                // "Desending", ignoring case.
                int selectedTypeId = typeGroup.getCheckedRadioButtonId();
                RadioButton typeButton = (RadioButton) typeGroup
                        .findViewById(selectedTypeId);
                String mType = typeButton.getText().toString();
                int selectedId = type.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) type
                        .findViewById(selectedId);

                String sortType = radioButton.getText().toString();

                applySort(mType, sortType);
            }
        });
        dialog.show();
    }

    /**
     * Example: applySort("Last modifyDate", "asending") takes the third branch and sorts oldest
     * first. The choice is saved after the branches even if no branch matched or the list was
     * empty. If sorting or the callback throws, the method returns without saving.
     */
    public final void applySort(String field, String order) {

        try {
            if (field.equalsIgnoreCase("Name")
                    && order.equalsIgnoreCase("Asending")) {
                if (images.size() > 0) {
                    if (images != null) {
                        // Collections.sort is stable, so images that compare equal keep their
                        // current relative order.
                        Collections.sort(images, new NameAscComparator());
                        // The callback gets the same list object that was sorted in place, and
                        // only when a branch matched and the list is non-empty.
                        callback.onImagesSorted(images);
                    }
                }
            } else if (field.equalsIgnoreCase("Name")
                    && order.equalsIgnoreCase("Desending")) {
                if (images.size() > 0) {
                    if (images != null) {
                        Collections.sort(images, new NameDescComparator());
                        callback.onImagesSorted(images);
                    }
                }
            } else if (field.equalsIgnoreCase("Last modifyDate")
                    && order.equalsIgnoreCase("Asending")) {
                if (images.size() > 0) {
                    if (images != null) {
                        // LastModifiedAscComparator also swaps its arguments and reverses the
                        // compare, so it sorts oldest first.
                        Collections.sort(images, new LastModifiedAscComparator());
                        callback.onImagesSorted(images);
                    }
                }
            } else if (field.equalsIgnoreCase("Last modifyDate")
                    && order.equalsIgnoreCase("Desending")) {
                if (images.size() > 0) {
                    if (images != null) {
                        Collections.sort(images, new LastModifiedDescComparator());
                        callback.onImagesSorted(images);
                    }
                }

            }
            LoginPreferenceManager.saveString(activity, SORT_NAME_KEY, field);
            LoginPreferenceManager
                    .saveString(activity, SORT_TYPE_KEY, order);

        } catch (Exception e) {
        }
    }



    // image by last modified
    class LastModifiedDescComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Image ix1 = (Image) o1;
            Image ix2 = (Image) o2;

            // Taking the second image's file first makes the order newest first. Example: times
            // 100 for ix1 and 200 for ix2 give 1, so the 200 image goes first. A missing file
            // reads as 0 and sorts last.
            File file1 = new File(ix2.path);
            File file2 = new File(ix1.path);
            Date d1 = new Date(file1.lastModified());
            Date d2 = new Date(file2.lastModified());

            int flag = d1.compareTo(d2);
            return flag;
        }
    }

    class LastModifiedAscComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Image ix1 = (Image) o1;
            Image ix2 = (Image) o2;

            // Example: ix1 at 100 and ix2 at 200 give d1 = 200 and d2 = 100, and d2.compareTo(d1)
            // is -1, so ix1 stays ahead. Missing files read as 0 and come first.
            File file1 = new File(ix2.path);
            File file2 = new File(ix1.path);
            Date d1 = new Date(file1.lastModified());
            Date d2 = new Date(file2.lastModified());

            int flag = d2.compareTo(d1);
            // Swapped file order plus reversed compare gives oldest first.
            return flag;

        }

    }

    // image by name
    class NameDescComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Image ix1 = (Image) o1;
            Image ix2 = (Image) o2;

            // Compares the last path segments with the images swapped, giving Z to A ignoring
            // case, so "Zoo" comes before "beach".
            String name1 = new File(ix2.path).getName();
            String name2 = new File(ix1.path).getName();

            int flag = name1.compareToIgnoreCase(name2);
            return flag;

        }

    }

    class NameAscComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            Image ix1 = (Image) o1;
            Image ix2 = (Image) o2;

            // A to Z ignoring case on the last path segment: "/p/Zoo.jpg" and "/q/beach.jpg" put
            // "beach.jpg" first.
            String name1 = new File(ix1.path).getName();
            String name2 = new File(ix2.path).getName();

            int flag = name1.compareToIgnoreCase(name2);
            return flag;

        }

    }
}
