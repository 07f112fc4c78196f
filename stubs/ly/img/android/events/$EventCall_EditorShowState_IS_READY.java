// Generated stand-in for the photo-editor SDK's event call of EditorShowState.IS_READY (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorShowState_IS_READY<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorShowState_IS_READY) eventSet).$callEvent_EditorShowState_IS_READY(listener);
            }
        }
    };

    void $callEvent_EditorShowState_IS_READY(T object);
}
