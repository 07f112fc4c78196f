// Stand-in for the photo-editor SDK's overlay config interface (ly.img.android.sdk.models.config.interfaces).
package ly.img.android.sdk.models.config.interfaces;

public interface OverlayConfigInterface {
    DataSourceInterface getOverlaySource();
}
