package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The pages are the inner faces of a turning cube, hinged on their shared edge.
 */
public class CubeInTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        float p = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(p < 0 ? page.getWidth() : 0f);
        page.setRotationY(-90f * p);
    }
}
