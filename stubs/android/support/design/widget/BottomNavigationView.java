// Stand-in for the Android support library's BottomNavigationView (android.support.design.widget).
package android.support.design.widget;

import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

/**
 * A bar of the items of the menu named by its app:menu attribute. Its child 0 is the
 * BottomNavigationMenuView holding one item view per item, with the item's id as view id.
 */
public class BottomNavigationView extends FrameLayout {
    private final Menu menu;
    private final BottomNavigationMenuView menuView;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The framework has no public Menu class; a popup menu's one serves as the item list.
        menu = new PopupMenu(context, this).getMenu();
        // Any attribute named menu counts, whatever its namespace; the library reads only app:menu
        // through its styleable attributes.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        menuView = new BottomNavigationMenuView(context, menu, new OnClickListener() {
            @Override
            public void onClick(View itemView) {
                select(itemView);
            }
        });
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    // The tapped item becomes the checked one if the listener accepts it.
    private void select(View itemView) {
        MenuItem item = menu.findItem(itemView.getId());
        if (listener == null || listener.onNavigationItemSelected(item)) {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                View child = menuView.getChildAt(i);
                ((BottomNavigationItemView) child).setChecked(child == itemView);
            }
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
