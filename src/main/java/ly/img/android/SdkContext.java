/*
 * Holds static state for the whole process: the application Context, a RenderScript instance
 * created on demand, and the SDK version string. init must run first: it stores the context, runs
 * PESDKInit.init by reflection and reads its VERSION_NAME, then gives the license file name to
 * Authorizer and verifies it. Accessors that need the context go through getContext, which throws
 * until init has stored one; getResources is the exception and falls back instead.
 */
package ly.img.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.renderscript.RenderScript;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ly.img.android.authorization.Authorizer;

@SuppressWarnings("unused")
public class SdkContext {
    private static Context context;
    private static RenderScript renderScript = null;
    private static String version = null;

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return getContext().getSharedPreferences(name, mode);
    }

    public static Resources getResources() {
        // Before init, system resources are returned instead of throwing, so only framework
        // resources can be reached at that point.
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public static Bitmap prepareBitmap(Bitmap bitmap) {
        return BitmapHelper.prepareBitmap(bitmap);
    }

    public static Object getSystemService(String name) {
        return getContext().getSystemService(name);
    }

    public static void init(Context context, String licenseFileName) {
        try {
            // Class.forName initializes AsyncTask on the calling thread; any failure is swallowed
            // and init carries on.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignored) {
        }

        SdkContext.context = context;

        try {
            // Any reflection failure, including a missing class, method or field, is rethrown
            // wrapped in RuntimeException; by then context is already set, but version is
            // unchanged and the license has not been verified.
            Class<?> pesdkInitClass = Class.forName("ly.img.android.PESDKInit");

            Method method = pesdkInitClass.getDeclaredMethod("init");
            method.setAccessible(true);
            method.invoke(null);

            Field String = pesdkInitClass.getDeclaredField("VERSION_NAME");
            String.setAccessible(true);
            version = (java.lang.String) String.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // The file name is assigned before verify() is called.
        Authorizer.licenseFileName = licenseFileName;
        Authorizer.getInstance().verify();
    }

    public static boolean isFeatureEnabled(Feature feature) {
        return Authorizer.getInstance().hasFeature(feature);
    }

    public static RenderScript getRenderScript() {
        // The first call creates the instance from the stored context at low priority, with both
        // handlers attached; later calls return that same instance.
        if (renderScript == null) {
            renderScript = RenderScript.create(getContext());
            renderScript.setPriority(RenderScript.Priority.LOW);
            renderScript.setErrorHandler(new SdkContext.ErrorHandler());
            renderScript.setMessageHandler(new SdkContext.MessageHandler());
        }
        return renderScript;
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getSanitizedVersion() {
        String[] temp;
        String delimiter = "[.]";
        // A null version, as before init, becomes "", so split yields one empty part and the
        // result is "".
        if (version == null) {
            version = "";
        }

        temp = version.split(delimiter);

        StringBuilder s = new StringBuilder();
        int i = 0;
        for (String aTemp : temp) {
            // Rejoins the dot-separated parts with dots and strips every & and ?; for example,
            // "5.0?.2&" splits into "5", "0?" and "2&" and becomes "5.0.2".
            s.append((i++ == 0) ? "" : ".").append(aTemp.replace("&", "").replace("?", ""));
        }

        return s.toString();
    }

    public static Context getContext() {
        if (context == null)
            throw new RuntimeException("Please Call PESDK.init() in Application onCreate");
        return context;
    }

    /**
     * Delegates to countEdit on the shared Authorizer instance; it does not touch the context or
     * the RenderScript instance.
     */
    public static void release() {
        Authorizer.getInstance().countEdit();
    }

    private static class ErrorHandler extends RenderScript.RSErrorHandler {
        @Override
        public void run() {
            String errorString = "RenderscriptError:" + mErrorNum + " - " + mErrorMessage;
        }
    }

    /**
     * The run body is empty, so messages sent from scripts are received and then dropped.
     */
    private static class MessageHandler extends RenderScript.RSMessageHandler {
        @Override
        public void run() {
        }
    }
}
