package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The next page comes up from the background: it waits behind and grows to full size while the
 * current page slides away.
 */
public class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        if (position > 0) {
            float p = Math.min(1f, position);
            page.setTranslationX(-p * page.getWidth());
            page.setScaleX(1f - p);
            page.setScaleY(1f - p);
        }
    }
}
