// Stand-in for the photo-editor SDK's aspect config interface (ly.img.android.sdk.models.config.interfaces).
package ly.img.android.sdk.models.config.interfaces;

import android.os.Parcelable;

import java.math.BigDecimal;

public interface AspectConfigInterface extends Parcelable {
    BigDecimal getAspect();

    boolean isFreeCrop();
}
