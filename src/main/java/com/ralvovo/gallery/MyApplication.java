/*
 * Runs once at process start to set up crash reporting, the orientation sensor and the photo
 * editor SDK resources, then opens a private preferences file with a static editor. It keeps
 * itself in a static field for getInstance.
 */
package com.ralvovo.gallery;

import android.app.Application;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import ly.img.android.PESDK;
import ly.img.android.ui.utilities.OrientationSensor;

public class MyApplication extends Application {

    private static MyApplication instance;

    static SharedPreferences preferences;
    static SharedPreferences.Editor preferencesEditor;
    final String prefsName = "songcutter";

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        // Preload the AsyncTask class
        try {
            // Loads the class early on the main thread; any failure is ignored so startup goes on.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        // getInstance returns null until onCreate reaches this line.
        instance = this;
        OrientationSensor.initSensor(this);
        PESDK.getAppResource().finishPreloading();
        preferences = this.getSharedPreferences(prefsName, MODE_PRIVATE);
        // The editor is shared by every caller in the package; changes take effect only after
        // commit or apply.
        preferencesEditor = preferences.edit();
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }
}
