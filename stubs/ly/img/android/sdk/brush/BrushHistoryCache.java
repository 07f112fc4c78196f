// Stand-in for the photo-editor SDK's brush history cache (ly.img.android.sdk.brush); it caches nothing.
package ly.img.android.sdk.brush;

import android.graphics.Bitmap;

import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.models.GlRawBitmap;

public class BrushHistoryCache {
    public static boolean hasCache(PaintChunk chunk) {
        return false;
    }

    public static Bitmap getCache(PaintChunk chunk) {
        return null;
    }

    public static void saveCacheAsync(PaintChunk chunk, GlRawBitmap bitmap) {
    }
}
