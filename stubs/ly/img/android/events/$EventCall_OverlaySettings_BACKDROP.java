// Generated stand-in for the photo-editor SDK's event call of OverlaySettings.BACKDROP (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_OverlaySettings_BACKDROP<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_OverlaySettings_BACKDROP) eventSet).$callEvent_OverlaySettings_BACKDROP(listener);
            }
        }
    };

    void $callEvent_OverlaySettings_BACKDROP(T object);
}
