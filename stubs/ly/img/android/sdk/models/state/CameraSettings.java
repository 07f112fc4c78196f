// Stand-in for the photo-editor SDK's camera settings (ly.img.android.sdk.models.state); the camera is not rebuilt.
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;

public class CameraSettings extends Settings<CameraSettings.Event> {
    public CameraSettings() {
        super(Event.class);
    }

    public enum Event {
        OUTPUT_PATH, BACKGROUND_COLOR, CAMERA_ROLL_INTENT, STATE_REVERTED
    }
}
