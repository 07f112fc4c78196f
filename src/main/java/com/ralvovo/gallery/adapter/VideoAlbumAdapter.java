/*
 * Binds Album entries to grid rows that show a cover thumbnail, the album name, its image count
 * and a selection overlay, and routes taps on the cover and the more button to clickCallback. Each
 * bind reuses a cached ViewHolder, reloads the shared font and sizes the cover from the inherited
 * itemSize. itemSize stays 0 until setItemSize is called. Every listener checks clickCallback for
 * null, so rows still work when no callback is set.
 */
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
import com.ralvovo.gallery.callback.OnClickCallback;
import com.ralvovo.gallery.model.Album;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;

public class VideoAlbumAdapter extends VideoAlbumGenericAdapter<Album> {
    public OnClickCallback<ArrayList<Album>, Integer, View> clickCallback;

    public VideoAlbumAdapter(Activity activity, Context context, ArrayList<Album> items) {
        super(activity, context, items);
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // Loads the font from assets on every bind and stores it in the inherited typeface field.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");

        ViewHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.image_album_grid_row, null);
            holder = new ViewHolder();
            holder.albumImage = (ImageView) v.findViewById(R.id.image_view_album_image);
            holder.nameText = (TextView) v.findViewById(R.id.text_view_album_name);
            holder.sizeText = (TextView) v.findViewById(R.id.text_view_album_size);
            holder.alphaView = (ImageView) v.findViewById(R.id.view_alpha);
            holder.moreButton = (ImageView) v.findViewById(R.id.btnMoreDetails);
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Only the cover is resized; the text views and the overlay keep their layout sizes.
        holder.albumImage.getLayoutParams().width = itemSize;
        holder.albumImage.getLayoutParams().height = itemSize;
        try {
            // An album with 12 images shows "(12)"; an exception here leaves whatever text the
            // recycled row already had.
            holder.sizeText.setText("(" + items.get(position).images.size() + ")");
            holder.sizeText.setTypeface(typeface);
        } catch (Exception e) {
        }


        try {
            holder.nameText.setText(items.get(position).name);
            holder.nameText.setTypeface(typeface);
        } catch (Exception e) {

        }

        try {
            if (items.get(position).isSelected) {
                holder.alphaView.setVisibility(View.VISIBLE);
            } else {
                holder.alphaView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }


        try {
            // Throws if coverPath is null; the catch keeps the row visible with no cover, clearing
            // what a recycled row showed before.
            Glide.with(context).load(Uri.fromFile(new File(items.get(position).coverPath)))
                    .placeholder(R.color.white).override(200, 200)
                    .crossFade()
                    .centerCrop().into(holder.albumImage);

        } catch (Exception e) {
            // Clearing cancels any request still pending for this view, so an older load cannot
            // finish later and replace the white fill.
            Glide.clear(holder.albumImage);
            holder.albumImage.setImageResource(R.color.white);

            e.printStackTrace();
        }
        // Listeners are rebound on each call so each one carries this row's position; the menu
        // click also passes the button view it came from.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onItemMenuClick(items, position, v);
                }
            }
        });


        holder.albumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onItemClick(items, position);
                }
            }
        });

        holder.albumImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onItemLongClick(items, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        return v;
    }

    /**
     * View Holder Class
     */
    private static class ViewHolder {
        TextView sizeText;
        ImageView albumImage;
        TextView nameText;
        ImageView alphaView;
        ImageView moreButton;
    }
}
