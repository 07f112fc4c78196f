package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter class for images under specific album
 *
 * @param <T> - custom Data type
 */
public abstract class AllImageGenericAdapter<T> extends BaseAdapter {

    /**
     * allItems and items start out as the same list object, so a change made through one shows in
     * the other.
     */
    ArrayList<T> allItems;
    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected ArrayList<T> items;
    protected int imageSize;

    /**
     * Constructor
     *
     * @param activity Context of activity
     * @param context  Context of activity
     * @param items    list of images
     */
    public AllImageGenericAdapter(Activity activity, Context context, ArrayList<T> items) {
        this.items = items;
        this.allItems = items;
        this.context = context;
        this.activity = activity;
        // The inflater is taken from the context passed in, not from the activity.
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // This throws once release() has set items to null, so the adapter must not be bound after
        // release.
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
     * set image view size
     *
     * @param imageSize width and height of the image views
     */
    public final void setImageSize(int imageSize) {
        // Only later getView calls pick up the new size; rows already shown keep the old one.
        this.imageSize = imageSize;
    }

    /**
     * Release resources
     */
    public final void release() {
        // allItems and inflater are not cleared here, so the list can still be reached through
        // allItems.
        items = null;
        context = null;
        activity = null;
    }
}
