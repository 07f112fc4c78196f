// Stand-in for the Android support library's BottomNavigationMenuView (android.support.design.internal).
package android.support.design.internal;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of item views of a bottom navigation bar, sharing its width.
 */
public class BottomNavigationMenuView extends LinearLayout {
    private boolean mShiftingMode;

    public BottomNavigationMenuView(Context context, Menu menu, View.OnClickListener itemClickListener) {
        super(context);
        // As in the library: more than three items shift.
        mShiftingMode = menu.size() > 3;
        for (int i = 0; i < menu.size(); i++) {
            BottomNavigationItemView itemView = new BottomNavigationItemView(context, menu.getItem(i));
            itemView.setShiftingMode(mShiftingMode);
            itemView.setChecked(i == 0);
            itemView.setOnClickListener(itemClickListener);
            addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
