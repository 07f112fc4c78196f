// Stand-in for the photo-editor SDK's overlay config (ly.img.android.sdk.models.config).
package ly.img.android.sdk.models.config;

import ly.img.android.sdk.models.config.interfaces.DataSourceInterface;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;

public class OverlayConfig implements OverlayConfigInterface {
    public static final OverlayConfig NON_BACKDROP = new OverlayConfig();

    @Override
    public DataSourceInterface getOverlaySource() {
        return null;
    }
}
