// Generated stand-in for the photo-editor SDK's event call of TextLayerSettings.CONFIG (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_TextLayerSettings_CONFIG<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_TextLayerSettings_CONFIG) eventSet).$callEvent_TextLayerSettings_CONFIG(listener);
            }
        }
    };

    void $callEvent_TextLayerSettings_CONFIG(T object);
}
