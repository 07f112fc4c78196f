package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The pages swing like spokes of a wheel turning around a hub above them.
 */
public class RotateUpTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        page.setPivotY(0f);
        page.setRotation(-20f * Math.max(-1f, Math.min(1f, position)));
    }
}
