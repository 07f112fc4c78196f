// Generated stand-in for the photo-editor SDK's event call of FocusSettings.MODE (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_FocusSettings_MODE<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_FocusSettings_MODE) eventSet).$callEvent_FocusSettings_MODE(listener);
            }
        }
    };

    void $callEvent_FocusSettings_MODE(T object);
}
