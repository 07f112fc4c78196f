package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The current page slides away and uncovers the next one, which comes forward out of the depth,
 * growing and fading in.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        if (position > 0) {
            float p = Math.min(1f, position);
            float scale = 1f - 0.25f * p;
            page.setTranslationX(-p * page.getWidth());
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - p);
        }
    }
}
