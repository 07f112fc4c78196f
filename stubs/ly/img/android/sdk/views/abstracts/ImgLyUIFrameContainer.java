// Stand-in for the photo-editor SDK's FrameLayout base (ly.img.android.sdk.views.abstracts); no StateHandler is attached.
package ly.img.android.sdk.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;

public abstract class ImgLyUIFrameContainer extends FrameLayout {
    protected EditorShowState showState;
    protected float uiDensity;

    public ImgLyUIFrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * This stub never calls this hook, unlike the SDK's base, which attaches a StateHandler.
     */
    protected void onAttachedToUI(StateHandler stateHandler) {
    }

    protected void onDetachedFromUI(StateHandler stateHandler) {
    }

    public StateHandler getStateHandler() {
        return null;
    }
}
