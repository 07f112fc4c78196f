/*
 * Base BaseAdapter that holds the item list, context, activity, inflater, font and thumbnail size
 * that subclasses read in getView. The count and the items come from items. items and allItems
 * start as the same list, so a subclass can point items elsewhere while allItems keeps the full
 * set.
 */
package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract  class VideoAlbumGenericAdapter<T> extends BaseAdapter {

    protected Context context;

    protected Activity activity;

    protected Typeface typeface;

    protected ArrayList<T> items;

    protected LayoutInflater inflater;

    protected  int itemSize;

    /**
     * Package-private, so only code in this package reads it directly.
     */
    ArrayList<T> allItems;

    public VideoAlbumGenericAdapter(Activity activity, Context context, ArrayList<T> items) {
        this.items = items;
        this.allItems = items;
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Get Provided Item Count
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Get Item by Position
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Get Id of Item
     */
    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids shift whenever the list changes.
        return i;
    }

    /**
     * Set Thumbnail Size of Items
     */
    public final void setItemSize(int imageSize) {
        this.itemSize = imageSize;
    }

    /**
     * Drops the references to the items, context and activity.
     */
    public final void release() {
        // Call this only when the adapter no longer backs a view, since getCount and getItem read
        // items.
        items = null;
        context = null;
        activity = null;
    }
}
