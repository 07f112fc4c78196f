// Stand-in for the photo-editor SDK's sticker layer settings (ly.img.android.sdk.models.state.layer).
package ly.img.android.sdk.models.state.layer;

import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.Settings;

public abstract class ImageStickerLayerSettings extends Settings<ImageStickerLayerSettings.Event> implements LayerListSettings.LayerSettings {
    public ImageStickerLayerSettings() {
        super(Event.class);
    }

    public enum Event {
        STATE_REVERTED, CONFIG, POSITION, EDIT_MODE, COLOR_FILTER, FLIP_VERTICAL, FLIP_HORIZONTAL, PLACEMENT_INVALID
    }
}
