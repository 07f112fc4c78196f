// Stand-in for the Android support library's PagerAdapter (android.support.v4.view).
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * destroyItem gets no position here, unlike the library's, which takes one.
     */
    public abstract void destroyItem(ViewGroup container, Object object);

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
