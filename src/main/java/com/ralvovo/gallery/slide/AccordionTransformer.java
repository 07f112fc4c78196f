package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The pages fold like an accordion: the leaving page squeezes toward its left edge while the next
 * one opens out from the right edge.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        float p = Math.max(-1f, Math.min(1f, position));
        page.setTranslationX(-p * page.getWidth());
        page.setPivotX(p < 0 ? 0f : page.getWidth());
        page.setScaleX(1f - Math.abs(p));
    }
}
