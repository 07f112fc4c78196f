// Generated stand-in for the photo-editor SDK's event call of ImageStickerLayerSettings.CONFIG on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_ImageStickerLayerSettings_CONFIG_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_ImageStickerLayerSettings_CONFIG_MainThread) eventSet).$callEvent_ImageStickerLayerSettings_CONFIG_MainThread(listener);
            }
        }
    };

    void $callEvent_ImageStickerLayerSettings_CONFIG_MainThread(T object);
}
