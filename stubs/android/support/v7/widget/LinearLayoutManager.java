// Stand-in for the Android support library's LinearLayoutManager (android.support.v7.widget).
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
        // Any value is accepted and all but VERTICAL lay out horizontally, unlike the library,
        // which throws for an orientation other than HORIZONTAL or VERTICAL.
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
        int cellSize = Math.max(0, (vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom()) / spans);
        int cellSpec = View.MeasureSpec.makeMeasureSpec(cellSize, View.MeasureSpec.EXACTLY);
        int freeSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = recyclerView.getAdapter().getItemCount();
        int along = vertical ? getPaddingTop() : getPaddingLeft();
        for (int first = 0; first < count; first += spans) {
            int lineSize = 0;
            for (int i = first; i < Math.min(count, first + spans); i++) {
                View child = recycler.getViewForPosition(i);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // A grid cell is one span wide; a list item sizes itself within the list.
                int crossSpec = spans > 1 ? cellSpec
                        : ViewGroup.getChildMeasureSpec(cellSpec, 0, vertical ? params.width : params.height);
                int alongSpec = ViewGroup.getChildMeasureSpec(freeSpec, 0, vertical ? params.height : params.width);
                child.measure(vertical ? crossSpec : alongSpec, vertical ? alongSpec : crossSpec);
                int across = (vertical ? getPaddingLeft() : getPaddingTop()) + (i - first) * cellSize;
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                if (vertical) {
                    child.layout(across, along, across + width, along + height);
                    lineSize = Math.max(lineSize, height);
                } else {
                    child.layout(along, across, along + width, across + height);
                    lineSize = Math.max(lineSize, width);
                }
            }
            along += lineSize;
        }
        extent = along + (vertical ? getPaddingBottom() : getPaddingRight());
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The target ends up at the start of the list, unlike the library's scroller, which stops
        // once the item is fully in view.
        LinearSmoothScroller scroller = new LinearSmoothScroller(context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
