// Generated stand-in for the photo-editor SDK's event call of EditorShowState.UI_OVERLAY_INVALID (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorShowState_UI_OVERLAY_INVALID<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorShowState_UI_OVERLAY_INVALID) eventSet).$callEvent_EditorShowState_UI_OVERLAY_INVALID(listener);
            }
        }
    };

    void $callEvent_EditorShowState_UI_OVERLAY_INVALID(T object);
}
