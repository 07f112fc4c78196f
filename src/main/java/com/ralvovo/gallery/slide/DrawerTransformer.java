package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The next page is pulled out from under the current one like a drawer, at half the speed.
 */
public class DrawerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        if (position > 0) {
            page.setTranslationX(-Math.min(1f, position) * page.getWidth() / 2f);
        }
    }
}
