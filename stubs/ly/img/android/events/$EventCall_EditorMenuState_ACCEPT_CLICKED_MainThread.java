// Generated stand-in for the photo-editor SDK's event call of EditorMenuState.ACCEPT_CLICKED on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread) eventSet).$callEvent_EditorMenuState_ACCEPT_CLICKED_MainThread(listener);
            }
        }
    };

    void $callEvent_EditorMenuState_ACCEPT_CLICKED_MainThread(T object);
}
