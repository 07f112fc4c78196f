// Generated stand-in for the photo-editor SDK's event call of CameraState.PICTURE_TAKEN (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_CameraState_PICTURE_TAKEN<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_CameraState_PICTURE_TAKEN) eventSet).$callEvent_CameraState_PICTURE_TAKEN(listener);
            }
        }
    };

    void $callEvent_CameraState_PICTURE_TAKEN(T object);
}
