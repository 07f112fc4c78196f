// Generated stand-in for the photo-editor SDK's event call of ColorAdjustmentSettings.STATE_REVERTED on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread) eventSet).$callEvent_ColorAdjustmentSettings_STATE_REVERTED_MainThread(listener);
            }
        }
    };

    void $callEvent_ColorAdjustmentSettings_STATE_REVERTED_MainThread(T object);
}
