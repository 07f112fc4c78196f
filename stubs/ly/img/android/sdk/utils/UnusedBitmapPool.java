// Stand-in for the photo-editor SDK's bitmap pool (ly.img.android.sdk.utils); nothing is pooled.
package ly.img.android.sdk.utils;

import android.graphics.Bitmap;

public class UnusedBitmapPool {
    private static final UnusedBitmapPool instance = new UnusedBitmapPool();

    public static UnusedBitmapPool get() {
        return instance;
    }

    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }
}
