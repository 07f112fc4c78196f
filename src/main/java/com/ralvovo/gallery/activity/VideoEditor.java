package com.ralvovo.gallery.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ralvovo.gallery.fragment.HideVideoFragment;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays the vault's videos (HideVideoFragment.selectedVideos) from the tapped one; the media
 * controller's previous/next buttons step through the list and the counter reads "n/total".
 */
public class VideoEditor extends BaseActivity implements View.OnClickListener {

    private VideoView videoView;
    private TextView txtCurrentVideoNo;
    private ArrayList<Image> videos;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_editor);
        Loger.log("video editor");
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar.findViewById(R.id.btnBack).setOnClickListener(this);
        setupToolbar(toolbar);
        txtCurrentVideoNo = (TextView) findViewById(R.id.txtCurrentImageNo);
        findViewById(R.id.btnShareImage).setOnClickListener(this);
        findViewById(R.id.btnDeleteImage).setOnClickListener(this);
        applyFonts((ViewGroup) findViewById(android.R.id.content));

        videos = HideVideoFragment.selectedVideos;
        MediaController mediaController = new MediaController(this);
        mediaController.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo((currentPosition + 1) % videos.size());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo((currentPosition + videos.size() - 1) % videos.size());
            }
        });
        videoView = (VideoView) findViewById(R.id.videoview);
        videoView.setMediaController(mediaController);
        playVideo(getIntent().getIntExtra("currenrtPosition", 0));
    }

    private void playVideo(int position) {
        currentPosition = position;
        txtCurrentVideoNo.setText((position + 1) + "/" + videos.size());
        videoView.setVideoPath(videos.get(position).path);
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnShareImage:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videos.get(currentPosition).path)));
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
                break;
            case R.id.btnDeleteImage:
                videoView.stopPlayback();
                new File(videos.get(currentPosition).path).delete();
                // The list is the vault grid's own, so the grid drops the entry too.
                videos.remove(currentPosition);
                HideVideoFragment.sharedAdapter.notifyDataSetChanged();
                Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT).show();
                if (videos.size() == 0) {
                    finish();
                } else {
                    playVideo(currentPosition % videos.size());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }
}
