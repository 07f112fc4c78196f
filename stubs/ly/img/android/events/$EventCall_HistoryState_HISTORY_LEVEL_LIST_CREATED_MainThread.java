// Generated stand-in for the photo-editor SDK's event call of HistoryState.HISTORY_LEVEL_LIST_CREATED on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread) eventSet).$callEvent_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread(listener);
            }
        }
    };

    void $callEvent_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread(T object);
}
