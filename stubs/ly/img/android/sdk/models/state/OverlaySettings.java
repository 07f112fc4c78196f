// Stand-in for the photo-editor SDK's overlay settings (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.state.manager.Settings;

public abstract class OverlaySettings extends Settings<OverlaySettings.Event> implements LayerListSettings.LayerSettings {
    public OverlaySettings() {
        super(Event.class);
    }

    public OverlayConfigInterface getOverlayConfig() {
        return null;
    }

    public Object getBlendMode() {
        return null;
    }

    public float getIntensity() {
        return 0f;
    }

    public enum Event {
        STATE_REVERTED, BACKDROP, BLEND_MODE, INTENSITY, PREVIEW_DIRTY, POSITION, PLACEMENT_INVALID
    }
}
