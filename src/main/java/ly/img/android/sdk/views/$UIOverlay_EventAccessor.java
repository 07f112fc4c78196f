/*
 * Forwards show-state revert and UI_OVERLAY_INVALID events to a UIOverlay, and both events lead
 * only to `invalidate`. `add` registers the overlay and hands an `invalidate` call to the main
 * thread when the invalid flag in `initStates` is already true.
 */
package ly.img.android.sdk.views;

import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $UIOverlay_EventAccessor extends $EventSet implements $EventCall_EditorShowState_STATE_REVERTED_MainThread<UIOverlay>, $EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread<UIOverlay>  {

    @Override
    public synchronized void add(Object listener) {
        final UIOverlay object = (UIOverlay) listener;
        super.add(listener);
        if (initStates[EditorShowState_UI_OVERLAY_INVALID]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                public void run() {
                    object.invalidate();
                }
            });
        }
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(UIOverlay object) {
            // A revert needs no data from the state here, only a redraw, so it shares the invalid
            // event's handling.
            object.invalidate();
    }

    @Override
    public void $callEvent_EditorShowState_UI_OVERLAY_INVALID_MainThread(UIOverlay object) {
            object.invalidate();
    }

}
