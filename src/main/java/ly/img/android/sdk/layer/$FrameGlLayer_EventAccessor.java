/*
 * Dispatches editor, frame and transform settings events to a FrameGlLayer, with several events
 * sharing one layer method. add registers the layer and replays each event already flagged in
 * initStates; four of its five replay blocks run on the adding thread, and only the edit-mode
 * replay is posted to the main thread. Edit-mode and main-thread show-state revert events go
 * through the shared onMenuStateChanged TimeOutObject, whose callback calls the layer's
 * onMenuStateChanged. STATE_REVERTED handlers call every layer method of their settings group.
 */
package ly.img.android.sdk.layer;

import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE;
import ly.img.android.events.$EventCall_FrameSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_FrameSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $FrameGlLayer_EventAccessor extends $EventSet implements $EventCall_EditorShowState_EDIT_MODE_MainThread<FrameGlLayer>, $EventCall_EditorShowState_IMAGE_RECT<FrameGlLayer>, $EventCall_EditorShowState_STATE_REVERTED<FrameGlLayer>, $EventCall_EditorShowState_STATE_REVERTED_MainThread<FrameGlLayer>, $EventCall_FrameSettings_FRAME_CONFIG<FrameGlLayer>, $EventCall_FrameSettings_FRAME_SCALE<FrameGlLayer>, $EventCall_FrameSettings_PREVIEW_DIRTY<FrameGlLayer>, $EventCall_FrameSettings_STATE_REVERTED<FrameGlLayer>, $EventCall_TransformSettings_ASPECT<FrameGlLayer>, $EventCall_TransformSettings_CROP_RECT<FrameGlLayer>, $EventCall_TransformSettings_CROP_RECT_TRANSLATE<FrameGlLayer>, $EventCall_TransformSettings_STATE_REVERTED<FrameGlLayer> {

    /**
     * Synchronized on this accessor; an argument that is not a FrameGlLayer throws
     * ClassCastException at the cast, before super.add registers it.
     */
    @Override
    public synchronized void add(Object o) {
        final FrameGlLayer object = (FrameGlLayer) o;
        super.add(object);

        // The edit-mode replay goes through the same timeout object as the live handler instead of
        // calling the layer directly, so both paths reach onMenuStateChanged the same way.
        if(initStates[EditorShowState_EDIT_MODE]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() { public void run() { onMenuStateChanged.setTimeOut(60, object); }});
        }
        // All three events end in onCropSettingsChanged; the call runs on the adding thread.
        if(initStates[TransformSettings_ASPECT] || initStates[TransformSettings_CROP_RECT] || initStates[TransformSettings_CROP_RECT_TRANSLATE]) {
            object.onCropSettingsChanged();
        }
        // The image rect is fetched from getEditorShowState at replay time, so the layer receives
        // the value current when it is added.
        if(initStates[EditorShowState_IMAGE_RECT]) {
            object.setImageRect(getEditorShowState());
        }
        // A crop-rect change also drives onSettingsChangeEvent, as its handler below does.
        if(initStates[FrameSettings_FRAME_SCALE] || initStates[FrameSettings_PREVIEW_DIRTY] || initStates[TransformSettings_CROP_RECT]) {
            object.onSettingsChangeEvent();
        }
        if(initStates[FrameSettings_FRAME_CONFIG]) {
            object.onConfigChangeEvent();
        }
    }

    /**
     * A crop-rect change feeds two layer methods, crop first and then settings, the same order in
     * which add replays them.
     */
    @Override
    public void $callEvent_TransformSettings_CROP_RECT(FrameGlLayer object) {
        object.onCropSettingsChanged();
        object.onSettingsChangeEvent();
    }

    @Override
    public void $callEvent_TransformSettings_CROP_RECT_TRANSLATE(FrameGlLayer object) {
        object.onCropSettingsChanged();
    }

    @Override
    public void $callEvent_FrameSettings_FRAME_SCALE(FrameGlLayer object) {
        object.onSettingsChangeEvent();
    }

    /**
     * Hands the layer to the shared timeout object instead of calling onMenuStateChanged here; the
     * callback below makes that call.
     */
    @Override
    public void $callEvent_EditorShowState_EDIT_MODE_MainThread(FrameGlLayer object) {
        onMenuStateChanged.setTimeOut(60, object);
    }

    /**
     * Field initializers run at construction wherever they sit in the class, so this object exists
     * before add or any handler uses it. A single instance serves every registered layer and both
     * events that schedule it.
     */
    private TimeOutObject<FrameGlLayer> onMenuStateChanged = new TimeOutObject<FrameGlLayer>()
            .setCallback(new TimeOutObject.Callback<FrameGlLayer>() {
                @Override
                public void onTimeOut(FrameGlLayer object) {
                    object.onMenuStateChanged();
                }
            });

    @Override
    public void $callEvent_FrameSettings_FRAME_CONFIG(FrameGlLayer object) {
        object.onConfigChangeEvent();
    }

    @Override
    public void $callEvent_EditorShowState_IMAGE_RECT(FrameGlLayer object) {
        object.setImageRect(getEditorShowState());
    }

    /**
     * A transform revert refreshes both crop and settings, covering the calls that ASPECT,
     * CROP_RECT and CROP_RECT_TRANSLATE would make.
     */
    @Override
    public void $callEvent_TransformSettings_STATE_REVERTED(FrameGlLayer object) {
        object.onCropSettingsChanged();
        object.onSettingsChangeEvent();
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(FrameGlLayer object) {
        onMenuStateChanged.setTimeOut(60, object);
    }

    /**
     * A reverted show state has both a plain handler and a MainThread one: this one resets the
     * image rect, while the MainThread one reschedules onMenuStateChanged.
     */
    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(FrameGlLayer object) {
        object.setImageRect(getEditorShowState());
    }

    @Override
    public void $callEvent_TransformSettings_ASPECT(FrameGlLayer object) {
        object.onCropSettingsChanged();
    }

    @Override
    public void $callEvent_FrameSettings_PREVIEW_DIRTY(FrameGlLayer object) {
        object.onSettingsChangeEvent();
    }

    @Override
    public void $callEvent_FrameSettings_STATE_REVERTED(FrameGlLayer object) {
        object.onSettingsChangeEvent();
        object.onConfigChangeEvent();
    }
}
