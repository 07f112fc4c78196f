// Generated stand-in for the photo-editor SDK's event call of TransformSettings.CROP_RECT_TRANSLATE (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_TransformSettings_CROP_RECT_TRANSLATE<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_TransformSettings_CROP_RECT_TRANSLATE) eventSet).$callEvent_TransformSettings_CROP_RECT_TRANSLATE(listener);
            }
        }
    };

    void $callEvent_TransformSettings_CROP_RECT_TRANSLATE(T object);
}
