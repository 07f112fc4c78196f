// Stand-in for the Android support library's SearchView (android.support.v7.widget).
package android.support.v7.widget;

import android.content.Context;

/**
 * Made by the menu inflater from android:actionViewClass; OnQueryTextListener is the framework's.
 */
public class SearchView extends android.widget.SearchView {
    /**
     * Extends the framework SearchView, while the support library's SearchView extends
     * LinearLayoutCompat.
     */
    public SearchView(Context context) {
        super(context);
    }
}
