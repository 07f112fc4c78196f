/*
 * Binds each Image in the list to a square grid cell, reusing row views through a ViewHolder kept
 * in the view's tag. The context, inflater, items and imageSize come from AllImageGenericAdapter.
 * imageSize stays 0 until setImageSize is called, so it should be set before the grid binds rows.
 * Each bind shows the selection background only for selected images and loads the image path
 * through Glide as a 200 by 200 center-cropped thumbnail.
 */
package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.quickpicture.photogallery.R;

import java.util.ArrayList;

/**
 * Adapter class for images under specific album
 */
public class AllImageAdapter extends AllImageGenericAdapter<Image> {


    /**
     * Constructor
     *
     * @param activity - context of activity
     * @param context  - context of activity
     * @param items    - list of images
     */
    public AllImageAdapter(Activity activity,Context context, ArrayList<Image> items) {
        super(activity, context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // by setTag gives the cached child views without another lookup.
        if (view == null) {
            view = inflater.inflate(R.layout.image_select_row, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.image_view_image_select);
            holder.backgroundLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_bg);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The size is written on every bind because a recycled row may have been laid out before
        // setImageSize changed the value.
        holder.imageView.getLayoutParams().width = imageSize;
        holder.imageView.getLayoutParams().height = imageSize;

        holder.backgroundLayout.getLayoutParams().width = imageSize;
        holder.backgroundLayout.getLayoutParams().height = imageSize;

        // Both branches set visibility, so a recycled row never keeps the previous image's
        // selection state.
        try {
            if (items.get(position).isSelected) {
                holder.backgroundLayout.setVisibility(View.VISIBLE);
            }else {
                holder.backgroundLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }

        try {
            // Clearing first cancels any pending load into this recycled ImageView, so an older
            // request cannot finish over the new image.
            Glide.clear(holder.imageView);

            Glide.with(context)
                    .load(items.get(position).path)
                    .placeholder(R.color.white)
                    .override(200, 200)
                    .crossFade()
                    .centerCrop()
                    .into(holder.imageView);
        } catch (Exception e) {

        }
        return view;
    }

    private static class ViewHolder {
        public ImageView imageView;
        public RelativeLayout backgroundLayout;
    }
}
