// Generated stand-in for the photo-editor SDK's event call of FocusSettings.INTENSITY (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_FocusSettings_INTENSITY<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_FocusSettings_INTENSITY) eventSet).$callEvent_FocusSettings_INTENSITY(listener);
            }
        }
    };

    void $callEvent_FocusSettings_INTENSITY(T object);
}
