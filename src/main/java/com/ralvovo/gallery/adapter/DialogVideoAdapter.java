/*
 * Fills a grid of DialogAlbum entries for the video selection screen, inflating a new row on each
 * getView call. Each row shows bucketName, the size of imagePaths in parentheses, and the
 * coverPath image loaded with Glide. The single constructor keeps the albums and the activity and
 * fills a static LayoutInflater, so each new instance replaces the inflater for every instance.
 * Covers are sized to imageSize, which is 0 until setImageSize is called.
 */
package com.ralvovo.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvovo.gallery.activity.InnerVideoSelectActivity;
import com.ralvovo.gallery.model.DialogAlbum;
import com.ralvovo.quickpicture.photogallery.R;

import java.util.ArrayList;

public class DialogVideoAdapter extends BaseAdapter {


    ArrayList<DialogAlbum> albums;
    Activity activity;
    protected int imageSize;
    /**
     * Static, so one inflater serves all instances and each construction overwrites it.
     */
    private static LayoutInflater inflater = null;
    private Typeface typeface;

    public final void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public DialogVideoAdapter(InnerVideoSelectActivity innerVideoSelectActivity, ArrayList<DialogAlbum> albums) {
        this.albums = albums;
        activity = innerVideoSelectActivity;

        inflater = (LayoutInflater) innerVideoSelectActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position as an Integer, not the DialogAlbum it indexes.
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
        // The font is loaded from assets again on each bind.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
        // convertView is never reused, so each call builds a new row and holder.
        rowView = inflater.inflate(R.layout.image_album_grid_row, null);
        holder.albumName = (TextView) rowView.findViewById(R.id.text_view_album_name);
        holder.albumImage = (ImageView) rowView.findViewById(R.id.image_view_album_image);
        holder.albumSize = (TextView) rowView.findViewById(R.id.text_view_album_size);

        holder.albumName.setText(albums.get(position).bucketName);
        holder.albumName.setTypeface(typeface);
        // The label shows the size of the imagePaths list in parentheses.
        holder.albumSize.setText("(" + albums.get(position).imagePaths.size() + ")");
        holder.albumSize.setTypeface(typeface);

        // Any load still pending on the view is cancelled before the cover request starts.
        Glide.clear(holder.albumImage);
        Glide.with(activity).
                load(albums.get(position).coverPath)
                .placeholder(R.color.white)
                .override(200,200)
                .crossFade()
                .centerCrop()
                .into(holder.albumImage);
        holder.albumImage.getLayoutParams().width = imageSize;
        holder.albumImage.getLayoutParams().height = imageSize;

        return rowView;
    }

}
