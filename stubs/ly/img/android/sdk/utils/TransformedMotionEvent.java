// Stand-in for the photo-editor SDK's transformed touch event (ly.img.android.sdk.utils); gestures across events are not tracked.
package ly.img.android.sdk.utils;

import android.graphics.Matrix;
import android.view.MotionEvent;

public class TransformedMotionEvent {
    private final MotionEvent event;

    private TransformedMotionEvent(MotionEvent event) {
        this.event = event;
    }

    public static TransformedMotionEvent obtain(MotionEvent event) {
        return new TransformedMotionEvent(MotionEvent.obtain(event));
    }

    public static TransformedMotionEvent obtain(MotionEvent event, Matrix matrix) {
        MotionEvent copy = MotionEvent.obtain(event);
        copy.transform(matrix);
        return new TransformedMotionEvent(copy);
    }

    public static float distance(float[] a, float[] b) {
        return (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    public void recycle() {
        event.recycle();
    }

    /**
     * A checkpoint is a change of the pointers on screen.
     */
    public boolean isCheckpoint() {
        int action = getActionMasked();
        return action != MotionEvent.ACTION_MOVE;
    }

    public boolean isRelease() {
        int action = getActionMasked();
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
    }

    /**
     * Always false here, as is hasDoubleTapped; the SDK's class detects taps across events.
     */
    public boolean hasClicked() {
        return false;
    }

    public boolean hasDoubleTapped() {
        return false;
    }

    public int getPointerCount() {
        return event.getPointerCount();
    }

    public int getActionMasked() {
        return event.getActionMasked();
    }

    public float[] getPosition(int index) {
        return getPosition(index, new float[2]);
    }

    public float[] getPosition(int index, float[] position) {
        position[0] = event.getX(index);
        position[1] = event.getY(index);
        return position;
    }

    /**
     * Gives no move, no turn and scale 1 on every call, where the SDK's class measures change
     * between events.
     */
    public TransformDiff getTransformDifference() {
        return new TransformDiff();
    }

    public static class TransformDiff {
        public float xDiff;
        public float yDiff;
        public float angleDiff;
        public float scale = 1f;
        public float distanceDiff;

        public void recycle() {
        }
    }
}
