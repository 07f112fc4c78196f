// Stand-in for the photo-editor SDK's source answer (ly.img.android.sdk.models.chunk).
package ly.img.android.sdk.models.chunk;

import android.graphics.Bitmap;

public interface SourceRequestAnswerI {
    Bitmap getAsBitmap();

    void recycle();
}
