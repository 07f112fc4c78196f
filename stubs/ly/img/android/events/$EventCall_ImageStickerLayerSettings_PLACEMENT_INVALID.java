// Generated stand-in for the photo-editor SDK's event call of ImageStickerLayerSettings.PLACEMENT_INVALID (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID) eventSet).$callEvent_ImageStickerLayerSettings_PLACEMENT_INVALID(listener);
            }
        }
    };

    void $callEvent_ImageStickerLayerSettings_PLACEMENT_INVALID(T object);
}
