// Stand-in for the photo-editor SDK's filter config interface (ly.img.android.sdk.models.config.interfaces).
package ly.img.android.sdk.models.config.interfaces;

public interface ImageFilterInterface {
}
