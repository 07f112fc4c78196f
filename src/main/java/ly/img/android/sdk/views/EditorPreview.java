package ly.img.android.sdk.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A LayerView (the canvas of the live stickers & texts) that reports its preview size to the show state.
 *
 * @see LayerView
 */
public class EditorPreview extends LayerView {

    /**
     * Simple constructor to call from code
     *
     * @param context The current context
     */
    public EditorPreview(Context context) {
        this(context, null);
    }

    /**
     * Constructor to use when creating a view from code or from an XML layout file.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public EditorPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Marks the show state ready only after the super constructor has finished building the
        // view.
        initStateHandler();
    }

    /**
     * Set ready to use
     */
    public void initStateHandler() {
        showState.callReady();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        int[] screenLocation = new int[2];
        // The preview size is stored with its absolute screen position, not only its size.
        getLocationOnScreen(screenLocation);

        showState.setPreviewSize(screenLocation[0], screenLocation[1], w, h);
        // Marks the preview dirty after the new size is stored, so consumers read the updated
        // bounds.
        showState.callPreviewDirty();
    }

}
