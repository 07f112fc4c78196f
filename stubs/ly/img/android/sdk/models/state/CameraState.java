// Stand-in for the photo-editor SDK's camera state (ly.img.android.sdk.models.state); the camera is not rebuilt.
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.StateObservable;

public class CameraState extends StateObservable<CameraState.Event> {
    public void notifyIsReady() {
        notifyPropertyChanged(Event.IS_READY);
    }

    public enum Event {
        IS_READY, FILTER_PANEL_OPEN, FILTER_PANEL_CLOSE, FLASH_MODE, HDR_MODE, CAMERA_FACE_SWITCH, PICTURE_TAKE, PICTURE_TAKEN, PHOTO_ROLL_OPEN, PHOTO_ROLL_CANCELED, STATE_REVERTED
    }
}
