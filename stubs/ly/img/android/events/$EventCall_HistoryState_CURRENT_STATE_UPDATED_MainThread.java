// Generated stand-in for the photo-editor SDK's event call of HistoryState.CURRENT_STATE_UPDATED on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread) eventSet).$callEvent_HistoryState_CURRENT_STATE_UPDATED_MainThread(listener);
            }
        }
    };

    void $callEvent_HistoryState_CURRENT_STATE_UPDATED_MainThread(T object);
}
