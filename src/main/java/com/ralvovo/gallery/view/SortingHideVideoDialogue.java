/*
 * Shows a sort dialog for the hidden-video list and sorts that list in place by file name or
 * last-modified time. The constructor seeds the preference keys with "Name" and "Asending" when
 * absent; showSortDialog reads those keys to pre-check the radio buttons and wires the confirm
 * button to ApplySortingVideoClickListener. That listener calls applySorting with the chosen
 * labels, which sorts, notifies the callback and saves the choice under the same keys, so the next
 * dialog opens on it. The key strings equal those in SortingHideImageDialogue.
 */
package com.ralvovo.gallery.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvovo.gallery.callback.SortingHideVideoCallBack;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class SortingHideVideoDialogue
{
    ArrayList<Image> videos = new ArrayList<>();
    public Activity activity;
    SortingHideVideoCallBack callback;
    public static String sortFieldKey = "Nameofsorting";
    public static String sortOrderKey = "Typeofsorting";
    public Typeface typeface;

    public SortingHideVideoDialogue(Activity activity, ArrayList<Image> videos, SortingHideVideoCallBack callback)
    {
        this.activity = activity;
        // The caller's list is kept, not copied, so sorting reorders it and the callback gets that
        // same object.
        this.videos = videos;
        this.callback = callback;
        if (LoginPreferenceManager.loadString(activity, sortFieldKey) == null)
        {
            LoginPreferenceManager.saveString(activity, sortFieldKey, "Name");
        }
        if (LoginPreferenceManager.loadString(activity, sortOrderKey) == null)
        {
            LoginPreferenceManager.saveString(activity, sortOrderKey, "Asending");
        }
    }

    /**
     * Shows the sort dialog with the stored choice checked; its button applies the new choice.
     */
    public final void showSortDialog()
    {
        Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sortingdialog);
        dialog.setCancelable(true);
        // The font is reloaded from assets on every call and kept in the public typeface field.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
        ((TextView) dialog.findViewById(R.id.txtTitle)).setTypeface(typeface);

        RadioGroup fieldGroup = (RadioGroup) dialog.findViewById(R.id.myRadioGroup);
        // The constructor stores a default when the key is absent, so a value is expected here; a
        // stored value matching neither label leaves this group with no button checked.
        String field = LoginPreferenceManager.loadString(activity, sortFieldKey);
        if (field.equalsIgnoreCase("Name"))
        {
            ((RadioButton) dialog.findViewById(R.id.name)).setChecked(true);
        } else if (field.equalsIgnoreCase("Last modifyDate"))
        {
            ((RadioButton) dialog.findViewById(R.id.lastmodified)).setChecked(true);
        }

        RadioGroup orderGroup = (RadioGroup) dialog.findViewById(R.id.mySortGroup);
        // Same pattern for the order: only "Asending" or "Desending", in any case, pre-checks a
        // button.
        String order = LoginPreferenceManager.loadString(activity, sortOrderKey);
        if (order.equalsIgnoreCase("Asending"))
        {
            ((RadioButton) dialog.findViewById(R.id.ascending)).setChecked(true);
        } else if (order.equalsIgnoreCase("Desending"))
        {
            ((RadioButton) dialog.findViewById(R.id.descending)).setChecked(true);
        }
        Button selectSort = (Button) dialog.findViewById(R.id.btnSelectSort);
        selectSort.setTypeface(typeface);
        // The listener keeps the groups and reads their checked buttons only at click time, so
        // changes the user makes in the open dialog count.
        selectSort.setOnClickListener(new ApplySortingVideoClickListener(this, dialog, fieldGroup, orderGroup));
        dialog.show();
    }

    /**
     * Same rules as the image version: four case-insensitive field and order pairs, no sort and no
     * callback for an empty list or any other pair, and the choice is saved unless an exception is
     * thrown, which is silently caught.
     */
    public final void applySorting(String field, String order)
    {

        try
        {
            class NameDescComparator implements Comparator<Image>
            {
                public int compare(Image first, Image second)
                {
                    // Reversed arguments turn the ascending name order into descending.
                    return (new File(second.path)).getName().compareToIgnoreCase((new File(first.path)).getName());
                }
            }

            class NameAscComparator implements Comparator<Image>
            {
                public int compare(Image first, Image second)
                {
                    // File names are compared character by character, ignoring case, not
                    // numerically: "clip10.mp4" sorts before "Clip2.mp4" because '1' precedes '2'.
                    return (new File(first.path)).getName().compareToIgnoreCase((new File(second.path)).getName());
                }
            }
            class LastModifiedDescComparator implements Comparator<Image>
            {

                public int compare(Image first, Image second)
                {
                    // A nonexistent file reports 0, so it sorts as oldest.
                    return (new Date((new File(second.path)).lastModified())).compareTo(new Date((new File(first.path)).lastModified()));
                }
            }
            class LastModifiedAscComparator implements Comparator<Image>
            {


                public int compare(Image first, Image second)
                {
                    // Date.compareTo orders by the millisecond value, so this sorts ascending by
                    // modification time; each comparison queries the file system.
                    return (new Date((new File(first.path)).lastModified())).compareTo(new Date((new File(second.path)).lastModified()));
                }
            }
            if (field.equalsIgnoreCase("Name") &&  order.equalsIgnoreCase("Asending"))
            {
                if (videos.size() > 0 &&  videos != null)
                {
                    Collections.sort(videos, new NameAscComparator());
                    callback.onHiddenVideosSorted(videos);
                }
            } else if (field.equalsIgnoreCase("Name") &&  order.equalsIgnoreCase("Desending"))
            {
                if (videos.size() > 0 &&  videos != null)
                {
                    Collections.sort(videos, new NameDescComparator());
                    callback.onHiddenVideosSorted(videos);
                }
            } else if (field.equalsIgnoreCase("Last modifyDate") &&  order.equalsIgnoreCase("Asending"))
            {
                if (videos.size() > 0 &&  videos != null)
                {
                    Collections.sort(videos, new LastModifiedAscComparator());
                    callback.onHiddenVideosSorted(videos);
                }
            } else if (field.equalsIgnoreCase("Last modifyDate") &&  order.equalsIgnoreCase("Desending") &&  videos.size() > 0 && videos != null)
            {
                // The empty-list check sits in this condition rather than in a nested if, with the
                // same effect: nothing is sorted and there is no callback.
                Collections.sort(videos, new LastModifiedDescComparator());
                callback.onHiddenVideosSorted(videos);
            }
            // Saved even when no branch sorted, so the dialog next opens on these labels.
            LoginPreferenceManager.saveString(activity, sortFieldKey, field);
            LoginPreferenceManager.saveString(activity, sortOrderKey, order);
        }
        catch (Exception e1)
        {

        }
    }
}
