// Generated stand-in for the photo-editor SDK's event call of ColorAdjustmentSettings.BRIGHTNESS (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_ColorAdjustmentSettings_BRIGHTNESS<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_ColorAdjustmentSettings_BRIGHTNESS) eventSet).$callEvent_ColorAdjustmentSettings_BRIGHTNESS(listener);
            }
        }
    };

    void $callEvent_ColorAdjustmentSettings_BRIGHTNESS(T object);
}
