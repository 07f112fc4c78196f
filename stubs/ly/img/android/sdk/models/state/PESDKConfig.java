// Stand-in for the photo-editor SDK's editor config (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.state.manager.Settings;

public class PESDKConfig extends Settings<PESDKConfig.Event> {
    private final List<AspectConfigInterface> aspects = new ArrayList<AspectConfigInterface>();
    private final List<ToolConfigInterface> tools = new ArrayList<ToolConfigInterface>();

    public PESDKConfig() {
        super(Event.class);
    }

    public List<AspectConfigInterface> getAspects() {
        return aspects;
    }

    public AspectConfigInterface getForcePortraitCrop() {
        return null;
    }

    public AspectConfigInterface getForceLandscapeCrop() {
        return null;
    }

    public List<ToolConfigInterface> getTools() {
        return tools;
    }

    public enum Event {
        CONFIG_DIRTY, STATE_REVERTED
    }
}
