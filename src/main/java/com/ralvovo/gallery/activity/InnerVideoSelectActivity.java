package com.ralvovo.gallery.activity;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.BaseAdapter;

import com.ralvovo.gallery.adapter.DialogVideoAdapter;
import com.ralvovo.gallery.model.DialogAlbum;
import com.ralvovo.gallery.utils.Utills;
import com.ralvovo.quickpicture.photogallery.R;

import java.util.ArrayList;

/**
 * The video version of InnerImageSelectActivity: the same screen over the videos of one bucket.
 * Hiding goes to the video vault, and sortedImages (inherited) is the list ImageEditor shows.
 */
public class InnerVideoSelectActivity extends InnerImageSelectActivity {

    public InnerVideoSelectActivity() {
        mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        lockDirectory = Utills.backupVideoDirectory;
        viewerName = "InnerVideoSelectActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo editor takes only images.
        ((View) findViewById(R.id.edit_ic).getParent()).setVisibility(View.GONE);
    }

    @Override
    BaseAdapter dialogAdapter(ArrayList<DialogAlbum> albums, int imageSize) {
        DialogVideoAdapter adapter = new DialogVideoAdapter(this, albums);
        adapter.setImageSize(imageSize);
        return adapter;
    }
}
