// Stand-in for the photo-editor SDK's RelativeLayout base (ly.img.android.sdk.views.abstracts).
package ly.img.android.sdk.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class ImgLyUIRelativeContainer extends RelativeLayout {
    protected float uiDensity;

    public ImgLyUIRelativeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiDensity = context.getResources().getDisplayMetrics().density;
    }
}
