// Stand-in for the photo-editor SDK's LUT filter (ly.img.android.sdk.filter); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.filter;

import android.graphics.Bitmap;

import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;

public class LutColorFilter implements ImageFilterInterface {
    public Bitmap getLutBitmap() {
        return null;
    }

    public int getTextureSize() {
        return 0;
    }

    public int getHorizontalTileCount() {
        return 0;
    }

    public int getVerticalTileCount() {
        return 0;
    }
}
