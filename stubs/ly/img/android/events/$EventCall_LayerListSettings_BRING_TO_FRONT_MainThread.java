// Generated stand-in for the photo-editor SDK's event call of LayerListSettings.BRING_TO_FRONT on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_LayerListSettings_BRING_TO_FRONT_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_LayerListSettings_BRING_TO_FRONT_MainThread) eventSet).$callEvent_LayerListSettings_BRING_TO_FRONT_MainThread(listener);
            }
        }
    };

    void $callEvent_LayerListSettings_BRING_TO_FRONT_MainThread(T object);
}
