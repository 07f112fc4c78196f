// Stand-in for the Android support library's LinearSmoothScroller (android.support.v7.widget).
package android.support.v7.widget;

import android.content.Context;

/**
 * Scrolls a RecyclerView until its target item sits at the start of the list.
 */
public class LinearSmoothScroller {
    private static final float MILLISECONDS_PER_INCH = 25f;

    private final float millisPerPixel;
    int targetPosition = -1;

    public LinearSmoothScroller(Context context) {
        millisPerPixel = MILLISECONDS_PER_INCH / context.getResources().getDisplayMetrics().densityDpi;
    }

    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(dx * millisPerPixel);
    }
}
