// Stand-in for the photo-editor SDK's editor view state (ly.img.android.sdk.models.state); the editor views are not rebuilt.
package ly.img.android.sdk.models.state;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.manager.StateObservable;
import ly.img.android.sdk.views.UIOverlayDrawer;

public class EditorShowState extends StateObservable<EditorShowState.Event> {
    private final List<UIOverlayDrawer> uiOverlayDrawers = new ArrayList<UIOverlayDrawer>();

    public Rect getImageRect() {
        return null;
    }

    public MultiRect getImageRectF() {
        return null;
    }

    public EditMode getEditMode() {
        return null;
    }

    public int getStageWidth() {
        return 0;
    }

    public int getStageHeight() {
        return 0;
    }

    public Transformation getTransformation() {
        return null;
    }

    public MultiRect getVisibleImageRegion(Transformation transformation, MultiRect region) {
        return region;
    }

    public MultiRect getCropRegion(MultiRect region) {
        return region;
    }

    public boolean imageHasTransparencySupport() {
        return false;
    }

    public void notifyLayerDoubleTapped() {
        notifyPropertyChanged(Event.LAYER_DOUBLE_TAPPED);
    }

    public void notifyLayerTouchStart() {
        notifyPropertyChanged(Event.LAYER_TOUCH_START);
    }

    public void notifyLayerTouchEnd() {
        notifyPropertyChanged(Event.LAYER_TOUCH_END);
    }

    public List<UIOverlayDrawer> getUiOverlayDrawers() {
        return uiOverlayDrawers;
    }

    public void callReady() {
        notifyPropertyChanged(Event.IS_READY);
    }

    public void setPreviewSize(int left, int top, int width, int height) {
    }

    public void callPreviewDirty() {
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    public void glPreviewRendered() {
        notifyPropertyChanged(Event.PREVIEW_RENDERED);
    }

    public void fitImageToStage(MultiRect rect, boolean animate) {
    }

    public enum Event {
        CHANGE_SIZE, IMAGE_RECT, EDIT_MODE, IS_READY, STAGE_OVERLAP, PREVIEW_IS_READY, TRANSFORMATION, UI_OVERLAY_INVALID, LAYER_DOUBLE_TAPPED, PREVIEW_DIRTY, PREVIEW_RENDERED, LAYER_TOUCH_START, LAYER_TOUCH_END, STATE_REVERTED
    }
}
