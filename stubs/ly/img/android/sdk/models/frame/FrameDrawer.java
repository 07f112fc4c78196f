// Stand-in for the photo-editor SDK's frame drawer (ly.img.android.sdk.models.frame); frames are not rebuilt, so it draws nothing.
package ly.img.android.sdk.models.frame;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.sdk.brush.BitmapLayer;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;

public class FrameDrawer {
    public static void draw(FrameConfigInterface frame, BitmapLayer layer, Rect imageRect, float frameScale) {
    }

    public static void draw(FrameConfigInterface frame, Canvas canvas, Rect imageRect, RectF drawRect, float frameScale) {
    }
}
