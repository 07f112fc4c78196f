/*
 * Gives app code static access to the SDK's context, resources, RenderScript, system services,
 * feature flags and setup, and keeps no state of its own.
 */
package ly.img.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.renderscript.RenderScript;

/**
 * These are static entry points, and each one only forwards to SdkContext.
 */
public class PESDK {
    public static Bitmap checkFitting(Bitmap bitmap) {
        // Returns whatever SdkContext.prepareBitmap gives back, which need not be the same bitmap.
        return SdkContext.prepareBitmap(bitmap);
    }

    public static Context getAppContext() {
        return SdkContext.getContext();
    }

    public static Resources getAppResource() {
        return SdkContext.getResources();
    }

    public static RenderScript getAppRsContext() {
        return SdkContext.getRenderScript();
    }

    public static Object getAppSystemService(String name) {
        return SdkContext.getSystemService(name);
    }

    public static boolean hasFeature(Feature feature) {
        return SdkContext.isFeatureEnabled(feature);
    }

    public static void init(Context context) {
        // Passes the fixed string "LICENSE" as the second argument to SdkContext.init.
        SdkContext.init(context, "LICENSE");
    }

    public static void init(Context context, String str) {
        SdkContext.init(context, str);
    }

    public static void saveEdit() {
        // Despite its name, this only calls SdkContext.release.
        SdkContext.release();
    }
}
