// Stand-in for the photo-editor SDK's operation priorities (ly.img.android.sdk.operator).
package ly.img.android.sdk.operator;

public enum Priority {
    SHOW, LAYER
}
