/*
 * Routes editor-state and focus-settings events to a FocusUILayer; every interface it implements
 * is a MainThread event call. add registers the layer, then replays each event already flagged in
 * initStates, so a layer added late still gets onFocusModeChanged, onFocusIntensityChanged or
 * onEditorModeChange once. Each STATE_REVERTED handler calls every layer method its settings group
 * maps to.
 */
package ly.img.android.sdk.layer;

import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_MODE_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $FocusUILayer_EventAccessor extends $EventSet implements $EventCall_EditorShowState_EDIT_MODE_MainThread<FocusUILayer>, $EventCall_EditorShowState_STATE_REVERTED_MainThread<FocusUILayer>, $EventCall_FocusSettings_INTENSITY_MainThread<FocusUILayer>, $EventCall_FocusSettings_MODE_MainThread<FocusUILayer>, $EventCall_FocusSettings_STATE_REVERTED_MainThread<FocusUILayer> {

    /**
     * Synchronized on this accessor; an object that is not a FocusUILayer throws
     * ClassCastException at the cast, before super.add registers it.
     */
    @Override
    public synchronized void add(Object o) {
        final FocusUILayer object = (FocusUILayer) o;
        super.add(object);

        // Replay is posted through ThreadUtils.runOnMainThread rather than called inline, in line
        // with the MainThread interfaces of the live handlers; the final local lets each runnable
        // capture the layer.
        if(initStates[FocusSettings_MODE]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() { public void run() { object.onFocusModeChanged(); }});
        }
        if(initStates[FocusSettings_INTENSITY]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() { public void run() { object.onFocusIntensityChanged(); }});
        }
        if(initStates[EditorShowState_EDIT_MODE]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() { public void run() { object.onEditorModeChange(); }});
        }
    }

    @Override
    public void $callEvent_FocusSettings_MODE_MainThread(FocusUILayer object) {
        object.onFocusModeChanged();
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(FocusUILayer object) {
        object.onEditorModeChange();
    }

    /**
     * A focus-settings revert refreshes both mode and intensity, mode first, which are the same
     * two calls add can replay separately.
     */
    @Override
    public void $callEvent_FocusSettings_STATE_REVERTED_MainThread(FocusUILayer object) {
        object.onFocusModeChanged();
        object.onFocusIntensityChanged();
    }

    @Override
    public void $callEvent_FocusSettings_INTENSITY_MainThread(FocusUILayer object) {
        object.onFocusIntensityChanged();
    }

    @Override
    public void $callEvent_EditorShowState_EDIT_MODE_MainThread(FocusUILayer object) {
        object.onEditorModeChange();
    }
}
