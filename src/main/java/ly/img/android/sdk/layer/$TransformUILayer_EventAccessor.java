/*
 * Routes editor-state and transform events to a TransformUILayer; every interface it implements is
 * a MainThread event call. add registers the layer and posts one ThreadUtils.runOnMainThread task
 * for each event already flagged in initStates, so a layer added late catches up on edit mode,
 * stage overlap, aspect and rotation. The two STATE_REVERTED handlers each call both layer methods
 * of their group.
 */
package ly.img.android.sdk.layer;

import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STAGE_OVERLAP_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $TransformUILayer_EventAccessor extends $EventSet implements $EventCall_EditorShowState_EDIT_MODE_MainThread<TransformUILayer>, $EventCall_EditorShowState_STAGE_OVERLAP_MainThread<TransformUILayer>, $EventCall_EditorShowState_STATE_REVERTED_MainThread<TransformUILayer>, $EventCall_TransformSettings_ASPECT_MainThread<TransformUILayer>, $EventCall_TransformSettings_ROTATION_MainThread<TransformUILayer>, $EventCall_TransformSettings_STATE_REVERTED_MainThread<TransformUILayer> {

    /**
     * Synchronized on this accessor; an object that is not a TransformUILayer throws
     * ClassCastException at the cast, before super.add registers it.
     */
    @Override
    public synchronized void add(Object o) {
        final TransformUILayer object = (TransformUILayer) o;
        super.add(object);

        // Replay is posted to the main thread like the live handlers, and the layer reaches each
        // runnable through the final local.
        if(initStates[EditorShowState_EDIT_MODE]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() { public void run() { object.onEditModeChanged(); }});
        }
        if(initStates[EditorShowState_STAGE_OVERLAP]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() { public void run() { object.updateStageOverlap(); }});
        }
        if(initStates[TransformSettings_ASPECT]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() { public void run() { object.onFitRectInvalidAfterAspectChange(); }});
        }
        if(initStates[TransformSettings_ROTATION]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() { public void run() { object.onFitRectInvalidAfterRotation(); }});
        }
    }

    /**
     * A show-state revert refreshes both edit mode and stage overlap, in that order.
     */
    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(TransformUILayer object) {
        object.onEditModeChanged();
        object.updateStageOverlap();
    }

    @Override
    public void $callEvent_EditorShowState_EDIT_MODE_MainThread(TransformUILayer object) {
        object.onEditModeChanged();
    }

    @Override
    public void $callEvent_EditorShowState_STAGE_OVERLAP_MainThread(TransformUILayer object) {
        object.updateStageOverlap();
    }

    @Override
    public void $callEvent_TransformSettings_ASPECT_MainThread(TransformUILayer object) {
        object.onFitRectInvalidAfterAspectChange();
    }

    /**
     * A transform revert invalidates the fit rect for both aspect and rotation, aspect first,
     * which are the same calls add replays for those two flags.
     */
    @Override
    public void $callEvent_TransformSettings_STATE_REVERTED_MainThread(TransformUILayer object) {
        object.onFitRectInvalidAfterAspectChange();
        object.onFitRectInvalidAfterRotation();
    }

    @Override
    public void $callEvent_TransformSettings_ROTATION_MainThread(TransformUILayer object) {
        object.onFitRectInvalidAfterRotation();
    }
}
