/*
 * Shows the chosen frame over the image in the GL preview and, in FRAME edit mode, lets the user
 * pan, pinch and rotate the crop under the frame while the area outside the frame is darkened. A
 * worker task draws the frame into a BitmapLayer sized from the visible image region. The volatile
 * frameHasUpdated flag then tells the GL thread to upload that bitmap into frameTexture on its
 * next draw. glSetup must create the GL objects before onDrawLayer runs, and onAttachedToUI must
 * supply the settings before any reload. For the exported result, renderResultSlice draws the
 * frame straight onto each output slice.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.brush.BitmapLayer;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.frame.FrameDrawer;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FrameSettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

public class FrameGlLayer extends GlLayer implements ProcessableLayerI {

    /**
     * Fill colours for the area outside the frame: a more see-through black while dragging and
     * opaque black when idle.
     */
    public static int OUTER_RANGE_DRAG_COLOR = 0xCC000000;
    public static int OUTER_RANGE_IDLE_COLOR = 0xFF000000;
    private TransformSettings transformSettings;

    private BitmapLayer frameBitmap;
    /**
     * Written on the worker and by reloadFrame, then read and cleared on the GL thread; volatile
     * makes the write visible across threads.
     */
    private volatile boolean frameHasUpdated;
    private GlImageTexture frameTexture;
    private GlRect frameRect;
    private FrameSettings settings;

    private GlProgramShapeDraw shapeDrawProgram;
    private RectF imageRectF = new RectF();
    /**
     * True from a checkpoint until release; it selects the drag colour in drawCropOutRange.
     */
    boolean isMoving = false;
    /**
     * Snapshot of the crop centre, crop rect and rotation at the checkpoint; every move event is
     * computed from these.
     */
    private MultiRect startCropRect = MultiRect.permanent();
    private float startX;
    private float startY;
    private float startRotation;
    private FrameConfigInterface currentFrameConfig = null;
    private Paint paint = new Paint();
    private MultiRect dummyCropRect = MultiRect.permanent();
    private Transformation frameCreateTransformation = new Transformation();

    /**
     * Runs on the worker: it reads the current config, rebuilds the bitmap (reusing the old one
     * when the size matches), flags the upload and asks for a render.
     */
    ThreadUtils.ReplaceThreadRunnable frameReloadTask = new ThreadUtils.ReplaceThreadRunnable("FrameLoad") {
        @Override
        public synchronized void run() {
            FrameConfigInterface frameConfig = settings.getFrameConfig();
            currentFrameConfig = frameConfig;
            frameBitmap = createFrame(frameBitmap, frameConfig);
            frameHasUpdated = true;
            render();
        }
    };

    public FrameGlLayer(Context context) {
        super(context);
        setWillNotDraw(false);
        setWillDrawUi(true);
        setEnabled(false);
    }

    /**
     * The texture starts with NOTING_BITMAP as a placeholder and uses linear filtering with edge
     * clamping until the first frame is uploaded.
     */
    @Override
    public void glSetup() {
        frameRect = new GlRect();
        frameTexture = new GlImageTexture();
        frameTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        frameTexture.setBitmap(BitmapFactoryUtils.NOTING_BITMAP);

        shapeDrawProgram = new GlProgramShapeDraw();

        reloadFrame();
    }

    @Override
    protected void onDrawLayer(GlTexture inputTexture) {
        // A pending bitmap is uploaded once, and the flag is then cleared so later draws skip the
        // upload.
        if (frameHasUpdated && frameBitmap != null) {
            frameTexture.setBitmap(frameBitmap.getBitmap());
            frameHasUpdated = false;
        }
        // The frame is hidden in TRANSFORM mode. Otherwise it is drawn into the region computed
        // from the GL transformation, and that pooled rect is recycled afterwards.
        if (showState.getEditMode() != EditMode.TRANSFORM) {
            MultiRect frameDestinationGlSafe = getFrameDestinationGlSafe();
            frameRect.setShape(frameDestinationGlSafe, null, stage.width(), stage.height());
            frameRect.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(frameTexture);
            frameRect.draw();
            frameRect.disable();
            frameDestinationGlSafe.recycle();
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Enables the layer only in FRAME mode. When the enabled state flips, the image is refitted
     * with true as the second argument, whereas gestures pass false.
     */
    public void onMenuStateChanged() {
        boolean nowEnabled = showState.getEditMode() == EditMode.FRAME;
        boolean sizeChange = nowEnabled != isEnabled();
        if (sizeChange) {
            showState.fitImageToStage(getCropRect(), true);
        }
        setEnabled(nowEnabled);
    }

    protected MultiRect getCropRect() {
        return transformSettings.getCropRect(dummyCropRect);
    }

    protected void setCropRect(MultiRect cropRect) {
        transformSettings.setCropRect(cropRect);
    }

    /**
     * Release stops the drag and refits. A checkpoint takes the snapshot. Each move rebuilds the
     * crop from that snapshot: the size is divided by the pinch scale, the centre moves against
     * the finger, and the rotation adds angleDiff. Example: scale 2 halves the crop, so the image
     * looks twice as large; xDiff +30 moves the centre 30 left.
     */
    @Override
    public void onMotionEvent(TransformedMotionEvent event) {
        super.onMotionEvent(event);
        if (isEnabled()) {
            MultiRect cropRect = getCropRect();
            if (event.isRelease()) {
                isMoving = false;
                showState.fitImageToStage(cropRect, false);
            } else if (event.isCheckpoint()) {
                startX = cropRect.centerX();
                startY = cropRect.centerY();
                startRotation = transformSettings.getRotation();
                startCropRect.set(cropRect);

                isMoving = true;
            } else if (isMoving) {
                final TransformedMotionEvent.TransformDiff transformDifference = event.getTransformDifference();
                cropRect.set(startCropRect);
                cropRect.scaleCentered(1f / transformDifference.scale);
                cropRect.setCenter(startX - transformDifference.xDiff, startY - transformDifference.yDiff);

                setCropRect(cropRect);

                transformSettings.setRotation(startRotation + transformDifference.angleDiff);
                transformDifference.recycle();
                showState.fitImageToStage(getCropRect(), false);
            }
        }
    }

    @Override
    public boolean isRelativeToCrop() {
        return true;
    }

    @Override
    public void onDrawUI(Canvas canvas) {
        super.onDrawUI(canvas);
        if (isEnabled()) {
            final RectF destination = getFrameDestinationUiSafe();
            drawCropOutRange(canvas, destination);
        }
    }

    /**
     * Four rects cover everything outside the destination without overlapping: full-width bands
     * above and below, plus left and right bands level with the frame.
     */
    private void drawCropOutRange(Canvas canvas, RectF destinationRect) {
        paint.setColor(isMoving ? OUTER_RANGE_DRAG_COLOR : OUTER_RANGE_IDLE_COLOR);
        paint.setStyle(Paint.Style.FILL);

        int areaWidth = canvas.getWidth();
        int areaHeight = canvas.getHeight();

        // borders over all screen size
        canvas.drawRect(0, 0, areaWidth, destinationRect.top, paint);
        canvas.drawRect(0, destinationRect.top, destinationRect.left, destinationRect.bottom, paint);
        canvas.drawRect(destinationRect.right, destinationRect.top, areaWidth, destinationRect.bottom, paint);
        canvas.drawRect(0, destinationRect.bottom, areaWidth, areaHeight, paint);
    }


    /**
     * Both helpers return a rect taken from MultiRect.obtain, filled from the view transformation
     * (UI) or the GL transformation.
     */
    protected MultiRect getFrameDestinationUiSafe() {
        return showState.getVisibleImageRegion(transformationUiSafe, MultiRect.obtain());
    }

    protected MultiRect getFrameDestinationGlSafe() {
        return showState.getVisibleImageRegion(transformationGlSafe, MultiRect.obtain());
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        settings = stateHandler.getStateModel(FrameSettings.class);
        transformSettings = stateHandler.getStateModel(TransformSettings.class);
    }

    protected void onCropSettingsChanged() {
        render();
    }

    /**
     * Frame size follows the visible image region, so a new image rect triggers a rebuild and a
     * render.
     */
    protected void setImageRect(EditorShowState showState) {
        imageRectF.set(showState.getImageRect());
        reloadFrame();
        render();
    }

    /**
     * With no frame, or a non-frame config, the bitmap is cleared right away on this thread; only
     * real frames are built on the worker.
     */
    protected synchronized void reloadFrame() {
        FrameConfigInterface frameConfig = settings.getFrameConfig();
        if (frameConfig == null || frameConfig.isNonFrame()) {
            currentFrameConfig = frameConfig;
            if (frameBitmap != null) {
                frameBitmap.clear();
                frameHasUpdated = true;
            }
            render();
        } else {
            ThreadUtils.getWorker().addTask(frameReloadTask);
        }
    }


    /**
     * The size is the visible region rounded out, passed through generateCenteredRect with the
     * stage size, rounded out again and moved to the origin so it can act as the drawing bounds. A
     * bitmap of the same size is reused; otherwise a new ARGB_8888 layer is made.
     */
    private synchronized BitmapLayer createFrame(BitmapLayer bitmap, FrameConfigInterface currentFrame) {
        frameCreateTransformation.set(transformationUiSafe);
        MultiRect visibleImageRegion = MultiRect.obtain();
        MultiRect destination = showState.getVisibleImageRegion(frameCreateTransformation, visibleImageRegion);
        Rect bRect = destination.getRoundOut();
        visibleImageRegion.recycle();

        MultiRect frameBigOut = MultiRect.obtain();
        MultiRect.generateCenteredRect(frameBigOut, bRect.width(), bRect.height(), stage.width(), stage.height());
        RectRecycler.recycle(bRect);

        bRect = frameBigOut.getRoundOut();
        frameBigOut.recycle();
        bRect.offsetTo(0, 0);

        BitmapLayer output =
                (bitmap == null || !bitmap.matchSize(bRect.width(), bRect.height())) ? new BitmapLayer(
                        bRect.width(),
                        bRect.height(),
                        Bitmap.Config.ARGB_8888
                ) : bitmap;

        // Drawing is wrapped in startBuffer and stopBuffer; for a non-frame the layer is cleared
        // instead.
        if (currentFrame != null && !currentFrame.isNonFrame()) {
            output.startBuffer();
            FrameDrawer.draw(currentFrame, output, bRect, settings.getFrameScale());
            output.stopBuffer();
            RectRecycler.recycle(bRect);
        } else {
            RectRecycler.recycle(bRect);
            output = output.clear();

        }
        return output;
    }

    protected void onSettingsChangeEvent() {
        reloadFrame();
    }

    /**
     * The old bitmap is cleared when the config object differs by reference from the last one
     * loaded, then a reload follows.
     */
    protected void onConfigChangeEvent() {
        if (frameBitmap != null && currentFrameConfig != settings.getFrameConfig())
            frameBitmap.clear();
        reloadFrame();
    }

    /**
     * The Rect variant is ignored; sizing comes from showState inside createFrame.
     */
    @Override
    public void setImageRect(Rect imageRect) {
    }

    /**
     * Only a real frame is drawn, using the slice as the destination within the full region size.
     */
    @Override
    public void renderResultSlice(Canvas canvas, Rect fullRegionSize, Rect slice, Transformation crop) {
        if (currentFrameConfig != null && !currentFrameConfig.isNonFrame()) {
            MultiRect destination = MultiRect.obtain(slice);
            FrameDrawer.draw(currentFrameConfig, canvas, fullRegionSize, destination, settings.getFrameScale());
            destination.recycle();
        }
    }

    /**
     * The frame adds nothing outside the image, so the result keeps the full region size.
     */
    @Override
    public Rect getResultRect(Rect fullRegionSize, float maxResolution) {
        return fullRegionSize;
    }

    @Override
    public boolean needFullImageRegion() {
        return false;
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
