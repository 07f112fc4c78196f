package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The pages shrink and fade a little the further they are from the middle while they slide.
 */
public class ZoomOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        float p = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.2f * p;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * p);
    }
}
