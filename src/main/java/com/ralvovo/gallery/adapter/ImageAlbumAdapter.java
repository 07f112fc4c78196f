package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvovo.gallery.callback.OnClickCallback;
import com.ralvovo.gallery.model.Album;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Image album adapter class
 */
public class ImageAlbumAdapter extends ImageAlbumGenericAdapter<Album> {

    /**
     * Callback
     */
    public OnClickCallback<ArrayList<Album>, Integer, View> callback;

    /**
     * Constructs a new {@link ImageAlbumAdapter} with context
     *
     * @param activity  activity context
     * @param context   context of the application or activity
     * @param albumlist albums
     */
    public ImageAlbumAdapter(Activity activity, Context context, ArrayList<Album> albumlist) {
        super(activity, context, albumlist);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {


        // The font asset is loaded again from assets on every bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.image_album_grid_row, null);
            holder = new ViewHolder();
            holder.albumImage = (ImageView) view.findViewById(R.id.image_view_album_image);
            holder.albumName = (TextView) view.findViewById(R.id.text_view_album_name);
            holder.albumSize = (TextView) view.findViewById(R.id.text_view_album_size);
            holder.alphaOverlay = (ImageView) view.findViewById(R.id.view_alpha);
            holder.moreButton = (ImageView) view.findViewById(R.id.btnMoreDetails);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.albumImage.getLayoutParams().width = imageSize;
        holder.albumImage.getLayoutParams().height = imageSize;

        try {
            // isSelected drives the overlay, and it is reset on each bind for recycled rows.
            if (items.get(position).isSelected) {
                holder.alphaOverlay.setVisibility(View.VISIBLE);
            }else {
                holder.alphaOverlay.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }

        try {
            holder.albumName.setText(items.get(position).name);
            holder.albumName.setTypeface(typeface);
        }catch (Exception e){
        }

        try {
            // The count label shows the size of the list images, for example "(8)".
            holder.albumSize.setText("(" + items.get(position).images.size() + ")");
            holder.albumSize.setTypeface(typeface);
        }catch (Exception e){
        }

        try {
            // This entry is matched by its exact label; its coverPath is loaded with no disk cache, so
            // a fresh image shows on every bind.
            if (items.get(position).name.equals("Take Photo")) {
                Glide.with(context)
                        .load(items.get(position).coverPath)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .crossFade()
                        .centerCrop()
                        .into(holder.albumImage);

            } else {
                // Other albums treat coverPath as a file path and load a 200 by 200 thumbnail.
                File file = new File(items.get(position).coverPath);
                Uri uri = Uri.fromFile(file);

                Glide.with(context)
                        .load(uri)
                        .placeholder(R.color.white)
                        .override(200, 200)
                        .crossFade()
                        .centerCrop()
                        .into(holder.albumImage);
            }

        }catch (Exception e){
        }


        /**
         * Click on the more-details button
         */
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three listeners check for a null callback, so clicks do nothing until one is
                // set.
                if (callback != null) {
                    callback.onItemMenuClick(items, position, view);
                }

            }
        });


        /**
         * Simple on click of the images
         */
        holder.albumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onItemClick(items, position);
                }
            }
        });

        /**
         * On long click of the images
         */
        holder.albumImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback != null) {
                    callback.onItemLongClick(items, position);
                }
                // Returning false lets the plain click fire after the long click.
                return false;
            }
        });
        return view;
    }

    /**
     * Holds the views of one grid row
     */
    private static class ViewHolder {
        ImageView albumImage;
        TextView albumName;
        TextView albumSize;
        ImageView alphaOverlay;
        ImageView moreButton;
    }

}
