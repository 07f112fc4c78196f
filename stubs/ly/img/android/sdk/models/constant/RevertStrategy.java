// Stand-in for the photo-editor SDK's revert strategies (ly.img.android.sdk.models.constant).
package ly.img.android.sdk.models.constant;

public enum RevertStrategy {
    CLONE_REVERT
}
