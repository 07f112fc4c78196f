/*
 * Base class for album grid adapters. It keeps the state that subclasses read in getView: the
 * items list, the context, the activity, an inflater built from the context, imageSize and a
 * typeface. getCount and getItem read items, and each item's id is its position. After release
 * sets items to null, getCount and getItem throw NullPointerException.
 */
package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ImageAlbumGenericAdapter<T> extends BaseAdapter {

    protected Context context;

    protected Activity activity;

    protected LayoutInflater inflater;

    protected ArrayList<T> items;

    protected int imageSize;

    /**
     * Starts as the same list reference as items; release leaves it set.
     */
    ArrayList<T> allItems;

    /**
     * Subclasses assign this themselves; the base class never sets it.
     */
    protected Typeface typeface;

    public ImageAlbumGenericAdapter(Activity activity, Context context, ArrayList<T> items) {
        this.items = items;
        this.allItems = items;
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * Method to set image size
     *
     * @param imageSize Size of the image
     */
    public final void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * Method to release all the objects or references of particular object
     */
    public final void release() {
        // Clearing these drops the references to the list and the activity, so no method that
        // reads items may run afterwards.
        items = null;
        context = null;
        activity = null;
    }
}
