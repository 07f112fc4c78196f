// Stand-in for the photo-editor SDK's UI layer base (ly.img.android.sdk.layer.base), a plain View.
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * setWillDrawUi maps to setWillNotDraw, renderUi maps to invalidate (UI thread only) and
 * postInvalidateUi maps to postInvalidate. onDrawUI is not View's onDraw, so nothing here calls
 * it.
 */
public abstract class UILayer extends View implements LayerI {
    protected EditorShowState showState;
    protected Transformation transformation = new Transformation();
    protected float uiDensity;

    public UILayer(Context context) {
        super(context);
        uiDensity = context.getResources().getDisplayMetrics().density;
    }

    public StateHandler getStateHandler() {
        return null;
    }

    public void setWillDrawUi(boolean willDrawUi) {
        setWillNotDraw(!willDrawUi);
    }

    public void renderUi() {
        invalidate();
    }

    public void postInvalidateUi() {
        postInvalidate();
    }

    public void onDrawUI(Canvas canvas) {
    }

    @Override
    public View getView(Context context) {
        return this;
    }

    @Override
    public void setTransformation(Transformation transformation) {
        this.transformation = transformation;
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
    public boolean isRelativeToCrop() {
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
