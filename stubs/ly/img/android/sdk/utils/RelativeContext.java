// Stand-in for the photo-editor SDK's relative coordinate helper (ly.img.android.sdk.utils).
package ly.img.android.sdk.utils;

import android.graphics.Rect;

public class RelativeContext {
    private final Rect rect;

    public RelativeContext(Rect rect) {
        this.rect = rect;
    }

    public double toAbsoluteSize(double size) {
        return size * Math.max(rect.width(), rect.height());
    }

    public double toRelativeSize(double size) {
        return size / Math.max(rect.width(), rect.height());
    }

    public double toAbsoluteX(double x) {
        return rect.left + x * rect.width();
    }

    public double toAbsoluteY(double y) {
        return rect.top + y * rect.height();
    }

    public float[] mapToRelativePos(float[] position) {
        return new float[]{(position[0] - rect.left) / rect.width(), (position[1] - rect.top) / rect.height()};
    }
}
