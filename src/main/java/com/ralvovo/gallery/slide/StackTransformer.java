package com.ralvovo.gallery.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The current page stays put and the next page slides in on top of it, like a card on a stack.
 */
public class StackTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        DefaultTransformer.reset(page);
        if (position < 0) {
            page.setTranslationX(-Math.max(-1f, position) * page.getWidth());
        }
    }
}
