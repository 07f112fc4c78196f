// Generated stand-in for the photo-editor SDK's event call of EditorShowState.PREVIEW_RENDERED on the main thread (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_EditorShowState_PREVIEW_RENDERED_MainThread<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_EditorShowState_PREVIEW_RENDERED_MainThread) eventSet).$callEvent_EditorShowState_PREVIEW_RENDERED_MainThread(listener);
            }
        }
    };

    void $callEvent_EditorShowState_PREVIEW_RENDERED_MainThread(T object);
}
