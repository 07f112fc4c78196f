// Stand-in for the Android support library's LinearLayoutManager (android.support.v7.widget).
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

/**
 * Places the items one after another along its orientation, in lines of spanCount() items.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Context context;
    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
        this.context = context;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setItemPrefetchEnabled(boolean enabled) {
        // All item views are made at layout, so there is nothing to prefetch.
    }

    public void setInitialPrefetchItemCount(int itemCount) {
        // All item views are made at layout, so there is nothing to prefetch.
    }

    int spanCount() {
        return 1;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        boolean vertical = orientation == VERTICAL;
        int spans = spanCount();
        int cellSize = (vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom()) / spans;
        int cellSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cellSize), View.MeasureSpec.EXACTLY);
        int freeSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = recyclerView.getAdapter().getItemCount();
        int along = vertical ? getPaddingTop() : getPaddingLeft();
        for (int first = 0; first < count; first += spans) {
            int lineSize = 0;
            for (int i = first; i < Math.min(count, first + spans); i++) {
                View child = recycler.getViewForPosition(i);
                child.measure(vertical ? cellSpec : freeSpec, vertical ? freeSpec : cellSpec);
                int across = (vertical ? getPaddingLeft() : getPaddingTop()) + (i - first) * cellSize;
                if (vertical) {
                    child.layout(across, along, across + cellSize, along + child.getMeasuredHeight());
                    lineSize = Math.max(lineSize, child.getMeasuredHeight());
                } else {
                    child.layout(along, across, along + child.getMeasuredWidth(), across + cellSize);
                    lineSize = Math.max(lineSize, child.getMeasuredWidth());
                }
            }
            along += lineSize;
        }
        extent = along + (vertical ? getPaddingBottom() : getPaddingRight());
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
