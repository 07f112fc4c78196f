package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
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

import java.util.ArrayList;

/**
 * Adapter for the hidden images
 */
public class HidePhotoAdapter extends BaseAdapter {


    /**
     * Callback notified of clicks on the grid items
     */
    public OnClickHideCallback<ArrayList<Image>, Integer, Boolean, View> callback;
    /**
     * The same list is shared with the caller; this class keeps no copy of it.
     */
    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected ArrayList<Image> items;
    protected int imageSize;

    /**
     * Constructs a new {@link HidePhotoAdapter} with basic details
     *
     * @param activity context of the activity
     * @param context  context of the activity
     * @param items    list of the images
     */
    public HidePhotoAdapter(Activity activity, Context context, ArrayList<Image> items) {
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

        // isSelected selects whether the alpha overlay shows, and it is set on each bind so recycled
        // rows stay in step.
        if (items.get(position).isSelected) {
            holder.alphaOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.alphaOverlay.setVisibility(View.GONE);
        }

        // Unlike the other adapters, this load neither clears the view first nor sets a size.
        Glide.with(context)
                .load(items.get(position).path)
                .placeholder(R.color.white)
                .into(holder.photoImage);


        /**
         * Click on an image: album entries pass their own image list
         */
        holder.photoImage.setOnClickListener(new View.OnClickListener() {
            // Listeners are replaced on each bind, so the captured position always matches this
            // row's current item.
            @Override
            public void onClick(View view) {
                try {
                    // An album passes its own list images from index 0; otherwise the whole
                    // adapter list is passed with the position.
                    if (items.get(position).isFolder) {
                        callback.onHideClick(items.get(position).images, 0, true);
                    } else {
                        callback.onHideClick(items, position, false);
                    }

                } catch (Exception e) {
                    // Exceptions are caught, including the one raised when no callback has been
                    // set.
                    e.printStackTrace();
                }
            }
        });

        // Album entries show their name and item count, for example "(5)"; other entries hide
        // that block.
        if (items.get(position).isFolder) {
            holder.albumLayout.setVisibility(View.VISIBLE);
            holder.albumSize.setText("(" + items.get(position).images.size() + ")");
            holder.albumName.setText(items.get(position).name);
        } else {
            holder.albumLayout.setVisibility(View.GONE);
        }


        holder.photoImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    // Both branches pass the whole list; only the boolean differs.
                    if (items.get(position).isFolder) {
                        callback.onHideAction(items, position, true);
                    } else {
                        callback.onHideAction(items, position, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning true keeps the regular click from running after a long click.
                return true;
            }
        });


        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This has no null check or try block, so a missing callback throws on click.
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
