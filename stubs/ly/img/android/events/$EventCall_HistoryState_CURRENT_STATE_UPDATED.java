// Generated stand-in for the photo-editor SDK's event call of HistoryState.CURRENT_STATE_UPDATED (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_HistoryState_CURRENT_STATE_UPDATED<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_HistoryState_CURRENT_STATE_UPDATED) eventSet).$callEvent_HistoryState_CURRENT_STATE_UPDATED(listener);
            }
        }
    };

    void $callEvent_HistoryState_CURRENT_STATE_UPDATED(T object);
}
