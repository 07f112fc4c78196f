package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The leaving page scales out toward the shared edge while the next one scales in from it.
 */
public class ScaleInOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        float scale = 1f - Math.min(1f, Math.abs(position));
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
