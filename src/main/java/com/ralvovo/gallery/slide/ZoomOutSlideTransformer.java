package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A page first zooms out to a smaller card, then the cards slide past at that size.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        float scale = Math.max(0.8f, 1f - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
