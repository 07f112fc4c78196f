// Generated stand-in for the photo-editor SDK's event call of CameraState.FILTER_PANEL_CLOSE on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread) eventSet).$callEvent_CameraState_FILTER_PANEL_CLOSE_MainThread(listener);
            }
        }
    };

    void $callEvent_CameraState_FILTER_PANEL_CLOSE_MainThread(T object);
}
