// Generated stand-in for the photo-editor SDK's event call of EditorLoadSettings.PREVIEW_IMAGE_READY (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY) eventSet).$callEvent_EditorLoadSettings_PREVIEW_IMAGE_READY(listener);
            }
        }
    };

    void $callEvent_EditorLoadSettings_PREVIEW_IMAGE_READY(T object);
}
