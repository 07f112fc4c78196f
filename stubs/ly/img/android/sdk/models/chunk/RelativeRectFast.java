// Stand-in for the photo-editor SDK's rect relative to the image (ly.img.android.sdk.models.chunk).
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class RelativeRectFast implements Parcelable {
    public static final Parcelable.Creator<RelativeRectFast> CREATOR = new Parcelable.Creator<RelativeRectFast>() {
        @Override
        public RelativeRectFast createFromParcel(Parcel in) {
            return new RelativeRectFast(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
        }

        @Override
        public RelativeRectFast[] newArray(int size) {
            return new RelativeRectFast[size];
        }
    };
    private double left;
    private double top;
    private double right;
    private double bottom;
    private double aspect;

    public RelativeRectFast(double left, double top, double right, double bottom, double aspect) {
        set(left, top, right, bottom);
        this.aspect = aspect;
    }

    public boolean similarValues(double left, double top, double right, double bottom) {
        return Math.abs(this.left - left) < 0.001 && Math.abs(this.top - top) < 0.001
                && Math.abs(this.right - right) < 0.001 && Math.abs(this.bottom - bottom) < 0.001;
    }

    /**
     * Stores the absolute rect relative to the image rect.
     */
    public void set(Rect imageRect, RectF rect) {
        set((rect.left - imageRect.left) / (double) imageRect.width(), (rect.top - imageRect.top) / (double) imageRect.height(),
                (rect.right - imageRect.left) / (double) imageRect.width(), (rect.bottom - imageRect.top) / (double) imageRect.height());
    }

    public void set(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public double width() {
        return right - left;
    }

    public double height() {
        return bottom - top;
    }

    public double centerX() {
        return (left + right) / 2;
    }

    public double centerY() {
        return (top + bottom) / 2;
    }

    public MultiRect getMultiRect(MultiRect rect, Rect imageRect) {
        rect.set((float) (imageRect.left + left * imageRect.width()), (float) (imageRect.top + top * imageRect.height()),
                (float) (imageRect.left + right * imageRect.width()), (float) (imageRect.top + bottom * imageRect.height()));
        return rect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(left);
        dest.writeDouble(top);
        dest.writeDouble(right);
        dest.writeDouble(bottom);
        dest.writeDouble(aspect);
    }
}
