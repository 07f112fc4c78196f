/*
 * A layout that shows and hides itself by animating its layout height with a bounce. expand
 * measures the natural height at the parent's width and grows from 1 px to that height, ending at
 * WRAP_CONTENT. collapse shrinks from the current measured height and hides the view at the end.
 * Each animation step goes through setHeight, which writes the layout params and requests layout
 * on every view in the subtree.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ExpandableView extends RelativeLayout {

    private static final int ANIMATION_DURATION = 500;

    public ExpandableView(Context context) {
        this(context, null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(GONE);
        // setHeight is posted because it needs layout params, which a view usually receives only
        // after construction.
        post(new Runnable() {
            @Override
            public void run() {
                setHeight(1);
            }
        });
    }

    public void expand() {
        // Measuring at exactly the parent's width with an unspecified height gives the content's
        // natural height. The parent must be a View that has already been laid out.
        measure(MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int targetHeight = getMeasuredHeight();

        setHeight(1);

        setVisibility(VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At t = 0.5 with a target of 300, the height is 150. The final frame uses
                // WRAP_CONTENT so later content changes can still resize the view.
                setHeight(interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT :
                        (int) (targetHeight * interpolatedTime));
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setInterpolator(new BounceInterpolator());
        a.setDuration(ANIMATION_DURATION);
        startAnimation(a);
    }

    public void collapse() {
        // The measured height is read once when collapse is called, so the view should already
        // have been laid out.
        final int initialHeight = getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    setVisibility(GONE);
                } else {
                    // Example: initial height 300 at t = 0.25 gives 300 - 75 = 225.
                    setHeight(initialHeight - (int) (initialHeight * interpolatedTime));
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setInterpolator(new BounceInterpolator());
        a.setDuration(ANIMATION_DURATION);
        startAnimation(a);
    }

    public void setHeight(int height) {
        // Fails if the view has no layout params yet.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height == 0 ? 1 : height; // a height of 0 is replaced by 1
        setLayoutParams(params);

        requestLayout(this);
    }

    /**
     * Works depth first, so every descendant requests layout before the view itself does.
     */
    private void requestLayout(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                requestLayout(viewGroup.getChildAt(i));
            }
        }
        view.requestLayout();
    }

}
