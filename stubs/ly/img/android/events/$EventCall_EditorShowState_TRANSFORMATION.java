// Generated stand-in for the photo-editor SDK's event call of EditorShowState.TRANSFORMATION (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorShowState_TRANSFORMATION<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorShowState_TRANSFORMATION) eventSet).$callEvent_EditorShowState_TRANSFORMATION(listener);
            }
        }
    };

    void $callEvent_EditorShowState_TRANSFORMATION(T object);
}
