// Generated stand-in for the photo-editor SDK's event call of EditorMenuState.CANCEL_CLICKED (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorMenuState_CANCEL_CLICKED<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorMenuState_CANCEL_CLICKED) eventSet).$callEvent_EditorMenuState_CANCEL_CLICKED(listener);
            }
        }
    };

    void $callEvent_EditorMenuState_CANCEL_CLICKED(T object);
}
