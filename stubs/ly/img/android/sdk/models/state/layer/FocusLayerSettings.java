// Stand-in for the photo-editor SDK's focus layer settings (ly.img.android.sdk.models.state.layer).
package ly.img.android.sdk.models.state.layer;

public class FocusLayerSettings {
}
