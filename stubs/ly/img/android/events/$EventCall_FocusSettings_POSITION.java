// Generated stand-in for the photo-editor SDK's event call of FocusSettings.POSITION (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_FocusSettings_POSITION<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_FocusSettings_POSITION) eventSet).$callEvent_FocusSettings_POSITION(listener);
            }
        }
    };

    void $callEvent_FocusSettings_POSITION(T object);
}
