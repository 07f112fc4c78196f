// Generated stand-in for the photo-editor SDK's event call of CameraState.PHOTO_ROLL_OPEN on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_CameraState_PHOTO_ROLL_OPEN_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_CameraState_PHOTO_ROLL_OPEN_MainThread) eventSet).$callEvent_CameraState_PHOTO_ROLL_OPEN_MainThread(listener);
            }
        }
    };

    void $callEvent_CameraState_PHOTO_ROLL_OPEN_MainThread(T object);
}
