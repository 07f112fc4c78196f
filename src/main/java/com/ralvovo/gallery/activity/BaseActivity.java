package com.ralvovo.gallery.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.gallery.utils.Utills;

import java.io.File;
import java.util.ArrayList;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.ui.activities.PhotoEditorBuilder;

/**
 * Shared setup for the app's screens: preferences, toolbar, typeface, sharing and the photo editor.
 */
public class BaseActivity extends AppCompatActivity {
    private final static int EDITOR_REQUEST_CODE = 222;
    protected Preferenc preferences;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new Preferenc(this);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Walks the tree depth-first and sets the app's typeface on every TextView.
     */
    public void applyFonts(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup)
                applyFonts((ViewGroup) view);
            else if (view instanceof TextView)
                ((TextView) view).setTypeface(typeface);
        }
    }

    public void shareImages(ArrayList<Image> images) {
        ArrayList<Uri> files = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            files.add(Uri.fromFile(new File(images.get(i).path)));
        }
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/*");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openEditor(String path) {
        // Edited output goes to Utills.photoDirectory with the "IMG_" prefix. The save policy
        // keeps the source and always writes a new file.
        File exportDir = new File(Utills.photoDirectory);
        exportDir.mkdirs();

        SettingsList settingsList = new SettingsList();
        settingsList.getSettingsModel(EditorLoadSettings.class)
                .setImageSourcePath(path, true)
                .getSettingsModel(EditorSaveSettings.class)
                .setExportDir(exportDir.getPath())
                .setExportPrefix("IMG_")
                .setSavePolicy(EditorSaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT);

        PhotoEditorBuilder builder = new PhotoEditorBuilder(this);
        builder.setSettingsList(settingsList);
        builder.startActivityForResult(this, EDITOR_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The editor returns the saved path under "RESULT_IMAGE_PATH". Scanning that one file
        // makes it appear in the MediaStore.
        if (resultCode == RESULT_OK && requestCode == EDITOR_REQUEST_CODE) {
            String resultPath = data.getStringExtra("RESULT_IMAGE_PATH");
            if (resultPath != null) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(new File(resultPath)));
                sendBroadcast(mediaScanIntent);
                Toast.makeText(this, "Image Save on: " + resultPath, Toast.LENGTH_LONG).show();
            }
        }
    }
}
