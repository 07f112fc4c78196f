// Generated stand-in for the photo-editor SDK's event call of EditorSaveSettings.OUTPUT_PATH (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorSaveSettings_OUTPUT_PATH<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorSaveSettings_OUTPUT_PATH) eventSet).$callEvent_EditorSaveSettings_OUTPUT_PATH(listener);
            }
        }
    };

    void $callEvent_EditorSaveSettings_OUTPUT_PATH(T object);
}
