package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Plain slide: the pages scroll side by side with no other change.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        reset(page);
    }

    // Puts back every property the transformers change, so an effect chosen earlier leaves nothing
    // on the pages.
    static void reset(View page) {
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setAlpha(1f);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
    }
}
