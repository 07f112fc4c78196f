/*
 * Fills a dialog grid with DialogAlbum entries, one new row per getView call. Each row shows
 * bucketName, the size of imagePaths in parentheses, and the coverPath image loaded through Glide.
 * Either constructor stores the albums and the activity and takes a LayoutInflater from the
 * activity. That inflater is static, so every instance shares it and each construction replaces
 * it. The cover is sized to imageSize, which stays 0 until setImageSize is called.
 */
package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvovo.gallery.activity.InnerImageSelectActivity;
import com.ralvovo.gallery.model.DialogAlbum;
import com.ralvovo.quickpicture.photogallery.R;

import java.util.ArrayList;

public class DialogAlbumAdapter extends BaseAdapter {


    ArrayList<DialogAlbum> albums;
    Activity activity;
    protected int imageSize;
    /**
     * Shared by all instances of this class; the last constructor call decides which activity's
     * inflater every instance uses.
     */
    private static LayoutInflater inflater = null;
    private Typeface typeface;

    public final void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * Both constructors do the same work; they differ only in the activity type they accept.
     */
    public DialogAlbumAdapter(InnerImageSelectActivity innerImageSelectActivity, ArrayList<DialogAlbum> albums) {
        this.albums = albums;
        activity = innerImageSelectActivity;

        inflater = (LayoutInflater) innerImageSelectActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DialogAlbumAdapter(FragmentActivity fragmentActivity, ArrayList<DialogAlbum> albums) {
        this.albums = albums;
        activity = fragmentActivity;

        inflater = (LayoutInflater) fragmentActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the DialogAlbum at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView albumName;
        ImageView albumImage;
        TextView albumSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        Holder holder = new Holder();
        // The typeface is read from assets again on every getView call and stored in the field
        // before it is used.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
        // A fresh row is inflated each time and convertView is not used, so every call allocates a
        // new Holder and new views.
        rowView = inflater.inflate(R.layout.image_album_grid_row, null);
        holder.albumName = (TextView) rowView.findViewById(R.id.text_view_album_name);
        holder.albumImage = (ImageView) rowView.findViewById(R.id.image_view_album_image);
        holder.albumSize = (TextView) rowView.findViewById(R.id.text_view_album_size);
        holder.albumName.setText(albums.get(position).bucketName);
        holder.albumName.setTypeface(typeface);
        // The count shown is the size of the album's imagePaths list, for example "(12)".
        holder.albumSize.setText("(" + albums.get(position).imagePaths.size() + ")");
        holder.albumSize.setTypeface(typeface);
         // Clearing the ImageView cancels any load still pending on it before the new cover
         // request starts.
         Glide.clear(holder.albumImage);
            Glide.with(activity).
                    load(albums.get(position).coverPath)
                    .placeholder(R.color.white)
                    .override(200,200)
                    .crossFade()
                    .centerCrop()
                    .into(holder.albumImage);
        // The square size is written after the load request is queued, so the view is sized to
        // imageSize before it is laid out.
        holder.albumImage.getLayoutParams().width = imageSize;
        holder.albumImage.getLayoutParams().height = imageSize;

        return rowView;
    }

}
