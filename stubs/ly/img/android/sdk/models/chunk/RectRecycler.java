// Stand-in for the photo-editor SDK's Rect pool (ly.img.android.sdk.models.chunk); nothing is pooled.
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;

public class RectRecycler {
    public static Rect obtain(Rect rect) {
        return new Rect(rect);
    }

    public static Rect obtain(int left, int top, int right, int bottom) {
        return new Rect(left, top, right, bottom);
    }

    public static void recycle(Rect rect) {
    }
}
