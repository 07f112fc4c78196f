// Generated stand-in for the photo-editor SDK's event call of FilterSettings.PREVIEW_DIRTY (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_FilterSettings_PREVIEW_DIRTY<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_FilterSettings_PREVIEW_DIRTY) eventSet).$callEvent_FilterSettings_PREVIEW_DIRTY(listener);
            }
        }
    };

    void $callEvent_FilterSettings_PREVIEW_DIRTY(T object);
}
