// Stand-in for the photo-editor SDK's blend filter (ly.img.android.sdk.filter).
package ly.img.android.sdk.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BlendFilter {
    /**
     * Draws the overlay over the base with the given alpha; blend modes other than normal are not
     * rebuilt.
     */
    public Bitmap blendBitmap(Object blendMode, Bitmap base, Bitmap overlay, float intensity, Bitmap output) {
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(base, 0, 0, null);
        Paint paint = new Paint();
        paint.setAlpha(Math.round(intensity * 255));
        canvas.drawBitmap(overlay, 0, 0, paint);
        return output;
    }
}
