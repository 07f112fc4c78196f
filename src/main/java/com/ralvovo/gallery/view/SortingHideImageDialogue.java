/*
 * Sorts a list of hidden images in place by file name or last-modified time and remembers the
 * chosen field and order in preferences. The constructor seeds the two preference keys with "Name"
 * and "Asending" when they are absent, so later reads find a value. applySorting picks one of four
 * comparators from the field and order strings, sorts the list, reports it through the callback,
 * then saves both strings. The key strings equal those in SortingHideVideoDialogue.
 */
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

public class SortingHideImageDialogue
{
    ArrayList<Image> images = new ArrayList<>();
    public Activity activity;
    SortingHideImageCallBack callback;
    public static String sortFieldKey = "Nameofsorting";
    public static String sortOrderKey = "Typeofsorting";
    public Typeface typeface;

    public SortingHideImageDialogue(Activity activity, ArrayList<Image> images, SortingHideImageCallBack callback)
    {
        this.activity = activity;
        // The caller's list itself is kept, so sorting reorders that list and the callback
        // receives the same object.
        this.images = images;
        this.callback = callback;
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
     * Matches field and order case-insensitively against four fixed pairs; any other pair sorts
     * nothing and calls no callback, but it is still saved. An empty list is also left alone with
     * no callback. Any exception, including one thrown by the callback, is swallowed and skips
     * saving the choice.
     */
    public final void applySorting(String field, String order)
    {

        try
        {
            class NameDescComparator implements Comparator
            {
                public int compare(Object o1, Object o2)
                {
                    Image second = (Image)o2;
                    Image first = (Image)o1;
                    // Arguments are reversed against NameAscComparator: for "a.jpg" and "B.jpg" it
                    // returns a positive value, so "B.jpg" sorts first.
                    return (new File(second.path)).getName().compareToIgnoreCase((new File(first.path)).getName());
                }
            }

            class NameAscComparator implements Comparator
            {
                public int compare(Object o1, Object o2)
                {
                    Image first = (Image)o1;
                    Image second = (Image)o2;
                    // Only the last path segment is compared, ignoring case, so the folders in the
                    // path do not affect the order.
                    return (new File(first.path)).getName().compareToIgnoreCase((new File(second.path)).getName());
                }
            }
            class LastModifiedDescComparator implements Comparator
            {

                public int compare(Object o1, Object o2)
                {
                    Image first = (Image)o1;
                    Image second = (Image)o2;
                    // A missing file has lastModified 0, so it counts as the oldest.
                    return (new Date((new File(second.path)).lastModified())).compareTo(new Date((new File(first.path)).lastModified()));
                }
            }
            class LastModifiedAscComparator implements Comparator
            {


                public int compare(Object o1, Object o2)
                {
                    Image first = (Image)o1;
                    Image second = (Image)o2;
                    // Wrapping the millisecond times in Date compares them as longs; each
                    // comparison asks the file system again.
                    return (new Date((new File(first.path)).lastModified())).compareTo(new Date((new File(second.path)).lastModified()));
                }
            }
            if (field.equalsIgnoreCase("Name") &&
                    order.equalsIgnoreCase("Asending"))
            {
                if (images.size() > 0 &&
                        images != null)
                {
                    // Collections.sort is stable, so items with equal keys keep their previous
                    // relative order.
                    Collections.sort(images, new NameAscComparator());
                    callback.onHiddenImagesSorted(images);
                }
            } else
            if (field.equalsIgnoreCase("Name") &&
                    order.equalsIgnoreCase("Desending"))
            {
                if (images.size() > 0 &&
                        images != null)
                {
                    Collections.sort(images, new NameDescComparator());
                    callback.onHiddenImagesSorted(images);
                }
            } else
            if (field.equalsIgnoreCase("Last modifyDate") &&
                    order.equalsIgnoreCase("Asending"))
            {
                if (images.size() > 0 &&
                        images != null)
                {
                    Collections.sort(images, new LastModifiedAscComparator());
                    callback.onHiddenImagesSorted(images);
                }
            } else
            if (field.equalsIgnoreCase("Last modifyDate") &&
                    order.equalsIgnoreCase("Desending") &&
                    images.size() > 0 &&
                    images != null)
            {
                Collections.sort(images, new LastModifiedDescComparator());
                callback.onHiddenImagesSorted(images);
            }
            // Saved even when no branch matched, so an unrecognized pair becomes the stored
            // choice.
            LoginPreferenceManager.saveString(activity, sortFieldKey, field);
            LoginPreferenceManager.saveString(activity, sortOrderKey, order);
        }
        catch (Exception e1)
        {
        }
    }
}
