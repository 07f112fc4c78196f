// Generated stand-in for the photo-editor SDK's event call of EditorMenuState.ENTER_TOOL (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorMenuState_ENTER_TOOL<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorMenuState_ENTER_TOOL) eventSet).$callEvent_EditorMenuState_ENTER_TOOL(listener);
            }
        }
    };

    void $callEvent_EditorMenuState_ENTER_TOOL(T object);
}
