// Generated stand-in for the photo-editor SDK's event call of FrameSettings.FRAME_SCALE (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_FrameSettings_FRAME_SCALE<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_FrameSettings_FRAME_SCALE) eventSet).$callEvent_FrameSettings_FRAME_SCALE(listener);
            }
        }
    };

    void $callEvent_FrameSettings_FRAME_SCALE(T object);
}
