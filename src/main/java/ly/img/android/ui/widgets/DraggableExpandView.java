/*
 * A container the user drags vertically by a thumb view, between an open position at translation 0
 * and a closed one that leaves only the thumb's height showing. A touch that starts inside the
 * thumb's vertical range, widened by a margin, enters interaction mode. The children then follow
 * the finger's vertical travel, clamped between the two positions. On release the container
 * animates open or closed. The translation is kept in a field and applied to every child instead
 * of the container, and open and close animate it through the overridden getter and setter.
 */
package ly.img.android.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.R;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.abstracts.ImgLyUIRelativeContainer;

public class DraggableExpandView extends ImgLyUIRelativeContainer {

    /**
     * This is scaled by uiDensity, so with density 3 the thumb accepts touches 30 px above and
     * below it.
     */
    private static final int DRAG_RANGE_OFFSET = 10;
    private View thumbView;

    /**
     * This holds the translation when the drag started; the finger's vertical travel is added to
     * it.
     */
    private float inStartY = 0;
    private Animator currentAnimation = null;
    private float translationY = 0;
    public boolean inInteractionMode = false;

    public DraggableExpandView(Context context) {
        this(context, null);
    }

    public DraggableExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableExpandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The thumb is looked up once children are added, and it stays null until a view with that
        // id is present.
        if (thumbView == null) {
            thumbView = findViewById(R.id.draggerThumb);
        }
    }


    public void close() {
        close(false);
    }

    public void close(boolean quickAnimation) {
        // Any running animation is cancelled so two animators do not fight over the translation.
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }

        AnimatorSet amoAnimatorSet = new AnimatorSet();
        amoAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getClosePos()));

        // A quick close takes 10 ms instead of 400 ms.
        amoAnimatorSet.setDuration(quickAnimation ? 10 : 400);
        amoAnimatorSet.start();
        currentAnimation = amoAnimatorSet;
    }

    public void open() {

        if (currentAnimation != null) {
            currentAnimation.cancel();
        }

        AnimatorSet amoAnimatorSet = new AnimatorSet();
        amoAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getOpenPos()));

        amoAnimatorSet.setDuration(400);
        amoAnimatorSet.start();
        currentAnimation = amoAnimatorSet;

    }

    /**
     * Returns the thumb's top and bottom shifted by the current translation and widened by the
     * margin. Example: top 100, bottom 140, translation 200 and density 2 give [280, 360].
     * thumbView must already be set.
     */
    public float[] thumpRange() {

        return new float[]{
                translationY + thumbView.getTop() - uiDensity * DRAG_RANGE_OFFSET,
                translationY + thumbView.getBottom() + uiDensity * DRAG_RANGE_OFFSET
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEventUnTransformed) {
        boolean consumed = true;
        TransformedMotionEvent motionEvent = TransformedMotionEvent.obtain(motionEventUnTransformed);
        if (motionEvent.isCheckpoint()) {
            float[] pos = motionEvent.getPosition(0);
            float[] thumpRange = thumpRange();
            // A touch outside the thumb is passed to the superclass and no drag starts.
            if (pos[1] < thumpRange[0] || pos[1] > thumpRange[1]) {
                inInteractionMode = false;
                consumed = super.onTouchEvent(motionEventUnTransformed);
            } else {
                inInteractionMode = true;
                inStartY = getTranslationY();
            }
        } else if (motionEvent.isRelease()) {
            inInteractionMode = false;
            // The choice uses the translation recorded when the drag started, not where it ended.
            // With height 800, a drag that began at 500 opens and one that began at 300 closes.
            if (inStartY > getMeasuredHeight() / 2) {
                open();
            } else {
                close();
            }
        } else if (inInteractionMode) {
            TransformedMotionEvent.TransformDiff diff = motionEvent.getTransformDifference();
            // Vertical finger travel is added to the translation at the start of the drag.
            float translationY = inStartY + diff.yDiff;
            diff.recycle();

            // The result is clamped between 0 (open) and the close position.
            translationY = Math.min(Math.max(getOpenPos(), translationY), getClosePos());
            setTranslationY(translationY);
        } else {
            consumed = super.onTouchEvent(motionEventUnTransformed);
        }
        // The wrapped event is recycled on every path, after all its use.
        motionEvent.recycle();

        return consumed;
    }

    private float getOpenPos() {
        return 0;
    }

    private float getClosePos() {
        // Example: height 800 with a 48 px thumb gives 752. Without a thumb it closes by the full
        // height.
        return getMeasuredHeight() - (thumbView != null ? thumbView.getMeasuredHeight() : 0);
    }

    @Override
    public float getTranslationY() {
        return translationY;
    }

    /**
     * Only the children move, so the container's own bounds stay in place. That is why thumpRange
     * adds the stored translation to the thumb position.
     */
    @Override
    public void setTranslationY(float translationY) {
        this.translationY = translationY;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setTranslationY(translationY);
        }
    }

}
