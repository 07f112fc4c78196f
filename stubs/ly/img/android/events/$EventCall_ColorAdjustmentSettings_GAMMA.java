// Generated stand-in for the photo-editor SDK's event call of ColorAdjustmentSettings.GAMMA (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_ColorAdjustmentSettings_GAMMA<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_ColorAdjustmentSettings_GAMMA) eventSet).$callEvent_ColorAdjustmentSettings_GAMMA(listener);
            }
        }
    };

    void $callEvent_ColorAdjustmentSettings_GAMMA(T object);
}
