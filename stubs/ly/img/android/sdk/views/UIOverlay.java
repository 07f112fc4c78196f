// Stand-in for the photo-editor SDK's UI overlay (ly.img.android.sdk.views); the editor views are not rebuilt.
package ly.img.android.sdk.views;

public class UIOverlay {
    public void invalidate() {
    }
}
