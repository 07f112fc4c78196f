// Generated stand-in for the photo-editor SDK's event call of EditorSaveSettings.OUTPUT_PATH on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread) eventSet).$callEvent_EditorSaveSettings_OUTPUT_PATH_MainThread(listener);
            }
        }
    };

    void $callEvent_EditorSaveSettings_OUTPUT_PATH_MainThread(T object);
}
