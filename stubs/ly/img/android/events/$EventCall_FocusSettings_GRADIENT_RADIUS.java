// Generated stand-in for the photo-editor SDK's event call of FocusSettings.GRADIENT_RADIUS (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_FocusSettings_GRADIENT_RADIUS<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_FocusSettings_GRADIENT_RADIUS) eventSet).$callEvent_FocusSettings_GRADIENT_RADIUS(listener);
            }
        }
    };

    void $callEvent_FocusSettings_GRADIENT_RADIUS(T object);
}
