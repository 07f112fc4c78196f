// Stand-in for the Android support library's ViewPager (android.support.v4.view).
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its adapter's pages side by side, one page wide each, and scrolls between them by swipe or
 * by setCurrentItem. The pages next to the current one are kept; the transformer is applied to
 * every page as it moves.
 */
public class ViewPager extends ViewGroup {
    private static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;
    /**
     * Every settle here takes this fixed time, unlike the library, which scales the settle time
     * with the distance and the release speed.
     */
    private static final int SETTLE_MILLIS = 400;
    // Share of a page width a swipe must cover to turn the page.
    private static final float TURN_FRACTION = 0.3f;

    private final SparseArray<Object> pages = new SparseArray<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private int current;
    private OnPageChangeListener listener;
    private OnTouchListener touchListener;
    private PageTransformer transformer;
    private ValueAnimator settle;
    private boolean dragging;
    private float downX;
    private float lastX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        stopSettling();
        if (this.adapter != null) {
            this.adapter.pager = null;
            for (int i = 0; i < pages.size(); i++) {
                this.adapter.destroyItem(this, pages.valueAt(i));
            }
            pages.clear();
        }
        this.adapter = adapter;
        current = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Always jumps without animation, unlike the library, whose one-argument form scrolls
        // smoothly once the pager has been laid out.
        setCurrentItem(item, false);
    }


    public void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        transformPages();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** A smooth change scrolls over to the page. */
    public void setCurrentItem(int item, boolean smooth) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (smooth && getWidth() > 0) {
            settleTo(item * getWidth());
        } else {
            stopSettling();
            scrollTo(item * getWidth(), 0);
        }
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
    }

    void dataSetChanged() {
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        populate();
        scrollTo(current * getWidth(), 0);
    }

    // Keeps the current page and its neighbours instantiated, and no others.
    private void populate() {
        int count = adapter.getCount();
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (position < current - 1 || position > current + 1 || position >= count) {
                adapter.destroyItem(this, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int position = Math.max(0, current - 1); position <= Math.min(count - 1, current + 1); position++) {
            if (pages.indexOfKey(position) < 0) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    // The pages take every touch themselves, so the pager's own listener is called before them.
    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pager's listener sees each event before any page does and can consume it, unlike the
        // framework, where a group's own listener only gets events that no child consumed.
        return touchListener != null && touchListener.onTouch(this, ev) || super.dispatchTouchEvent(ev);
    }

    private int positionOf(View child) {
        for (int i = 0; i < pages.size(); i++) {
            if (adapter.isViewFromObject(child, pages.valueAt(i))) {
                return pages.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = adapter == null ? -1 : positionOf(child);
            if (position >= 0) {
                child.layout(position * width, 0, position * width + width, b - t);
            }
        }
        if (!dragging && settle == null) {
            scrollTo(current * width, 0);
        }
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        transformPages();
        int width = getWidth();
        if (listener != null && width > 0) {
            listener.onPageScrolled(l / width, (l % width) / (float) width);
        }
    }

    private void transformPages() {
        int width = getWidth();
        if (transformer == null || width == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            transformer.transformPage(page, (page.getLeft() - getScrollX()) / (float) width);
        }
    }

    private void settleTo(int scrollX) {
        stopSettling();
        settle = ValueAnimator.ofInt(getScrollX(), scrollX);
        settle.setDuration(SETTLE_MILLIS);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        settle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settle = null;
                scrollStateChanged(SCROLL_STATE_IDLE);
            }
        });
        scrollStateChanged(SCROLL_STATE_SETTLING);
        settle.start();
    }

    private void stopSettling() {
        if (settle != null) {
            ValueAnimator running = settle;
            settle = null;
            running.cancel();
        }
    }

    private void scrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void startDragIfMoved(float x) {
        if (!dragging && Math.abs(x - downX) > touchSlop) {
            dragging = true;
            lastX = x;
            getParent().requestDisallowInterceptTouchEvent(true);
            scrollStateChanged(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfMoved(ev.getX());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int width = getWidth();
        if (adapter == null || adapter.getCount() == 0 || width == 0) {
            return false;
        }
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                stopSettling();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(x);
                if (dragging) {
                    int min = Math.max(0, current - 1) * width;
                    int max = Math.min(adapter.getCount() - 1, current + 1) * width;
                    scrollTo((int) Math.max(min, Math.min(max, getScrollX() + lastX - x)), 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = dragging ? (downX - x) / width : 0;
                dragging = false;
                // Only the distance dragged picks the target page, unlike the library, which also
                // counts release velocity, so a quick short flick turns a page there but not here.
                int target = moved > TURN_FRACTION ? current + 1 : moved < -TURN_FRACTION ? current - 1 : current;
                if (target != current || getScrollX() != current * width) {
                    setCurrentItem(target, true);
                }
                break;
        }
        return true;
    }

    public interface OnPageChangeListener {
        /**
         * Gets no pixel offset, unlike the library's callback, which also takes the offset in
         * pixels.
         */
        void onPageScrolled(int position, float positionOffset);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
