package com.ralvovo.gallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.fragment.FragmentHome;
import com.ralvovo.quickpicture.photogallery.R;

/**
 * The launcher: owns the toolbar views the fragments drive and hosts FragmentHome.
 */
public class MainActivity extends BaseActivity {
    public static TextView titleText;
    public static View galleryOnlyView;
    public static View privateOnlyView;
    public static ImageView selectAllButton;
    public static View sortButton;
    public static View addAlbumButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        titleText = (TextView) findViewById(R.id.titleText);
        galleryOnlyView = findViewById(R.id.galleryOnlyView);
        privateOnlyView = findViewById(R.id.privateOnlyView);
        selectAllButton = (ImageView) findViewById(R.id.selectAllButton);
        sortButton = findViewById(R.id.sortButton);
        addAlbumButton = findViewById(R.id.addAlbumButton);
        titleText.setText("Gallery");
        findViewById(R.id.changePasswordButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChangePassword.class));
            }
        });
        applyFonts((ViewGroup) findViewById(android.R.id.content));
        Appdata.initInterstitialAd(this);
        if (savedInstanceState == null) {
            FragmentTransaction home = getSupportFragmentManager().beginTransaction();
            home.replace(R.id.main_container, new FragmentHome());
            home.commit();
        }
    }

    // An unlocked vault (2) is locked again (1) when the user leaves the app.
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        lockVault();
    }

    @Override
    protected void onDestroy() {
        lockVault();
        super.onDestroy();
    }

    private void lockVault() {
        if (preferences.getInt("isLockStatus") == 2) {
            preferences.putInt("isLockStatus", 1);
        }
    }
}
