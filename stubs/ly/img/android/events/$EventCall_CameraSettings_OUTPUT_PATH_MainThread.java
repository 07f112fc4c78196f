// Generated stand-in for the photo-editor SDK's event call of CameraSettings.OUTPUT_PATH on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_CameraSettings_OUTPUT_PATH_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_CameraSettings_OUTPUT_PATH_MainThread) eventSet).$callEvent_CameraSettings_OUTPUT_PATH_MainThread(listener);
            }
        }
    };

    void $callEvent_CameraSettings_OUTPUT_PATH_MainThread(T object);
}
