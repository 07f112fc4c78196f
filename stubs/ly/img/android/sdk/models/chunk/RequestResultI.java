// Stand-in for the photo-editor SDK's request result (ly.img.android.sdk.models.chunk).
package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;

public interface RequestResultI {
    void setResult(Bitmap bitmap);
}
