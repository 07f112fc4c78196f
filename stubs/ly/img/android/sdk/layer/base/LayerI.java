// Stand-in for the photo-editor SDK's layer interface (ly.img.android.sdk.layer.base).
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * GlGround and GlLayer leave isRelativeToCrop and setImageRect for subclasses to implement.
 */
public interface LayerI {
    View getView(Context context);

    void setTransformation(Transformation transformation);

    void setImageRect(Rect rect);

    void setLayerContainerCallback(Object callback);

    boolean doRespondOnClick(TransformedMotionEvent event);

    void onMotionEvent(TransformedMotionEvent event);

    boolean isRelativeToCrop();

    boolean releaseOperatorDirtyFlag();

    Operator generateOperator(StateHandler stateHandler);

    void onOperatorResult(Object result);
}
