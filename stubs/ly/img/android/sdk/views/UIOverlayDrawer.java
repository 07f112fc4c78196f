// Stand-in for the photo-editor SDK's overlay drawer interface (ly.img.android.sdk.views).
package ly.img.android.sdk.views;

import android.graphics.Canvas;

public interface UIOverlayDrawer {
    void onDrawUI(Canvas canvas);
}
