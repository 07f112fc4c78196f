// Stand-in for the photo-editor SDK's edit modes (ly.img.android.sdk.models.constant).
package ly.img.android.sdk.models.constant;

public enum EditMode {
    TRANSFORM, FRAME, FOCUS
}
