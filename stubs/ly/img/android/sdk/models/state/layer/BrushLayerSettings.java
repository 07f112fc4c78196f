// Stand-in for the photo-editor SDK's brush layer settings (ly.img.android.sdk.models.state.layer).
package ly.img.android.sdk.models.state.layer;

import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.Settings;

public abstract class BrushLayerSettings extends Settings<BrushLayerSettings.Event> implements LayerListSettings.LayerSettings {
    private final Painting painting = new Painting();

    public BrushLayerSettings() {
        super(Event.class);
    }

    public Brush getBrush() {
        return null;
    }

    public Painting getPainting() {
        return painting;
    }

    public enum Event {
        STATE_REVERTED, SIZE, COLOR, HARDNESS, EDIT_MODE
    }
}
