/*
 * Feeds a ViewPager with one zoomable page per Image in the list, loading each file path through
 * Glide. instantiateItem inflates and attaches a page and returns that view as the pager's key
 * object, which isViewFromObject matches by identity and destroyItem detaches.
 */
package com.ralvovo.gallery.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.view.TouchImageView;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class CustomPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<Image> images;

    public CustomPagerAdapter(Context context, ArrayList<Image> images) {
        this.context = context;
        this.images = images;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The key object is the page root returned by instantiateItem, so identity comparison is
        // enough; the cast requires the pager_item layout's root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.pager_item, container, false);
        TouchImageView imageView = (TouchImageView) itemView.findViewById(R.id.imageView);
        container.addView(itemView);
        // The extension is the text after the last dot of the file name, e.g. "clip.GIF" gives
        // "GIF", and a name with no dot gives an empty string that falls to the still-image
        // branch.
        String extension = FilenameUtils.getExtension(new File(this.images.get(position).path).getName());
        // Only exact all-lowercase or all-uppercase matches count, so "anim.Gif" is loaded as a
        // still image.
        if (extension.equals("gif") || extension.equals("GIF")) {
            // GIFs play animated, skip Glide's disk cache and are center-cropped.
            Glide.with(this.context).load(this.images.get(position).path).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().centerCrop().into(imageView);
        } else {
            Glide.with(this.context).load(this.images.get(position).path).placeholder(R.drawable.image_place_holder).crossFade().into(imageView);
        }
        return itemView;
    }

    @Override
    public final void destroyItem(ViewGroup container, Object object) {
        container.removeView(((LinearLayout) object));
    }

    /**
     * Drops the references to the list and the context once the viewer is left
     */
    public final void release() {
        images = null;
        context = null;
    }
}
