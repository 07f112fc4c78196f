// Generated stand-in for the photo-editor SDK's event call of EditorMenuState.CANCEL_AND_LEAVE on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorMenuState_CANCEL_AND_LEAVE_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorMenuState_CANCEL_AND_LEAVE_MainThread) eventSet).$callEvent_EditorMenuState_CANCEL_AND_LEAVE_MainThread(listener);
            }
        }
    };

    void $callEvent_EditorMenuState_CANCEL_AND_LEAVE_MainThread(T object);
}
