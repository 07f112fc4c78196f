// Generated stand-in for the photo-editor SDK's event call of FilterSettings.FILTER (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_FilterSettings_FILTER<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_FilterSettings_FILTER) eventSet).$callEvent_FilterSettings_FILTER(listener);
            }
        }
    };

    void $callEvent_FilterSettings_FILTER(T object);
}
