/*
 * Dispatches load, show-state and transform events to a PictureGlLayer, on top of the base
 * accessor it extends. add first hands the layer to the base accessor's add, then replays each
 * event already flagged in initStates by direct calls on the adding thread. Each revert calls the
 * same layer method as its matching single event: a transform revert maps to onVisibleAreaChanged
 * and a show-state revert to previewForceRendering.
 */
package ly.img.android.sdk.layer;

import ly.img.android.events.$EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.sdk.layer.base.$GlGround_EventAccessor;

@Deprecated
public class $PictureGlLayer_EventAccessor extends $GlGround_EventAccessor implements $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY<PictureGlLayer>, $EventCall_EditorShowState_PREVIEW_DIRTY<PictureGlLayer>, $EventCall_EditorShowState_STATE_REVERTED<PictureGlLayer>, $EventCall_TransformSettings_CROP_RECT<PictureGlLayer>, $EventCall_TransformSettings_STATE_REVERTED<PictureGlLayer> {

    /**
     * Synchronized on this accessor; the cast throws ClassCastException for anything but a
     * PictureGlLayer, before super.add runs.
     */
    @Override
    public synchronized void add(Object o) {
        final PictureGlLayer object = (PictureGlLayer) o;
        super.add(object);

        if(initStates[TransformSettings_CROP_RECT]) {
            object.onVisibleAreaChanged();
        }
        // This runs directly on the adding thread.
        if(initStates[EditorShowState_PREVIEW_DIRTY]) {
            object.previewForceRendering();
        }
        // Preview-ready is replayed last, after the visible area and forced-render replays.
        if(initStates[EditorLoadSettings_PREVIEW_IMAGE_READY]) {
            object.onPreviewImageReady();
        }
    }

    @Override
    public void $callEvent_EditorLoadSettings_PREVIEW_IMAGE_READY(PictureGlLayer object) {
        object.onPreviewImageReady();
    }

    @Override
    public void $callEvent_TransformSettings_STATE_REVERTED(PictureGlLayer object) {
        object.onVisibleAreaChanged();
    }

    @Override
    public void $callEvent_EditorShowState_PREVIEW_DIRTY(PictureGlLayer object) {
        object.previewForceRendering();
    }

    @Override
    public void $callEvent_TransformSettings_CROP_RECT(PictureGlLayer object) {
        object.onVisibleAreaChanged();
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(PictureGlLayer object) {
        object.previewForceRendering();
    }
}
