// Stand-in for the photo-editor SDK's layer list settings (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;

public class LayerListSettings extends Settings<LayerListSettings.Event> {
    private final List<LayerSettings> layerSettingsList = new ArrayList<LayerSettings>();
    private LayerSettings selected;

    public LayerListSettings() {
        super(Event.class);
    }

    public List<LayerSettings> getLayerSettingsList() {
        return layerSettingsList;
    }

    public LayerSettings getSelected() {
        return selected;
    }

    public void setSelected(LayerSettings selected) {
        this.selected = selected;
        notifyPropertyChanged(Event.SELECTED_LAYER);
    }

    public int getZIndexOf(LayerSettings layerSettings) {
        return layerSettingsList.indexOf(layerSettings);
    }

    public int getBackgroundColorInt() {
        return Color.TRANSPARENT;
    }

    public Bitmap createPreviewScreenshot() {
        return null;
    }

    public enum Event {
        STATE_REVERTED, ADD_LAYER, LAYER_LIST, REMOVE_LAYER, SELECTED_LAYER, BACKGROUND_COLOR, BRING_TO_FRONT
    }

    public interface LayerSettings {
        Class<? extends AbstractEditorTool> getLayerToolClass();

        LayerI getOrCreateLayer(Context context);

        LayerI getLayer();

        void setIsInEditMode(boolean isInEditMode);

        boolean isInEditMode();

        boolean isSingleton();
    }
}
