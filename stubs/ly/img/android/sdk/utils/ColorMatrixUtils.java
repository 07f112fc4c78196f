// Stand-in for the photo-editor SDK's colour matrix helpers (ly.img.android.sdk.utils).
package ly.img.android.sdk.utils;

import android.graphics.ColorMatrix;

public class ColorMatrixUtils {
    public static ColorMatrix generateSaturationMatrix(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    public static ColorMatrix generateContrastMatrix(float contrast) {
        float translate = (1 - contrast) * 128;
        return new ColorMatrix(new float[]{
                contrast, 0, 0, 0, translate,
                0, contrast, 0, 0, translate,
                0, 0, contrast, 0, translate,
                0, 0, 0, 1, 0});
    }
}
