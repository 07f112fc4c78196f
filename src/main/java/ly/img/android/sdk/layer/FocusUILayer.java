/*
 * Draws a fading on-screen guide for the focus effect and turns touch gestures into changes of
 * focus centre, angle, inner radius and outer radius. All focus values are read and written
 * through the ScaleContext that FocusSettings builds for the current image rect, so setImageRect
 * has to run before the first draw or touch event. Each gesture starts with a checkpoint event
 * that snapshots the current values; later events either drag the outer radius or move, rotate and
 * pinch the focus relative to that snapshot, clamped to the crop region. A ValueAnimator fades the
 * guide out after a gesture ends. Radial mode draws two circles, and the other modes draw two
 * parallel lines plus thumb bitmaps.
 */
package ly.img.android.sdk.layer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.sdk.layer.base.UILayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.layer.FocusLayerSettings;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

public class FocusUILayer extends UILayer {

    /**
     * Length of the indicator fade in milliseconds, used as the animator duration.
     */
    private static final int INDICATOR_FADE_TIME = 500;
    /**
     * Delay in milliseconds before the fade starts, so the guide stays fully visible for a second
     * after release.
     */
    private static final int INDICATOR_SHOW_TIME = 1000;

    private FocusSettings focusSettings;
    private final RectF focusInnerRect = new RectF();
    private final RectF focusOuterRect = new RectF();

    private FocusSettings.ScaleContext imageContext;

    private Rect imageRegion = new Rect();

    /**
     * Values snapshotted at the last checkpoint event; gesture differences are always added to
     * these, not to the live values, so errors do not build up between events.
     */
    private float startFocusInnerRadius = 0f;
    private float startRealFocusOuterRadius = 0f;
    private float startFocusOuterRadius = 0f;
    private float startFocusAngle = 0f;
    private float startFocusX = 0f;
    private float startFocusY = 0f;

    /**
     * Runs from 0 to 1 and is scaled to a paint alpha of at most 128 in onDrawUI; at 0 nothing is
     * drawn.
     */
    private float indicatorAlpha = 0f;
    /**
     * Chosen at a one-pointer checkpoint; when true, later move events change only the outer
     * radius.
     */
    private boolean transformOuterRadius = false;

