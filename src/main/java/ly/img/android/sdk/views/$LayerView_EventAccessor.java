/*
 * Routes editor show-state and layer-list events to a LayerView by mapping each event to one or
 * more view calls. `add` registers the listener and then, for each event whose `initStates` entry
 * is true, hands the matching view call to `ThreadUtils.runOnMainThread`, so the view does not
 * have to wait for the next dispatch. A show-state revert runs all three show-state calls. A
 * layer-list revert is handled the same way as LAYER_LIST.
 */
package ly.img.android.sdk.views;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $LayerView_EventAccessor extends $EventSet implements $EventCall_EditorShowState_IMAGE_RECT_MainThread<LayerView>, $EventCall_EditorShowState_STATE_REVERTED_MainThread<LayerView>, $EventCall_EditorShowState_TRANSFORMATION_MainThread<LayerView>, $EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread<LayerView>, $EventCall_LayerListSettings_LAYER_LIST_MainThread<LayerView>, $EventCall_LayerListSettings_STATE_REVERTED_MainThread<LayerView>  {

    @Override
    public synchronized void add(Object listener) {
        // The cast comes before `super.add`, so a listener that is not a LayerView throws
        // ClassCastException and is never registered.
        final LayerView object = (LayerView) listener;
        super.add(listener);
        // Calls are handed over in this order: transformation, image rect, layer list,
        // invalidation. Each is its own runnable, so with all four flags set the view gets four
        // separate calls.
        if (initStates[EditorShowState_TRANSFORMATION]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                public void run() {
                    object.onTransformationChanged();
                }
            });
        }
        if (initStates[EditorShowState_IMAGE_RECT]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                public void run() {
                    // `getEditorShowState()` is read inside `run`, so the view gets the rect that
                    // is current when the runnable executes, not when `add` was called.
                    object.setImageRect(getEditorShowState());
                }
            });
        }
        if (initStates[LayerListSettings_LAYER_LIST]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                public void run() {
                    object.refreshList();
                }
            });
        }
        if (initStates[EditorShowState_UI_OVERLAY_INVALID]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                public void run() {
                    object.invalidate();
                }
            });
        }
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(LayerView object) {
            // Transformation and image rect are both reapplied before `invalidate`, so the redraw
            // uses both restored values.
            object.onTransformationChanged();
            object.setImageRect(getEditorShowState());
            object.invalidate();
    }

    @Override
    public void $callEvent_EditorShowState_IMAGE_RECT_MainThread(LayerView object) {
            object.setImageRect(getEditorShowState());
    }

    @Override
    public void $callEvent_LayerListSettings_LAYER_LIST_MainThread(LayerView object) {
            object.refreshList();
    }

    @Override
    public void $callEvent_LayerListSettings_STATE_REVERTED_MainThread(LayerView object) {
            // A reverted layer list needs the same full rebuild as a LAYER_LIST change, which is
            // why `refreshList` is called here too.
            object.refreshList();
    }

    @Override
    public void $callEvent_EditorShowState_UI_OVERLAY_INVALID_MainThread(LayerView object) {
            object.invalidate();
    }

    @Override
    public void $callEvent_EditorShowState_TRANSFORMATION_MainThread(LayerView object) {
            object.onTransformationChanged();
    }

}
