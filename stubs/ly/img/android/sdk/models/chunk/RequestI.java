// Stand-in for the photo-editor SDK's source request (ly.img.android.sdk.models.chunk).
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;

public interface RequestI {
    void setRect(Rect rect);

    void setRect(MultiRect rect);

    void setSourceSampling(float sampling);
}
