// Stand-in for the photo-editor SDK's text layer settings (ly.img.android.sdk.models.state.layer).
package ly.img.android.sdk.models.state.layer;

import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.Settings;

public abstract class TextLayerSettings extends Settings<TextLayerSettings.Event> implements LayerListSettings.LayerSettings {
    public TextLayerSettings() {
        super(Event.class);
    }

    public enum Event {
        STATE_REVERTED, CONFIG, POSITION, TEXT_SIZE, EDIT_MODE, COLOR_FILTER, FLIP_VERTICAL, FLIP_HORIZONTAL, PLACEMENT_INVALID, BOUNDING_BOX
    }
}
