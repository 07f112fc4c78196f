// Stand-in for the Android support library's BottomNavigationItemView (android.support.design.internal).
package android.support.design.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One item of a bottom navigation bar: its icon over its title, with the item's id as view id.
 */
public class BottomNavigationItemView extends LinearLayout {
    private final MenuItem item;
    private final TextView label;
    private boolean shiftingMode;

    /**
     * Unlike the library, which gets its item later through initialize, this stub takes the item
     * in its constructor.
     */
    public BottomNavigationItemView(Context context, MenuItem item) {
        super(context);
        this.item = item;
        setId(item.getItemId());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        addView(icon);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label);
    }

    // The title is read when the item comes on screen, so titles set after inflation show.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        label.setText(item.getTitle());
    }

    /** In shifting mode only the checked item shows its title. */
    public void setShiftingMode(boolean enabled) {
        shiftingMode = enabled;
        label.setVisibility(!shiftingMode || isSelected() ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        label.setVisibility(!shiftingMode || checked ? VISIBLE : GONE);
    }
}
