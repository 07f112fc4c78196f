package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The view zooms in through the current page, which grows and fades, onto the next page, which
 * grows from nothing in the same place.
 */
public class ZoomInTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        float p = Math.max(-1f, Math.min(1f, position));
        page.setTranslationX(-p * page.getWidth());
        page.setScaleX(1f - p);
        page.setScaleY(1f - p);
        if (p < 0) {
            page.setAlpha(1f + p);
        }
    }
}
