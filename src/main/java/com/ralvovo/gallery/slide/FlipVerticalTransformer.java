package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page turns over around its horizontal axis, showing the next page on its back.
 */
public class FlipVerticalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        float p = Math.max(-1f, Math.min(1f, position));
        page.setTranslationX(-p * page.getWidth());
        page.setRotationX(180f * p);
        // Only the page less than half turned faces the viewer.
        page.setAlpha(Math.abs(p) < 0.5f ? 1f : 0f);
    }
}
