package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The current page sinks into the background: it stays and shrinks away while the next page slides
 * in over it.
 */
public class ForegroundToBackgroundTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        if (position < 0) {
            float p = Math.max(-1f, position);
            page.setTranslationX(-p * page.getWidth());
            page.setScaleX(1f + p);
            page.setScaleY(1f + p);
        }
    }
}
