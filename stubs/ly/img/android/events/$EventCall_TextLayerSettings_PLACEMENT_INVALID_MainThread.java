// Generated stand-in for the photo-editor SDK's event call of TextLayerSettings.PLACEMENT_INVALID on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread) eventSet).$callEvent_TextLayerSettings_PLACEMENT_INVALID_MainThread(listener);
            }
        }
    };

    void $callEvent_TextLayerSettings_PLACEMENT_INVALID_MainThread(T object);
}
