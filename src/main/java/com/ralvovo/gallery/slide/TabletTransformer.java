package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The pages turn around their own middle as they slide, like tablets set at an angle.
 */
public class TabletTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        page.setRotationY(-30f * Math.max(-1f, Math.min(1f, position)));
    }
}
