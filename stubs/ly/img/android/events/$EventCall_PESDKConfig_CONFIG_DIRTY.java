// Generated stand-in for the photo-editor SDK's event call of PESDKConfig.CONFIG_DIRTY (ly.img.android.events).
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;
import ly.img.android.sdk.models.EventSetInterface;

public interface $EventCall_PESDKConfig_CONFIG_DIRTY<T> {
    EventCall CALL_INTERFACE = new EventCall() {
        @Override
        public void call(EventSetInterface eventSet) {
            for (Object listener : (Iterable<?>) eventSet) {
                (($EventCall_PESDKConfig_CONFIG_DIRTY) eventSet).$callEvent_PESDKConfig_CONFIG_DIRTY(listener);
            }
        }
    };

    void $callEvent_PESDKConfig_CONFIG_DIRTY(T object);
}
