package com.ralvovo.gallery.view;

import android.app.Activity;
import android.graphics.Typeface;

import com.ralvovo.gallery.callback.SortingHideImageCallBack;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.LoginPreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Sorts a list of hidden images by file name or by last-modified date and reports the sorted list
 * through the callback. The chosen field and order are stored in preferences.
 */
public class SortingHideImageDialogue
{
    /**
     * The constructor replaces this list, and sorting then reorders the caller's list in place.
     */
    ArrayList<Image> images = new ArrayList<>();
    public Activity activity;
    SortingHideImageCallBack callback;
    /**
     * These keys have the same values as the ones in SortingHideVideoDialogue, so both dialogues
     * read and write the same stored sort choice.
     */
    public static String sortFieldKey = "Nameofsorting";
    public static String sortOrderKey = "Typeofsorting";
    public Typeface typeface;

    public SortingHideImageDialogue(Activity activity, ArrayList<Image> images, SortingHideImageCallBack callback)
    {
        this.activity = activity;
        this.images = images;
        this.callback = callback;
        // Defaults are written only when no value is stored yet, so an earlier choice is never
        // overwritten here.
        if (LoginPreferenceManager.loadString(this.activity, sortFieldKey) == null)
        {
            LoginPreferenceManager.saveString(this.activity, sortFieldKey, "Name");
        }
        if (LoginPreferenceManager.loadString(this.activity, sortOrderKey) == null)
        {
            LoginPreferenceManager.saveString(this.activity, sortOrderKey, "Asending");
        }
    }

    /**
     * The field and order strings are matched ignoring case against "Name" or "Last modifyDate",
     * and "Asending" or "Desending". Any other combination sorts nothing but is still saved.
     */
    public final void applySorting(String str, String str2)
    {

        try
        {
            // This compares the second argument's name to the first, so it gives the reverse of
            // plain name order.
            class NameDescComparator implements Comparator
            {
                public int compare(Object obj, Object obj1)
                {
                    Image psapplybean = (Image)obj1;
                    Image psapplybean1 = (Image)obj;
                    // Only the last path segment of path is compared, ignoring case. Ties keep
                    // their previous order, because Collections.sort is stable.
                    return (new File(psapplybean.path)).getName().compareToIgnoreCase((new File(psapplybean1.path)).getName());
                }
            }

            class NameAscComparator implements Comparator
            {
                public int compare(Object obj, Object obj1)
                {
                    Image psapplybean = (Image)obj;
                    Image psapplybean1 = (Image)obj1;
                    return (new File(psapplybean.path)).getName().compareToIgnoreCase((new File(psapplybean1.path)).getName());
                }
            }
            class LastModifiedDescComparator implements Comparator
            {

                public int compare(Object obj, Object obj1)
                {
                    Image psapplybean = (Image)obj;
                    Image psapplybean1 = (Image)obj1;
                    (new StringBuilder("compare 1 L Desending: ")).append(new Date((new File(psapplybean1.path)).lastModified()));
                    (new StringBuilder("compare 2 L Desending: ")).append(new Date((new File(psapplybean.path)).lastModified()));
                    // A missing file has lastModified 0, so it counts as the oldest.
                    return (new Date((new File(psapplybean1.path)).lastModified())).compareTo(new Date((new File(psapplybean.path)).lastModified()));
                }
            }
            class LastModifiedAscComparator implements Comparator
            {


                public int compare(Object obj, Object obj1)
                {
                    Image psapplybean = (Image)obj;
                    Image psapplybean1 = (Image)obj1;
                    (new StringBuilder("compare 1 L Asending: ")).append(new Date((new File(psapplybean1.path)).lastModified()));
                    (new StringBuilder("compare 2 L Asending: ")).append(new Date((new File(psapplybean.path)).lastModified()));
                    return (new Date((new File(psapplybean.path)).lastModified())).compareTo(new Date((new File(psapplybean1.path)).lastModified()));
                }
            }
            if (str.equalsIgnoreCase("Name") &&
                    str2.equalsIgnoreCase("Asending"))
            {
                // The callback fires only for a non-empty list.
                if (images.size() > 0 &&
                        images != null)
                {
                    Collections.sort(images, new NameAscComparator());
                    callback.onHiddenImagesSorted(images);
                }
            } else
            if (str.equalsIgnoreCase("Name") &&
                    str2.equalsIgnoreCase("Desending"))
            {
                if (images.size() > 0 &&
                        images != null)
                {
                    Collections.sort(images, new NameDescComparator());
                    callback.onHiddenImagesSorted(images);
                }
            } else
            if (str.equalsIgnoreCase("Last modifyDate") &&
                    str2.equalsIgnoreCase("Asending"))
            {
                if (images.size() > 0 &&
                        images != null)
                {
                    Collections.sort(images, new LastModifiedAscComparator());
                    callback.onHiddenImagesSorted(images);
                }
            } else
            if (str.equalsIgnoreCase("Last modifyDate") &&
                    str2.equalsIgnoreCase("Desending") &&
                    images.size() > 0 &&
                    images != null)
            {
                Collections.sort(images, new LastModifiedDescComparator());
                callback.onHiddenImagesSorted(images);
            }
            // The choice is saved even when no sort ran, such as with an empty list or unmatched
            // strings.
            LoginPreferenceManager.saveString(activity, sortFieldKey, str);
            LoginPreferenceManager.saveString(activity, sortOrderKey, str2);
            return;
        }
        catch (Exception e1)
        {
            return;
        }
    }
}
