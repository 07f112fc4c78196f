// Stand-in for the photo-editor SDK's export layer interface (ly.img.android.sdk.layer.base).
package ly.img.android.sdk.layer.base;

import android.graphics.Canvas;
import android.graphics.Rect;

import ly.img.android.sdk.models.chunk.Transformation;

public interface ProcessableLayerI {
    void renderResultSlice(Canvas canvas, Rect imageRect, Rect sliceRect, Transformation transformation);

    Rect getResultRect(Rect imageRect, float sampling);

    boolean needFullImageRegion();
}
