// Stand-in for the photo-editor SDK's OpenGL layer base (ly.img.android.sdk.layer.base); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * A plain View with no GL work: render, glDrawLayer and the attach, detach and UI-draw hooks are
 * empty, so a subclass's onDrawLayer is not invoked from here. generateOperator gives null and the
 * dirty flag always reads false.
 */
public abstract class GlLayer extends View implements LayerI {
    protected EditorShowState showState;
    protected Rect stage = new Rect();
    protected Transformation transformationGlSafe = new Transformation();
    protected Transformation transformationUiSafe = new Transformation();

    public GlLayer(Context context) {
        super(context);
    }

    protected void onAttachedToUI(StateHandler stateHandler) {
    }

    protected void onDetachedFromUI(StateHandler stateHandler) {
    }

    public void setWillDrawUi(boolean willDrawUi) {
    }

    public void render() {
    }

    public void onDrawUI(Canvas canvas) {
    }

    public abstract void glSetup();

    protected abstract void onDrawLayer(GlTexture texture);

    public void glDrawLayer(GlTexture texture, int width, int height) {
    }

    @Override
    public void onMotionEvent(TransformedMotionEvent event) {
    }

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
