// Generated stand-in for the photo-editor SDK's event call of HistoryState.UNDO on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_HistoryState_UNDO_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_HistoryState_UNDO_MainThread) eventSet).$callEvent_HistoryState_UNDO_MainThread(listener);
            }
        }
    };

    void $callEvent_HistoryState_UNDO_MainThread(T object);
}
