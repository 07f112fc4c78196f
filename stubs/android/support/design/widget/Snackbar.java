// Stand-in for the Android support library's Snackbar (android.support.design.widget).
package android.support.design.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar with a message and an action button at the bottom of the content view of the given
 * view's window; it stays until its action is tapped. Without a view there is nowhere to show it.
 */
public final class Snackbar {
    private final View view;
    private final CharSequence text;
    private CharSequence actionText;
    private View.OnClickListener action;

    private Snackbar(View view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    /**
     * Unlike the library's make, this takes no duration, so the bar never hides by itself.
     */
    public static Snackbar make(View view, CharSequence text) {
        return new Snackbar(view, text);
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        actionText = text;
        action = listener;
        return this;
    }

    public void show() {
        final ViewGroup content = view == null ? null
                : (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final LinearLayout bar = new LinearLayout(view.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(view.getContext());
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (action != null) {
            Button button = new Button(view.getContext());
            button.setText(actionText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    content.removeView(bar);
                    action.onClick(v);
                }
            });
            bar.addView(button);
        }
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
