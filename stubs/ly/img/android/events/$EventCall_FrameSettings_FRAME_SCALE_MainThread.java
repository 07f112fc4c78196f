// Generated stand-in for the photo-editor SDK's event call of FrameSettings.FRAME_SCALE on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_FrameSettings_FRAME_SCALE_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_FrameSettings_FRAME_SCALE_MainThread) eventSet).$callEvent_FrameSettings_FRAME_SCALE_MainThread(listener);
            }
        }
    };

    void $callEvent_FrameSettings_FRAME_SCALE_MainThread(T object);
}
