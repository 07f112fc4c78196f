// Stand-in for the Android support library's PopupMenu (android.support.v7.widget).
package android.support.v7.widget;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * The framework popup menu, its items in {@code a} and its click listener in {@code c}; shown
 * by a MenuPopupHelper.
 */
public class PopupMenu extends android.widget.PopupMenu {
    public final MenuBuilder a = new MenuBuilder(this);
    public OnMenuItemClickListener c;

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
        setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return c != null && c.onMenuItemClick(item);
            }
        });
    }

    /** getMenuInflater() */
    public MenuInflater a() {
        return getMenuInflater();
    }

    /** Callers override it under either name. */
    public interface OnMenuItemClickListener {
        default boolean onMenuItemClick(MenuItem item) {
            return a(item);
        }

        default boolean a(MenuItem item) {
            return false;
        }
    }
}