    private Bitmap centerThumpBitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), R.drawable.imgly_icon_focus_center_thump);
    private Bitmap gradientThumpBitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(),
            R.drawable.imgly_icon_focus_gradient_thumb);

    /**
     * Scratch objects reused on every draw so that onDrawUI allocates fewer objects per frame.
     */
    private Matrix uiMatrixDummy = new Matrix();
    private RectF uiDummyRect = new RectF();

    /**
     * Receives the crop region in onMotionEvent, which bounds where the focus centre may be
     * dragged.
     */
    private MultiRect cropRegionDummy = MultiRect.permanent();

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint uiPaint = new Paint();
    private final ValueAnimator indicatorAnimation;


    public FocusUILayer(Context context, FocusLayerSettings layerSettings) {
        super(context);
        uiPaint.setStyle(Paint.Style.STROKE);
        uiPaint.setColor(0x60FFFFFF);
        uiPaint.setAntiAlias(true);
        uiPaint.setFilterBitmap(true);
        // Counts down from 1 to 0; each step is copied into indicatorAlpha by the listener below.
        indicatorAnimation = ValueAnimator.ofFloat(1, 0);
        indicatorAnimation.setDuration(INDICATOR_FADE_TIME);
        indicatorAnimation.setStartDelay(INDICATOR_SHOW_TIME);

        focusSettings = getStateHandler().getStateModel(FocusSettings.class);

        // Each animation step updates the alpha and asks for a UI redraw, which produces the
        // visible fade.
        indicatorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                indicatorAlpha = (float) animation.getAnimatedValue();
                postInvalidateUi();
            }
        });


        setBackgroundColor(0);

        centerThumpBitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), R.drawable.imgly_icon_focus_center_thump);
        gradientThumpBitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(),
                R.drawable.imgly_icon_focus_gradient_thumb);

        // Without setWillNotDraw(false) the view would skip drawing, and onDrawUI would never
        // paint the guide.
        setWillNotDraw(false);
        setWillDrawUi(true);
    }

    @Override
    public void setImageRect(Rect imageRegion) {
        // Rebuilds imageContext for the new region. onDrawUI and onMotionEvent use imageContext
        // without a null check, so this must run first.
        this.imageRegion = imageRegion;
        imageContext = focusSettings.generateScaledContext(this.imageRegion);
        renderUi();
    }

    @Override
    public boolean doRespondOnClick(TransformedMotionEvent event) {
        return false;
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    /**
     * Shows the guide with a delayed fade whenever a focus mode other than NO_FOCUS is chosen, and
     * redraws in every case.
     */
    protected void onFocusModeChanged() {
        if (focusSettings.getFocusMode() != FocusEditorTool.MODE.NO_FOCUS) {
            showIndicator(false);
        }
        renderUi();
    }

    /**
     * Passing true cancels the animator and holds the guide at full alpha, for example while a
     * finger is down. Passing false sets full alpha and restarts the animator, so the guide stays
     * for 1000 ms and then fades over 500 ms. Calling cancel before start makes a repeated call
     * restart from the beginning instead of continuing.
     */
    public void showIndicator(boolean isOwnFocusEvent) {
        if (isOwnFocusEvent) {
            indicatorAnimation.cancel();
            indicatorAlpha = 1f;
        } else {
            indicatorAlpha = 1f;
            indicatorAnimation.cancel();
            indicatorAnimation.start();
        }
        postInvalidateUi();
    }

    protected void onFocusIntensityChanged() {
        renderUi();
    }

    /**
     * Only FOCUS edit mode enables the layer; a disabled layer neither draws nor reacts to touch.
     */
    protected void onEditorModeChange() {
        setEnabled(showState.getEditMode() == EditMode.FOCUS);
        postInvalidateUi();
    }


    @Override
    public void onDrawUI(Canvas canvas) {
        // Nothing is drawn when the layer is disabled, when the mode is NO_FOCUS, or when the fade
        // has reached zero.
        if (isEnabled() && !focusSettings.getFocusMode().equals(FocusEditorTool.MODE.NO_FOCUS)) {
            FocusSettings.ScaleContext scaleContext = imageContext;

            if (indicatorAlpha > 0f) {
                uiPaint.setStrokeWidth(2f * density);
                // Example: indicatorAlpha 0.5 gives round(64) = 64 out of 255.
                uiPaint.setAlpha(Math.round(128f * indicatorAlpha));
                if (focusSettings.getFocusMode().equals(FocusEditorTool.MODE.RADIAL)) {
                    // The centre is mapped to view space and both radii go through mapRadius. Each
                    // circle is then drawn as an oval inside a square of side 2 × radius.
                    float[] polygonPoints = new float[]{scaleContext.getFocusX(), scaleContext.getFocusY()};
                    transformation.mapPoints(polygonPoints);
                    float innerRadius = transformation.mapRadius(scaleContext.getFocusInnerRadius());
                    float outerRadius = transformation.mapRadius(scaleContext.getFocusOuterRadius());
                    focusInnerRect.set(
                            polygonPoints[0] - (innerRadius),
                            polygonPoints[1] - (innerRadius),
                            polygonPoints[0] + (innerRadius),
                            polygonPoints[1] + (innerRadius));
                    focusOuterRect.set(
                            polygonPoints[0] - (outerRadius),
                            polygonPoints[1] - (outerRadius),
                            polygonPoints[0] + (outerRadius),
                            polygonPoints[1] + (outerRadius));
                    canvas.drawOval(focusInnerRect, uiPaint);
                    canvas.drawOval(focusOuterRect, uiPaint);
                } else {
                    // Non-radial mode: the band is built in image coordinates and rotated about
                    // the focus centre by the focus angle before it is mapped to the view.
                    float[] polygonPoints = new float[]{scaleContext.getFocusX(), scaleContext.getFocusY()};
                    float angle = scaleContext.getFocusAngle();
                    float focusRadius = scaleContext.getFocusInnerRadius();
                    float focusOuterRadius = scaleContext.getFocusOuterRadius();
                    // Each line reaches 5 × the longer view side in both directions, so it crosses
                    // the whole view at any angle. Example: a 1080×1920 view gives ±9600.
                    float length = Math.max(getWidth(), getHeight());

                    // One line lies at focusRadius above the centre and one at focusRadius below,
                    // before rotation.
                    float[] focusLines = translatePoints(uiMatrixDummy, polygonPoints[0], polygonPoints[1], angle, new float[]{
                            polygonPoints[0] - 5 * length, polygonPoints[1] - focusRadius,
                            polygonPoints[0] + 5 * length, polygonPoints[1] - focusRadius,

                            polygonPoints[0] - 5 * length, polygonPoints[1] + focusRadius,
                            polygonPoints[0] + 5 * length, polygonPoints[1] + focusRadius}
                    );

                    transformation.mapPoints(focusLines);

                    canvas.drawLine(focusLines[0], focusLines[1], focusLines[2], focusLines[3], uiPaint);
                    canvas.drawLine(focusLines[4], focusLines[5], focusLines[6], focusLines[7], uiPaint);

                    // polygonPoints is mapped in place here. From this point on it holds view
                    // coordinates, while the line construction above used image coordinates.
                    transformation.mapPoints(polygonPoints);

                    focusOuterRadius = transformation.mapRadius(focusOuterRadius);

                    // A vertical segment through the centre, one outer radius up and one down. Its
                    // top end anchors the gradient thumb.
                    float[] focusGradientLine = new float[]{
                            polygonPoints[0], polygonPoints[1] - focusOuterRadius,
                            polygonPoints[0], polygonPoints[1] + focusOuterRadius};

                    canvas.save();
                        // The thumbs are rotated by the view rotation plus the focus angle; when
                        // flipped, the angle is mirrored. Example: rotation 90 and angle 30 give
                        // 120, or 240 when flipped.
                        float postRotation = transformation.getRotation();
                        postRotation = postRotation + angle;
                        if (transformation.isFlipped()) {
                            postRotation = 360f - postRotation;
                        }

                        uiMatrixDummy.reset();
                        uiMatrixDummy.setRotate(postRotation, polygonPoints[0], polygonPoints[1]);
                        canvas.concat(uiMatrixDummy);

                        // The centre thumb keeps its bitmap half-size but is clamped by
                        // focusRadius, so it shrinks when the band is narrower than the bitmap.
                        uiDummyRect.set(
                                polygonPoints[0] - Math.min(centerThumpBitmap.getWidth() / 2f, focusRadius),
                                polygonPoints[1] - Math.min(centerThumpBitmap.getHeight() / 2f, focusRadius),
                                polygonPoints[0] + Math.min(centerThumpBitmap.getWidth() / 2f, focusRadius),
                                polygonPoints[1] + Math.min(centerThumpBitmap.getHeight() / 2f, focusRadius));

                        canvas.drawBitmap(centerThumpBitmap, null, uiDummyRect, uiPaint);

                        // The gradient thumb is centred horizontally on the segment, with its
                        // bottom edge at the segment's top end.
                        uiDummyRect.set(focusGradientLine[0] - gradientThumpBitmap.getWidth() / 2f,
                                focusGradientLine[1] - gradientThumpBitmap.getHeight(),
                                focusGradientLine[0] + gradientThumpBitmap.getWidth() / 2f,
                                focusGradientLine[1]);
                        canvas.drawBitmap(gradientThumpBitmap, null, uiDummyRect, uiPaint);
                    canvas.restore();

                    // The same rect is redrawn under a further 180° turn about the centre, which
                    // places a second thumb at the opposite end of the segment.
                    canvas.save();

                        uiMatrixDummy.reset();
                        uiMatrixDummy.setRotate(postRotation +180f, polygonPoints[0], polygonPoints[1]);
                        canvas.concat(uiMatrixDummy);
                        canvas.drawBitmap(gradientThumpBitmap, null, uiDummyRect, uiPaint);

                    canvas.restore();
                }
            }
        }
    }


    @Override
    public void onMotionEvent(TransformedMotionEvent event) {
        if (isEnabled()) {
            RectF imageRegion = showState.getCropRegion(cropRegionDummy);
            if (focusSettings.getFocusMode() != FocusEditorTool.MODE.NO_FOCUS) {
                FocusSettings.ScaleContext scaleContext = imageContext;
                // A finger down keeps the guide fully visible; lifting it starts the delayed fade.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        showIndicator(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        showIndicator(false);
                        break;
                }

                // At a checkpoint, the live values are saved as the gesture's base. The
                // outer-radius mode is only re-evaluated for a single pointer, so a multi-pointer
                // checkpoint keeps the previous choice.
                if (event.isCheckpoint()) {
                    startFocusInnerRadius = scaleContext.getFocusInnerRadius();
                    startRealFocusOuterRadius = scaleContext.getRealFocusOuterRadius();
                    startFocusOuterRadius = scaleContext.getRealFocusOuterRadius();
                    startFocusAngle = scaleContext.getFocusAngle();
                    startFocusX = scaleContext.getFocusX();
                    startFocusY = scaleContext.getFocusY();

                    if (event.getPointerCount() == 1) {
                        transformOuterRadius = isPosInRangeOfOuterRadiusSelector(event.getPosition(0));
                    }
                } else {
                    float focusX;
                    float focusY;
                    float angle;
                    float distance;
                    // While dragging the outer radius, the centre stays at the snapshot and the
                    // radius becomes the distance from that centre to the first pointer.
                    if (transformOuterRadius) {
                        focusX = startFocusX;
                        focusY = startFocusY;
                        distance = TransformedMotionEvent.distance(event.getPosition(0), new float[]{focusX, focusY});
                        scaleContext.setFocusOuterRadius(distance);

                    } else {
                        // Move, rotate and pinch are applied together: the offset moves the
                        // centre, angleDiff adds to the angle, and distanceDiff adds to the inner
                        // radius.
                        TransformedMotionEvent.TransformDiff diff = event.getTransformDifference();

                        focusX = startFocusX + diff.xDiff;
                        focusY = startFocusY + diff.yDiff;
                        angle = startFocusAngle + diff.angleDiff;
                        distance = startFocusInnerRadius + diff.distanceDiff;

                        // The diff is recycled only after all of its fields have been read.
                        diff.recycle();

                        // When the centre would leave the crop region, it is pinned to the edge
                        // and the start value is shifted by the overshoot, so dragging back moves
                        // it at once. Example: left 0, startFocusX 50, xDiff −80 gives −30, so
                        // startFocusX becomes 80 and focusX 0; a next xDiff of −70 then gives 10.
                        if (imageRegion.left > focusX) {
                            startFocusX += imageRegion.left - focusX;
                            focusX = imageRegion.left;
                        }
                        if (imageRegion.right < focusX) {
                            startFocusX += imageRegion.right - focusX;
                            focusX = imageRegion.right;
                        }
                        if (imageRegion.top > focusY) {
                            startFocusY += imageRegion.top - focusY;
                            focusY = imageRegion.top;
                        }
                        if (imageRegion.bottom < focusY) {
                            startFocusY += imageRegion.bottom - focusY;
                            focusY = imageRegion.bottom;
                        }

                        scaleContext.setFocusPosition(focusX, focusY, angle, distance);
                    }
                }
                renderUi();
            }
        }
    }

    /**
     * Returns true when the touch lies within 20 × uiDensity of the outer circle around the
     * snapshot centre. Example: uiDensity 2 accepts distances between radius − 40 and radius + 40.
     */
    public boolean isPosInRangeOfOuterRadiusSelector(float[] position) {
        float[] point = new float[]{startFocusX, startFocusY};
        float dist = TransformedMotionEvent.distance(position, point);
        float diff = dist - startRealFocusOuterRadius;
        float tolerance = 20 * uiDensity;
        return tolerance >= Math.abs(diff);
    }

    /**
     * Rotates the points in place by rotation degrees about the centre. The given matrix is reset
     * first and used as scratch, and the same array is returned.
     */
    public static float[] translatePoints(Matrix matrix, float centerX, float centerY, float rotation, float[] points) {
        matrix.reset();
        matrix.preRotate(rotation, centerX, centerY);
        matrix.mapPoints(points);

        return points;
    }

    /**
     * Any two instances of this exact class count as equal, and hashCode matches that rule.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
