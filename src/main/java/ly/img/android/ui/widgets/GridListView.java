/*
 * A vertical RecyclerView grid whose column count fits the available width.
 * GridAutofitLayoutManager divides the padded width by a column size, which comes from the
 * spanSize attribute or a default of 48 dp. It recomputes the count at layout only after the
 * column size changes. The view starts with an empty adapter, a fixed size and no item animator.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;

import ly.img.android.R;
import ly.img.android.ui.adapter.EmptyAdapter;

/**
 * Custom GridListView which setup an auto span list
 */
public class GridListView extends RecyclerView {

    private static final int DEFAULT_COLUMN_SIZE_IN_DP = 48;

    public GridListView(Context context) {
        this(context, null);
    }

    public GridListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = null;
        if (attrs != null) {
            // Without attrs no styled attributes are read, and spanSize stays -1, which selects
            // the default width.
            a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GridListView, 0, 0);
        }
        int spanSize = -1;

        if (a != null) {
            // Despite its name, spanSize is read as a pixel dimension and used as the column
            // width, not the column count.
            spanSize = a.getDimensionPixelSize(R.styleable.GridListView_spanSize, -1);
            a.recycle();
        }


        setHasFixedSize(true);
        // A placeholder adapter keeps the list valid until a real one is set.
        setAdapter(new EmptyAdapter());
        GridAutofitLayoutManager gridLayoutManger = new GridAutofitLayoutManager(getContext(), spanSize);
        gridLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(gridLayoutManger);
        setItemAnimator(null);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }


    public class GridAutofitLayoutManager extends GridLayoutManager {

        /**
         * This starts true so the first layout with a known size computes the span count.
         */
        private boolean columnSizeChanged = true;
        private int columnSize;

        public GridAutofitLayoutManager(Context context, int columnWidth) {
            // Uses one span until the first layout replaces it.
            super(context, 1);

            setColumnWidth(checkedColumnWidth(context, columnWidth));
        }

        public void setColumnWidth(int columnWidth) {
            // Widths that are zero or negative, or equal to the current one, are ignored and do
            // not trigger a recount.
            if (columnWidth > 0 && columnWidth != columnSize) {
                columnSize = columnWidth;
                columnSizeChanged = true;
            }
        }

        private int checkedColumnWidth(Context context, int columnWidth) {
            if (columnWidth <= 0) {
                // Example: at density 2 the default column is 96 px.
                columnWidth =
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                DEFAULT_COLUMN_SIZE_IN_DP, context.getResources().getDisplayMetrics());
            }
            return columnWidth;
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {

            int width = getWidth();
            int height = getHeight();
            // The count is not computed until the view has a size, because a zero width would give
            // no columns.
            if (columnSizeChanged && columnSize > 0 && width > 0 && height > 0) {
                int totalSpace;

                if (getOrientation() == LinearLayoutManager.VERTICAL) {
                    totalSpace = width - getPaddingRight() - getPaddingLeft();
                } else {
                    totalSpace = height - getPaddingTop() - getPaddingBottom();
                }
                // Example: width 1080 with 20 px padding on each side gives 1040 / 96 = 10
                // columns. The count never drops below 1.
                setSpanCount(Math.max(1, totalSpace / columnSize));
                // A later width change alone does not recompute the count; only setColumnWidth
                // with a new value does.
                columnSizeChanged = false;
            }
            super.onLayoutChildren(recycler, state);
        }
    }

}
