// Stand-in for the photo-editor SDK's frame settings (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.state.manager.Settings;

public class FrameSettings extends Settings<FrameSettings.Event> {
    public FrameSettings() {
        super(Event.class);
    }

    public FrameConfigInterface getFrameConfig() {
        return null;
    }

    public float getFrameScale() {
        return 0f;
    }

    public enum Event {
        STATE_REVERTED, FRAME_CONFIG, FRAME_SCALE, PREVIEW_DIRTY
    }
}
