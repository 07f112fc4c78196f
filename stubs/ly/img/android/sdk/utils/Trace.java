// Stand-in for the photo-editor SDK's trace log (ly.img.android.sdk.utils), handing on to Log.
package ly.img.android.sdk.utils;

import android.util.Log;

public class Trace {
    public static void out(String tag, Object... messages) {
        StringBuilder builder = new StringBuilder();
        for (Object message : messages) {
            builder.append(message);
        }
        Log.d(tag, builder.toString());
    }
}
