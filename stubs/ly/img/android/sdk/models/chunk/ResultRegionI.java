// Stand-in for the photo-editor SDK's result region (ly.img.android.sdk.models.chunk).
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;

public interface ResultRegionI {
    RequestResultI getRequestResult();

    RequestI generateSourceRequest();

    Rect getRect();

    float getSourceSampling();
}
