/*
 * Base activity that obtains write access to external storage and reports the outcome to
 * subclasses through onPermissionGranted and onPermissionDenied, both empty by default. A subclass
 * sets its root view, then calls requestStoragePermission; an existing grant is reported at once,
 * otherwise the system dialog runs and its answer arrives in onRequestPermissionsResult. On denial
 * a Snackbar offers either to ask again or to open the app's settings page.
 */
package com.ralvovo.gallery.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ralvovo.quickpicture.photogallery.R;

public class HelperActivity extends BaseActivity {

    private final int retryCount = 4;
    final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected View rootView;


    protected final void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestcode, String[] requestedPermissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestcode, requestedPermissions, grantResults);
        // Success needs request code 1000 and a first result that is not denied; an empty result
        // array or any other request code takes the denial path.
        if (requestcode == 1000 && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            onPermissionGranted();
        } else {
            onPermissionDenied();

            // When the system reports that no rationale is due, another request would not show a
            // dialog, so the else branch links to the settings screen instead of re-requesting.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Snackbar.make(rootView, getString(R.string.permission_info)).setAction(getString(R.string.permission_ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ActivityCompat.requestPermissions(
                                HelperActivity.this,
                                permissions,
                                1000
                        );
                    }
                }).show();

            } else {

                Snackbar.make(rootView, getString(R.string.permission_force)).setAction(getString(R.string.permission_settings), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts(
                                getString(R.string.permission_package),
                                getPackageName(),
                                null
                        );
                        // Keeps the settings screen out of the back stack once the user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setData(uri);
                        startActivityForResult(intent, 1000);

                    }
                }).show();
            }
        }
    }

    protected void onPermissionGranted() {
    }

    protected void onPermissionDenied() {
    }

    /**
     * Must be called before a denial is handled, because both Snackbars attach to rootView.
     */
    protected final void setRootView(View view) {
        rootView = view;
    }
}
