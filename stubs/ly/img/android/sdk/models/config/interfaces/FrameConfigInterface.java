// Stand-in for the photo-editor SDK's frame config interface (ly.img.android.sdk.models.config.interfaces).
package ly.img.android.sdk.models.config.interfaces;

public interface FrameConfigInterface {
    boolean isNonFrame();
}
