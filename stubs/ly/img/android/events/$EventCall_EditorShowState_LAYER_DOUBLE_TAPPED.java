// Generated stand-in for the photo-editor SDK's event call of EditorShowState.LAYER_DOUBLE_TAPPED (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorShowState_LAYER_DOUBLE_TAPPED) eventSet).$callEvent_EditorShowState_LAYER_DOUBLE_TAPPED(listener);
            }
        }
    };

    void $callEvent_EditorShowState_LAYER_DOUBLE_TAPPED(T object);
}
