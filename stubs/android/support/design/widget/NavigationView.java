// Stand-in for the Android support library's NavigationView (android.support.design.widget); only its listener type is used.
package android.support.design.widget;

import android.view.MenuItem;

public class NavigationView {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
