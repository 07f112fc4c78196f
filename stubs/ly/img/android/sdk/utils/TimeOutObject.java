// Stand-in for the photo-editor SDK's delayed callback (ly.img.android.sdk.utils), handing on to a main-looper Handler.
package ly.img.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class TimeOutObject<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback<T> callback;

    public TimeOutObject<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Calls back once after the delay; a new time-out replaces a pending one.
     */
    public void setTimeOut(int delayMillis, final T object) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onTimeOut(object);
            }
        }, delayMillis);
    }

    public interface Callback<T> {
        void onTimeOut(T object);
    }
}
