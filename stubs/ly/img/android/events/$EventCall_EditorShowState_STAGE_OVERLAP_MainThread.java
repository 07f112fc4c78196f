// Generated stand-in for the photo-editor SDK's event call of EditorShowState.STAGE_OVERLAP on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorShowState_STAGE_OVERLAP_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorShowState_STAGE_OVERLAP_MainThread) eventSet).$callEvent_EditorShowState_STAGE_OVERLAP_MainThread(listener);
            }
        }
    };

    void $callEvent_EditorShowState_STAGE_OVERLAP_MainThread(T object);
}
