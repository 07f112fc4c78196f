// Stand-in for the photo-editor SDK's image fitting helper (ly.img.android.sdk.utils).
package ly.img.android.sdk.utils;

import android.graphics.Rect;

public class ImageViewUtil {
    /**
     * Returns the rect of a bitmap fitted and centered inside the view, as ImageView's centerInside.
     */
    public static Rect getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        float scale = Math.min(1f, Math.min(viewWidth / (float) bitmapWidth, viewHeight / (float) bitmapHeight));
        int width = Math.round(bitmapWidth * scale);
        int height = Math.round(bitmapHeight * scale);
        int left = (viewWidth - width) / 2;
        int top = (viewHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
