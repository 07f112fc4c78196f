// Generated stand-in for the photo-editor SDK's event call of EditorLoadSettings.STATE_REVERTED (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorLoadSettings_STATE_REVERTED<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorLoadSettings_STATE_REVERTED) eventSet).$callEvent_EditorLoadSettings_STATE_REVERTED(listener);
            }
        }
    };

    void $callEvent_EditorLoadSettings_STATE_REVERTED(T object);
}
