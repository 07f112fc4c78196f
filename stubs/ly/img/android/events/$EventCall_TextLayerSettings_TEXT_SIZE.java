// Generated stand-in for the photo-editor SDK's event call of TextLayerSettings.TEXT_SIZE (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_TextLayerSettings_TEXT_SIZE<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_TextLayerSettings_TEXT_SIZE) eventSet).$callEvent_TextLayerSettings_TEXT_SIZE(listener);
            }
        }
    };

    void $callEvent_TextLayerSettings_TEXT_SIZE(T object);
}
