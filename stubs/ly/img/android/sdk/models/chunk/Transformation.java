// Stand-in for the photo-editor SDK's Matrix helper (ly.img.android.sdk.models.chunk).
package ly.img.android.sdk.models.chunk;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class Transformation extends Matrix {
    public Transformation getInverted() {
        Transformation inverted = new Transformation();
        invert(inverted);
        return inverted;
    }

    public void mapRectWithoutRotation(RectF rect, boolean inverted) {
        Matrix matrix = inverted ? getInverted() : this;
        matrix.mapRect(rect);
    }

    public void mapRectInside(MultiRect rect, Rect limits, boolean inverted) {
        mapRectWithoutRotation(rect, inverted);
        rect.setLimits(limits);
    }

    public boolean isFlipped() {
        float[] values = new float[9];
        getValues(values);
        return values[Matrix.MSCALE_X] * values[Matrix.MSCALE_Y] - values[Matrix.MSKEW_X] * values[Matrix.MSKEW_Y] < 0;
    }

    public float getRotation() {
        float[] values = new float[9];
        getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }
}
