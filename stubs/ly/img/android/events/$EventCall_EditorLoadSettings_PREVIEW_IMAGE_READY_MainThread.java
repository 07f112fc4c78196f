// Generated stand-in for the photo-editor SDK's event call of EditorLoadSettings.PREVIEW_IMAGE_READY on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread) eventSet).$callEvent_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread(listener);
            }
        }
    };

    void $callEvent_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread(T object);
}
