// Stand-in for the photo-editor SDK's forced-crop modes (ly.img.android.sdk.models.constant).
package ly.img.android.sdk.models.constant;

public enum ForceCrop {
    SHOW_ALWAYS, SHOW_WHEN_CROP_UNMATCHED
}
