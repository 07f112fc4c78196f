// Stand-in for the Android support library's PopupMenu (android.support.v7.widget).
package android.support.v7.widget;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * The framework popup menu, its items in a MenuBuilder; shown by a MenuPopupHelper.
 */
public class PopupMenu extends android.widget.PopupMenu {
    /**
     * Extends the framework PopupMenu, unlike the library's class, which extends only Object.
     */
    private final MenuBuilder menu = new MenuBuilder(this, super.getMenu());
    private OnMenuItemClickListener listener;

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
        setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return listener != null && listener.onMenuItemClick(item);
            }
        });
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
