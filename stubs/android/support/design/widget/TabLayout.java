// Stand-in for the Android support library's TabLayout (android.support.design.widget).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of tabs: child 0 is the strip holding one tab view per tab, each a layout around the
 * tab's TextView. Tapping a tab selects it.
 */
public class TabLayout extends HorizontalScrollView {
    public static final int GRAVITY_FILL = 0;

    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selected;
    private int tabGravity = GRAVITY_FILL;
    private OnTabSelectedListener listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    public Tab newTab() {
        return new Tab(getContext());
    }

    /** The first tab added is selected. */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(final Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabParams());
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab);
            }
        });
        if (setSelected) {
            select(tab);
        }
    }

    /** GRAVITY_FILL shares the width among the tabs. */
    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        setFillViewport(gravity == GRAVITY_FILL);
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabParams());
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return tabGravity == GRAVITY_FILL
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void select(Tab tab) {
        // Tapping the already selected tab does nothing here, whereas the library reports it to
        // onTabReselected.
        if (tab == selected) {
            return;
        }
        if (selected != null) {
            selected.view.setSelected(false);
        }
        selected = tab;
        tab.view.setSelected(true);
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    public static final class Tab {
        private int position = -1;
        final LinearLayout view;
        private final TextView text;

        Tab(Context context) {
            view = new LinearLayout(context);
            view.setGravity(Gravity.CENTER);
            text = new TextView(context);
            view.addView(text);
        }

        public Tab setText(CharSequence text) {
            this.text.setText(text);
            return this;
        }

        /** The tab's position in its TabLayout. */
        public int getPosition() {
            return position;
        }
    }

    /**
     * Only onTabSelected exists here; the library's listener also has onTabUnselected and
     * onTabReselected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }
}
