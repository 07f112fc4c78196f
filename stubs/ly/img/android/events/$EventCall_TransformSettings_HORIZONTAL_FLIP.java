// Generated stand-in for the photo-editor SDK's event call of TransformSettings.HORIZONTAL_FLIP (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_TransformSettings_HORIZONTAL_FLIP<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_TransformSettings_HORIZONTAL_FLIP) eventSet).$callEvent_TransformSettings_HORIZONTAL_FLIP(listener);
            }
        }
    };

    void $callEvent_TransformSettings_HORIZONTAL_FLIP(T object);
}
