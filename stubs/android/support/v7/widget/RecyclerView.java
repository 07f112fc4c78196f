// Stand-in for the Android support library's RecyclerView (android.support.v7.widget).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Shows one view per adapter item, placed by its LayoutManager, and scrolls along the layout's
 * orientation by drag, fling or smoothScrollToPosition. Views are made once per item; nothing is
 * recycled or animated.
 */
public class RecyclerView extends ViewGroup {
    private final Recycler recycler = new Recycler();
    private final State state = new State();
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private Adapter adapter;
    private LayoutManager layout;
    private VelocityTracker velocityTracker;
    private boolean dragging;
    private float lastX;
    private float lastY;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        recycler.holders.clear();
        removeAllViews();
        // Content scrolls by the view's own scroll offset here, unlike the library, where scrollTo
        // does nothing and getScrollX and getScrollY stay 0.
        scrollTo(0, 0);
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.recyclerView = this;
        requestLayout();
    }

    public void setItemAnimator(ItemAnimator animator) {
        // Item changes are never animated here.
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // A layout optimisation hint; every layout pass here places all items anyway.
    }

    public void smoothScrollToPosition(int position) {
        if (layout != null) {
            layout.smoothScrollToPosition(this, state, position);
        }
    }

    /** Flings the content; the velocities point the way the content offset grows. */
    public boolean fling(int velocityX, int velocityY) {
        boolean vertical = isVertical();
        int velocity = vertical ? velocityY : velocityX;
        if (layout == null || Math.abs(velocity) < minFlingVelocity) {
            return false;
        }
        velocity = Math.max(-maxFlingVelocity, Math.min(maxFlingVelocity, velocity));
        scroller.forceFinished(true);
        scroller.fling(getScrollX(), getScrollY(), vertical ? 0 : velocity, vertical ? velocity : 0,
                0, vertical ? 0 : maxScroll(), 0, vertical ? maxScroll() : 0);
        postOnAnimation(scrollStep);
        return true;
    }

    void smoothScrollBy(int distance, int durationMillis) {
        scroller.forceFinished(true);
        boolean vertical = isVertical();
        scroller.startScroll(getScrollX(), getScrollY(), vertical ? 0 : distance, vertical ? distance : 0,
                durationMillis);
        postOnAnimation(scrollStep);
    }

    private boolean isVertical() {
        return layout instanceof LinearLayoutManager
                && ((LinearLayoutManager) layout).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    int maxScroll() {
        int viewport = isVertical() ? getHeight() : getWidth();
        return layout == null ? 0 : Math.max(0, layout.extent - viewport);
    }

    private void scrollAlong(float delta) {
        if (isVertical()) {
            scrollTo(0, (int) Math.max(0, Math.min(maxScroll(), getScrollY() + delta)));
        } else {
            scrollTo((int) Math.max(0, Math.min(maxScroll(), getScrollX() + delta)), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout != null && adapter != null) {
            layout.onLayoutChildren(recycler, state);
        }
        scrollAlong(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
            dragging = !scroller.isFinished();
            scroller.forceFinished(true);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfMoved(e);
        }
        return dragging;
    }

    private void startDragIfMoved(MotionEvent e) {
        float moved = isVertical() ? e.getY() - lastY : e.getX() - lastX;
        if (!dragging && Math.abs(moved) > touchSlop) {
            dragging = true;
            lastX = e.getX();
            lastY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layout == null) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(e);
                if (dragging) {
                    scrollAlong(isVertical() ? lastY - e.getY() : lastX - e.getX());
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                if (dragging) {
                    fling((int) -velocityTracker.getXVelocity(), (int) -velocityTracker.getYVelocity());
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Hands out the item views, made and bound once per position. */
    public final class Recycler {
        final SparseArray<ViewHolder> holders = new SparseArray<>();

        @SuppressWarnings("unchecked")
        public View getViewForPosition(int position) {
            ViewHolder holder = holders.get(position);
            if (holder == null) {
                // The view type is always 0, unlike the library, which passes the adapter's
                // getItemViewType for the position.
                holder = adapter.onCreateViewHolder(RecyclerView.this, 0);
                adapter.onBindViewHolder(holder, position);
                holders.put(position, holder);
            }
            if (holder.itemView.getParent() == null) {
                addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams() != null
                        ? holder.itemView.getLayoutParams() : generateDefaultLayoutParams(), true);
            }
            return holder.itemView;
        }
    }

    /**
     * Carries nothing here, unlike the library's State, which reports the item count and the
     * target scroll position.
     */
    public static final class State {
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        /** Length of the laid-out content along the scroll axis. */
        int extent;

        public int getWidth() {
            return recyclerView.getWidth();
        }

        public int getHeight() {
            return recyclerView.getHeight();
        }

        public int getPaddingLeft() {
            return recyclerView.getPaddingLeft();
        }

        public int getPaddingRight() {
            return recyclerView.getPaddingRight();
        }

        public int getPaddingTop() {
            return recyclerView.getPaddingTop();
        }

        public int getPaddingBottom() {
            return recyclerView.getPaddingBottom();
        }

        public abstract void onLayoutChildren(Recycler recycler, State state);

        public abstract void smoothScrollToPosition(RecyclerView recyclerView, State state, int position);

        public void startSmoothScroll(LinearSmoothScroller smoothScroller) {
            if (recyclerView.adapter.getItemCount() == 0) {
                return;
            }
            int position = Math.max(0, Math.min(smoothScroller.targetPosition,
                    recyclerView.adapter.getItemCount() - 1));
            View target = recyclerView.recycler.getViewForPosition(position);
            boolean vertical = recyclerView.isVertical();
            int offset = Math.min(recyclerView.maxScroll(), vertical ? target.getTop() : target.getLeft());
            int distance = offset - (vertical ? recyclerView.getScrollY() : recyclerView.getScrollX());
            recyclerView.smoothScrollBy(distance, smoothScroller.calculateTimeForScrolling(Math.abs(distance)));
        }
    }
}
