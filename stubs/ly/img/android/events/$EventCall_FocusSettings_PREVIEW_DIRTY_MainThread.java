// Generated stand-in for the photo-editor SDK's event call of FocusSettings.PREVIEW_DIRTY on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_FocusSettings_PREVIEW_DIRTY_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_FocusSettings_PREVIEW_DIRTY_MainThread) eventSet).$callEvent_FocusSettings_PREVIEW_DIRTY_MainThread(listener);
            }
        }
    };

    void $callEvent_FocusSettings_PREVIEW_DIRTY_MainThread(T object);
}
