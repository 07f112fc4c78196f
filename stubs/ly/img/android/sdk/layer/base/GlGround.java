// Stand-in for the photo-editor SDK's OpenGL ground layer (ly.img.android.sdk.layer.base); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * A plain View whose setup and render paths do nothing. getStateHandler and generateOperator give
 * null, releaseOperatorDirtyFlag and doRespondOnClick give false, and the showState, stage and
 * transformation fields are never written here.
 */
public abstract class GlGround extends View implements LayerI {
    protected EditorShowState showState;
    protected Rect stage = new Rect();
    protected Transformation transformation = new Transformation();

    public GlGround(Context context) {
        super(context);
    }

    protected void onAttachedToUI(StateHandler stateHandler) {
    }

    public StateHandler getStateHandler() {
        return null;
    }

    public void render() {
    }

    public abstract void glSetup();

    public abstract void onDrawLayer();

    @Override
    public View getView(Context context) {
        return this;
    }

    @Override
    public void setTransformation(Transformation transformation) {
    }

    @Override
    public void setLayerContainerCallback(Object callback) {
    }

    @Override
    public boolean doRespondOnClick(TransformedMotionEvent event) {
        return false;
    }

    @Override
    public void onMotionEvent(TransformedMotionEvent event) {
    }

    @Override
    public boolean releaseOperatorDirtyFlag() {
        return false;
    }

    @Override
    public Operator generateOperator(StateHandler stateHandler) {
        return null;
    }

    @Override
    public void onOperatorResult(Object result) {
    }
}
