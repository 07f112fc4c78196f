/*
 * Root layout of the editor that blocks touches while an export runs. While it is attached, it
 * registers with the StateHandler found in its context as a settings event listener.
 * onDisableStateChanged then sets the enabled state from the progress state. When the view is
 * disabled, it intercepts and consumes every touch, so its children get none.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import ly.img.android.sdk.models.state.ProgressState;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class EditorRootView extends RelativeLayout {

    public EditorRootView(Context context) {
        this(context, null, 0);
    }

    public EditorRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Only this constructor sets enabled explicitly.
        setEnabled(true);
    }

    public EditorRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onDisableStateChanged(ProgressState progressState) {
        setEnabled(!progressState.isExportRunning());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while disabled takes the gesture away from the children.
        return !isEnabled() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isEnabled() || super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // If no StateHandler is found, the error is printed and the view keeps its current
            // enabled state.
            StateHandler.findInViewContext(getContext()).registerSettingsEventListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            StateHandler.findInViewContext(getContext()).unregisterSettingsEventListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        // Unregistering happens before the superclass detaches.
        super.onDetachedFromWindow();
    }
}
