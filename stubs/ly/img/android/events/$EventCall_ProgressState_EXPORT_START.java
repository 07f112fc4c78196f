// Generated stand-in for the photo-editor SDK's event call of ProgressState.EXPORT_START (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_ProgressState_EXPORT_START<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_ProgressState_EXPORT_START) eventSet).$callEvent_ProgressState_EXPORT_START(listener);
            }
        }
    };

    void $callEvent_ProgressState_EXPORT_START(T object);
}
