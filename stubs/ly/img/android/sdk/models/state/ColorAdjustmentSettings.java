// Stand-in for the photo-editor SDK's colour adjustment settings (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;

public class ColorAdjustmentSettings extends Settings<ColorAdjustmentSettings.Event> {
    private float clarity = 0f;

    public ColorAdjustmentSettings() {
        super(Event.class);
    }

    public float getClarity() {
        return clarity;
    }

    public enum Event {
        STATE_REVERTED, CONTRAST, BRIGHTNESS, SATURATION, CLARITY, SHADOW, GAMMA, EXPOSURE, HIGHLIGHT, PREVIEW_DIRTY
    }
}
