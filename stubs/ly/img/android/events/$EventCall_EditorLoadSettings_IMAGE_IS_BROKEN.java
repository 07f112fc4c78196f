// Generated stand-in for the photo-editor SDK's event call of EditorLoadSettings.IMAGE_IS_BROKEN (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorLoadSettings_IMAGE_IS_BROKEN) eventSet).$callEvent_EditorLoadSettings_IMAGE_IS_BROKEN(listener);
            }
        }
    };

    void $callEvent_EditorLoadSettings_IMAGE_IS_BROKEN(T object);
}
