// Stand-in for the photo-editor SDK's crop UI layer (ly.img.android.sdk.layer).
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Rect;

import ly.img.android.sdk.layer.base.UILayer;

/**
 * Every hook here is empty, including setImageRect, so the layer ignores the image rect.
 */
public class TransformUILayer extends UILayer {
    public TransformUILayer(Context context) {
        super(context);
    }

    @Override
    public void setImageRect(Rect rect) {
    }

    public void onEditModeChanged() {
    }

    public void onFitRectInvalidAfterAspectChange() {
    }

    public void onFitRectInvalidAfterRotation() {
    }

    public void updateStageOverlap() {
    }
}
