/*
 * A horizontal RecyclerView for option lists. It uses a placeholder empty adapter, a horizontal
 * linear layout manager that prefetches six items, and no item animator. Touches are dropped when
 * more than one pointer is down or when the event time equals the static ignoredEvent. Flings run
 * at half horizontal speed. scrollItemToVisibleArea smooth-scrolls toward the item after the given
 * one, using a scroller with fixed durations.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ly.img.android.sdk.models.config.interfaces.DataSourceInterface;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.ui.adapter.DataSourceListAdapter;
import ly.img.android.ui.adapter.EmptyAdapter;

public class HorizontalListView extends RecyclerView {
    /**
     * This static field is shared by every instance, so each list drops an event whose time
     * matches it. The default of -1 matches no real event time.
     */
    public static long ignoredEvent = -1L;

    private EditorShowState showState;
    private int[] viewPosDummy = new int[2];

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setAdapter(new EmptyAdapter());
        SmoothLinearLayoutManager linearLayoutManger = new SmoothLinearLayoutManager(getContext());

        linearLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManger.setItemPrefetchEnabled(true);
        linearLayoutManger.setInitialPrefetchItemCount(6);

        setLayoutManager(linearLayoutManger);
        setItemAnimator(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The checks short-circuit, so an ignored or multi-pointer event never reaches super and
        // does not scroll the list.
        return ignoredEvent != e.getEventTime() && e.getPointerCount() == 1 && super.onTouchEvent(e);
    }

    @Override
    @Deprecated
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * This overload takes a DataSourceListAdapter; scrollItemToVisibleArea works only with that
     * adapter type.
     */
    public void setAdapter(DataSourceListAdapter dataSource) {
        super.setAdapter(dataSource);
    }

    public void scrollItemToVisibleArea(DataSourceInterface<?> sourceInterface) {
        final Adapter adapter = getAdapter();

        if (adapter instanceof DataSourceListAdapter) {
            DataSourceListAdapter dataSourceListAdapter = (DataSourceListAdapter) adapter;

            int position = dataSourceListAdapter.getPosition(sourceInterface);
            // Aims one item past the given one so it does not sit at the edge, capped at the item
            // count.
            position = Math.min(position + 1, dataSourceListAdapter.getItemCount());
            smoothScrollToPosition(position);
        }

    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // halve the horizontal fling speed
        velocityX *= 0.5;
        // The compound assignment truncates toward zero, so a velocity of 3001 becomes 1500.
        return super.fling(velocityX, velocityY);
    }

    private static final class SmoothLinearLayoutManager extends LinearLayoutManager {

        public SmoothLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public final void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected int calculateTimeForScrolling(int dx) {
                    // Returns a fixed duration whatever the distance: 5 ms when dx is zero or
                    // negative, otherwise 60 ms.
                    return dx <= 0 ? TIME_FOR_ONE_ITEM : TIME_FOR_SWIPE_BY;
                }
            };

            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }

        private static final int TIME_FOR_ONE_ITEM = 5;
        private static final int TIME_FOR_SWIPE_BY = 60;
    }

}
