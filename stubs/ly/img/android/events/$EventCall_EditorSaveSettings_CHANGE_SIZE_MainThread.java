// Generated stand-in for the photo-editor SDK's event call of EditorSaveSettings.CHANGE_SIZE on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorSaveSettings_CHANGE_SIZE_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorSaveSettings_CHANGE_SIZE_MainThread) eventSet).$callEvent_EditorSaveSettings_CHANGE_SIZE_MainThread(listener);
            }
        }
    };

    void $callEvent_EditorSaveSettings_CHANGE_SIZE_MainThread(T object);
}
