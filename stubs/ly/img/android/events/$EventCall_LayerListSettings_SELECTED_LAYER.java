// Generated stand-in for the photo-editor SDK's event call of LayerListSettings.SELECTED_LAYER (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_LayerListSettings_SELECTED_LAYER<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_LayerListSettings_SELECTED_LAYER) eventSet).$callEvent_LayerListSettings_SELECTED_LAYER(listener);
            }
        }
    };

    void $callEvent_LayerListSettings_SELECTED_LAYER(T object);
}
