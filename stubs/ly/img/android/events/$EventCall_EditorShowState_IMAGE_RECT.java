// Generated stand-in for the photo-editor SDK's event call of EditorShowState.IMAGE_RECT (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorShowState_IMAGE_RECT<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorShowState_IMAGE_RECT) eventSet).$callEvent_EditorShowState_IMAGE_RECT(listener);
            }
        }
    };

    void $callEvent_EditorShowState_IMAGE_RECT(T object);
}
