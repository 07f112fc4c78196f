// Stand-in for the Android support library's MenuPopupHelper (android.support.v7.view.menu).
package android.support.v7.view.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Shows a MenuBuilder's popup menu at its anchor; a click reaches the PopupMenu's listener.
 */
public class MenuPopupHelper {
    private int gravity = Gravity.START;
    private final MenuBuilder menu;
    private boolean forceShowIcon;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchor) {
        // The menu's PopupMenu already holds the context and the anchor.
        this.menu = menu;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    /** Gravity of the popup against its anchor. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void show() {
        menu.popup.setGravity(gravity);
        menu.popup.setForceShowIcon(forceShowIcon);
        menu.popup.show();
    }
}
