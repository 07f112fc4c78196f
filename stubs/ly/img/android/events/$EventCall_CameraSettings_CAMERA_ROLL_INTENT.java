// Generated stand-in for the photo-editor SDK's event call of CameraSettings.CAMERA_ROLL_INTENT (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_CameraSettings_CAMERA_ROLL_INTENT<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_CameraSettings_CAMERA_ROLL_INTENT) eventSet).$callEvent_CameraSettings_CAMERA_ROLL_INTENT(listener);
            }
        }
    };

    void $callEvent_CameraSettings_CAMERA_ROLL_INTENT(T object);
}
