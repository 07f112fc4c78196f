package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvovo.gallery.callback.OnClickHideCallback;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for the hidden videos
 */
public class HideVideoAdapter extends BaseAdapter {


    /**
     * Callback notified of clicks on the grid items
     */
    public OnClickHideCallback<ArrayList<Image>, Integer, Boolean, View> callback;
    protected ArrayList<Image> items;
    protected int imageSize;
    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;

    /**
     * Constructs a new {@link HideVideoAdapter} with basic details
     *
     * @param activity context of the activity
     * @param context  context of the activity
     * @param items    list of the images
     */
    public HideVideoAdapter(Activity activity, Context context, ArrayList<Image> items) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sets the image view size
     *
     * @param imageSize width and height of the image views
     */
    public final void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * This uses the same row layout and holder as HidePhotoAdapter; only the thumbnail loading
     * differs.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.hide_photo_grid_row, null);
            holder = new ViewHolder();
            holder.photoImage = (ImageView) view.findViewById(R.id.hide_photo_row_image);
            holder.alphaOverlay = (RelativeLayout) view.findViewById(R.id.view_alpha);
            holder.albumLayout = (RelativeLayout) view.findViewById(R.id.albumViewLayout);
            holder.albumName = (TextView) view.findViewById(R.id.text_view_album_name);
            holder.albumSize = (TextView) view.findViewById(R.id.text_view_album_size);
            holder.moreButton = (ImageView) view.findViewById(R.id.btnMoreDetails);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.photoImage.getLayoutParams().width = imageSize;
        holder.photoImage.getLayoutParams().height = imageSize;

        holder.alphaOverlay.getLayoutParams().width = imageSize;
        holder.alphaOverlay.getLayoutParams().height = imageSize;


        if (items.get(position).isSelected) {
            holder.alphaOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.alphaOverlay.setVisibility(View.GONE);
        }

        // path is treated as a filesystem path and turned into a file Uri; a null path throws here.
        File file = new File(items.get(position).path);
        Uri uri = Uri.fromFile(file);

        // This load does not clear the view first, unlike the other adapters.
        Glide.with(context)
                .load(uri)
                .placeholder(R.color.white)
                .override(200,200)
                .crossFade()
                .centerCrop()
                .into(holder.photoImage);

        /**
         * Album entries show their name and item count
         */
        if (items.get(position).isFolder) {
            // The album count comes from the entry's list images; a null list would throw while
            // binding.
            holder.albumLayout.setVisibility(View.VISIBLE);
            holder.albumSize.setText("(" + items.get(position).images.size() + ")");
            holder.albumName.setText(items.get(position).name);
        } else {
            holder.albumLayout.setVisibility(View.GONE);
        }




        /**
         * Click on an item: album entries pass their own item list
         */
        holder.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Album entries pass their own list images from index 0, while other entries
                    // pass the adapter list with the position.
                    if (items.get(position).isFolder) {
                        callback.onHideClick(items.get(position).images, 0, true);
                    } else {
                        callback.onHideClick(items, position, false);
                    }

                } catch (Exception e) {
                    // Failures, including a callback that was never set, are only printed.
                    e.printStackTrace();
                }
            }
        });

        holder.photoImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    if (items.get(position).isFolder) {
                        callback.onHideAction(items, position, true);
                    } else {
                        callback.onHideAction(items, position, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning true means no normal click follows the long click.
                return true;
            }
        });


        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call is not guarded, so the callback must be set before the button is
                // tapped.
                callback.onHideMenuClick(items, position, view);
            }
        });

        return view;
    }

    /**
     * Holds the views of one grid row
     */
    private static class ViewHolder {
        public ImageView photoImage;
        public RelativeLayout alphaOverlay;
        public RelativeLayout albumLayout;
        public TextView albumName;
        public TextView albumSize;
        ImageView moreButton;
    }
}
