// Generated stand-in for the photo-editor SDK's event call of ProgressState.PREVIEW_BUSY on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_ProgressState_PREVIEW_BUSY_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_ProgressState_PREVIEW_BUSY_MainThread) eventSet).$callEvent_ProgressState_PREVIEW_BUSY_MainThread(listener);
            }
        }
    };

    void $callEvent_ProgressState_PREVIEW_BUSY_MainThread(T object);
}
