// Stand-in for the photo-editor SDK's bitmap helpers (ly.img.android.sdk.utils), handing on to BitmapFactory.
package ly.img.android.sdk.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapFactoryUtils {
    public static final Bitmap NOTING_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    public static Bitmap decodeResource(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    public static Bitmap drawResource(Resources resources, int resId, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Drawable drawable = resources.getDrawable(resId);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
