// Generated stand-in for the photo-editor SDK's event call of BrushLayerSettings.COLOR on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_BrushLayerSettings_COLOR_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_BrushLayerSettings_COLOR_MainThread) eventSet).$callEvent_BrushLayerSettings_COLOR_MainThread(listener);
            }
        }
    };

    void $callEvent_BrushLayerSettings_COLOR_MainThread(T object);
}
