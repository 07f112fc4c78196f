// Stand-in for the photo-editor SDK's data source interface (ly.img.android.sdk.models.config.interfaces).
package ly.img.android.sdk.models.config.interfaces;

import android.graphics.Bitmap;

public interface DataSourceInterface<T> {
    Bitmap getBitmap(int width, int height, boolean isPreview);
}
