// Generated stand-in for the photo-editor SDK's event call of LayerListSettings.BACKGROUND_COLOR (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_LayerListSettings_BACKGROUND_COLOR<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_LayerListSettings_BACKGROUND_COLOR) eventSet).$callEvent_LayerListSettings_BACKGROUND_COLOR(listener);
            }
        }
    };

    void $callEvent_LayerListSettings_BACKGROUND_COLOR(T object);
}
