// Stand-in for the photo-editor SDK's pooled RectF (ly.img.android.sdk.models.chunk); nothing is pooled.
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * getEdges writes the corners into 8 floats in the order top-left, top-right, bottom-left,
 * bottom-right. setLimits shifts the rect into the limits but never shrinks it: for example, left
 * -5 and right 95 within limits 0 to 100 move it 5 to the right.
 */
public class MultiRect extends RectF {
    public static MultiRect obtain() {
        return new MultiRect();
    }

    public static MultiRect obtain(RectF rect) {
        MultiRect multiRect = new MultiRect();
        multiRect.set(rect);
        return multiRect;
    }

    public static MultiRect obtain(Rect rect) {
        MultiRect multiRect = new MultiRect();
        multiRect.set(rect);
        return multiRect;
    }

    public static MultiRect obtain(float left, float top, float right, float bottom) {
        MultiRect multiRect = new MultiRect();
        multiRect.set(left, top, right, bottom);
        return multiRect;
    }

    public static MultiRect permanent() {
        return new MultiRect();
    }

    /**
     * Sets the rect to the given size, centered in the given area.
     */
    public static void generateCenteredRect(MultiRect rect, int width, int height, int areaWidth, int areaHeight) {
        rect.set((areaWidth - width) / 2f, (areaHeight - height) / 2f, (areaWidth + width) / 2f, (areaHeight + height) / 2f);
    }

    public void recycle() {
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public void getEdges(float[] edges) {
        edges[0] = left;
        edges[1] = top;
        edges[2] = right;
        edges[3] = top;
        edges[4] = left;
        edges[5] = bottom;
        edges[6] = right;
        edges[7] = bottom;
    }

    public Rect getRounded() {
        Rect rect = new Rect();
        round(rect);
        return rect;
    }

    public Rect getRoundOut() {
        Rect rect = new Rect();
        roundOut(rect);
        return rect;
    }

    public void setCenter(float x, float y) {
        offset(x - centerX(), y - centerY());
    }

    public void setLimits(Rect limits) {
        offset(Math.max(0, limits.left - left) + Math.min(0, limits.right - right), Math.max(0, limits.top - top) + Math.min(0, limits.bottom - bottom));
    }

    public void scaleCentered(float scale) {
        float width = width() * scale;
        float height = height() * scale;
        float x = centerX();
        float y = centerY();
        set(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
    }

    public void scaleWidth(int width) {
        float scale = width / width();
        set(left * scale, top * scale, right * scale, bottom * scale);
    }

    public void sampleSize(float sampleSize) {
        set(left / sampleSize, top / sampleSize, right / sampleSize, bottom / sampleSize);
    }
}
