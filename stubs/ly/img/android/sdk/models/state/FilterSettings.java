// Stand-in for the photo-editor SDK's filter settings (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.state.manager.Settings;

public class FilterSettings extends Settings<FilterSettings.Event> {
    public FilterSettings() {
        super(Event.class);
    }

    public ImageFilterInterface getFilter() {
        return null;
    }

    public float getIntensity() {
        return 0f;
    }

    public enum Event {
        STATE_REVERTED, FILTER, INTENSITY, PREVIEW_DIRTY
    }
}
