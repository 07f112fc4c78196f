/*
 * Binds Image entries to a grid of square thumbnails, showing an overlay on selected ones and
 * passing taps and long presses to clickCallback with the current list and position. Filtering by
 * name runs through getFilter. The filter reads the inherited allItems and builds a list of
 * matches, then publishResults swaps that list into items and redraws. After that, getView and the
 * callbacks index the filtered list.
 */
package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralvovo.gallery.callback.OnClickCallback;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.quickpicture.photogallery.R;

import java.util.ArrayList;

public class InnerImageSelectAdapter extends InnerAlbumGenericAdapter<Image> implements Filterable {
    /**
     * Must be set before the user taps a tile, because a null callback throws inside the
     * listeners, where the exception is only printed.
     */
    public OnClickCallback<ArrayList<Image>, Integer, View> clickCallback;

    /**
     * Created on the first getFilter call and reused after that.
     */
    ValueFilter valueFilter;

    public InnerImageSelectAdapter(Activity activity, Context context, ArrayList<Image> items) {
        super(activity, context, items);
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder saved in the tag
        // spares later findViewById lookups.
        if (v == null) {
            v = inflater.inflate(R.layout.image_grid_row, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) v.findViewById(R.id.image_view_image_select);
            holder.alphaView = (RelativeLayout) v.findViewById(R.id.view_alpha);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Sizes are applied on every bind, recycled or not, so the image and the overlay both
        // match imageSize. With 240, both become 240 by 240 and the overlay covers the thumbnail
        // exactly.
        holder.imageView.getLayoutParams().width = imageSize;
        holder.imageView.getLayoutParams().height = imageSize;
        holder.alphaView.getLayoutParams().width = imageSize;
        holder.alphaView.getLayoutParams().height = imageSize;

        try {
            // Any exception here is ignored, which leaves the overlay as the recycled row last had
            // it.
            if (items.get(position).isSelected) {
                holder.alphaView.setVisibility(View.VISIBLE);
            } else {
                holder.alphaView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

        try {
            // Glide decodes at 150 by 150 whatever the tile size, shows the placeholder until the
            // load ends, then fades in a center-cropped image.
            Glide.with(context).load(items.get(position).path)

                    .placeholder(R.drawable.image_place_holder).override(150, 150).crossFade().centerCrop().into(holder.imageView);

        } catch (Exception e) {
        }


        // Listeners are set on each bind so they carry this call's position rather than the
        // position a recycled row was built for.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    clickCallback.onItemClick(items, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    clickCallback.onItemLongClick(items, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning true consumes the long press, so no plain click follows to toggle
                // the selection back.
                return true;
            }
        });

        return v;
    }

    /**
     * View Holder Class
     */
    private static class ViewHolder {
        public ImageView imageView;
        public RelativeLayout alphaView;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        /**
         * Android runs this off the main thread. Matching is case-insensitive on name, so "cat"
         * matches "Cat.jpg" and "BOBCAT.png". Each match is a new Image built from six fields,
         * while a null or empty constraint returns allItems itself.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Image> filterList = new ArrayList<Image>();
                for (int i = 0; i < allItems.size(); i++) {
                    if ((allItems.get(i).name.toUpperCase()).contains(constraint.toString().toUpperCase())) {

                        Image copy = new Image(allItems.get(i).id, allItems.get(i).name, allItems.get(i).path,allItems.get(i).folderPath,allItems.get(i).parentPath,allItems.get(i).isSelected);
                        filterList.add(copy);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = allItems.size();
                results.values = allItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. Replacing items changes what getView and the click
            // callbacks see until the next filter pass.
            items = (ArrayList<Image>) results.values;
            notifyDataSetChanged();
        }

    }
}
