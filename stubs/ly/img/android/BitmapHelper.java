// Stand-in for the photo-editor SDK's BitmapHelper (ly.img.android).
package ly.img.android;

import android.graphics.Bitmap;

public class BitmapHelper {
    /**
     * Returns the bitmap in ARGB_8888, copying it when it is in another format.
     */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
    }
}
