/*
 * Draws the user's brush painting as a layer. Single-finger touches in edit mode are mapped to
 * image-relative points and appended to the Painting's chunks, and chunk callbacks request
 * redraws. onDrawLayer replays chunks incrementally: the current chunk is drawn into
 * chunkBufferTexture, and each finished chunk is composited into the persistent
 * frameBufferTexture. Each call draws a limited number of points and then schedules another render
 * to continue. Snapshots of frameBufferTexture go to BrushHistoryCache, so after a chunk is
 * removed the buffer is rebuilt from a cached chunk instead of from the first one. setImageRect
 * must run before glSetup, which sizes both buffers from imageRect.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.widget.Toast;

import ly.img.android.R;
import ly.img.android.opengl.canvas.GlClearScissor;
import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.brush.BrushHistoryCache;
import ly.img.android.sdk.brush.drawer.PaintChunkDrawer;
import ly.img.android.sdk.brush.drawer.PaintingDrawer;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.RelativeContext;
import ly.img.android.sdk.utils.Trace;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.ui.utilities.MemoryUtility;

public class PaintGlLayer extends GlLayer implements Painting.Callback, ProcessableLayerI {
    /**
     * Point budget for one onDrawLayer call. It is also the minimum number of points drawn since
     * the last snapshot before a new snapshot is cached.
     */
    private static final int MAX_POINTS_DRAWN_PER_FRAME = 5000;
    protected Painting painting = null;
    protected boolean isAvailable = false;
    protected boolean ignoreEvents = false;
    protected boolean isValidEventChain = false;
    /**
     * Static, so every instance shares it, and each glSetup overwrites it with the mapping for its
     * own buffer width.
     */
    private static Matrix mapCordsToOpenGlMatrix = new Matrix();
    private GlImageTexture cacheDrawTexture;
    private RelativeContext relativeImageContext;
    private RelativeContext relativeBufferContext;
    private MultiRect imageRect = MultiRect.obtain();
    /**
     * How far into the chunk at lastDrawnChunkIndex drawing has got, as returned by drawGl. A
     * value of 0 means that chunk starts from its beginning in a cleared chunk buffer.
     */
    private float lastDrawnChunkLength = 0;
    /**
     * Index of the chunk currently being drawn. Chunks before it are already composited into
     * frameBufferTexture.
     */
    private int lastDrawnChunkIndex = 0;
    /**
     * When true, the next onDrawLayer rebuilds frameBufferTexture from a cached snapshot or from
     * chunk 0.
     */
    private boolean clearFrameBuffer = true;
    private GlClearScissor glDrawScissor;
    private GlClearScissor glDisplayScissor;
    private int pointDrawCountSinceLastCache = 0;
    private PaintChunkDrawer paintChunkDrawer;
    private GlFrameBufferTexture frameBufferTexture;
    private GlFrameBufferTexture chunkBufferTexture;
    private GlProgramShapeDraw shapeDrawProgram;
    private GlRect imageShape;
    private GlShape stageShape;
    /**
     * Extra columns that pad the buffer width up to a multiple of 8.
     */
    private float imageRectWidthOverhang;
    private float[] imagePosEdges = new float[8];
    private float[] pointAllocation = new float[2];
    /**
     * Index of the last chunk present at construction, or -1 when there was none. No snapshot
     * candidate is kept while the next chunk index is below it.
     */
    private int firstSaveStateChunkId = 0;
    private BrushLayerSettings brushSettings;
    private EditorLoadSettings loadSettings;

    public PaintGlLayer(Context context, BrushLayerSettings settings) {
        super(context);
        brushSettings = settings;
        loadSettings = settings.getSettingsModel(EditorLoadSettings.class);
        painting = settings.getPainting();
        painting.getPaintChunks().lock();
        firstSaveStateChunkId = painting.getPaintChunks().size() - 1;
        painting.getPaintChunks().unlock();

        setPivotX(0);
        setPivotY(0);

        init();
    }

    public void init() {
        setWillNotDraw(true);
    }

    @Override
    public void glSetup() {
        glDrawScissor = new GlClearScissor();
        glDisplayScissor = new GlClearScissor();
        shapeDrawProgram = new GlProgramShapeDraw();

        cacheDrawTexture = new GlImageTexture();
        cacheDrawTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        // Example: width 1001 gives 1001 % 8 = 1, an overhang of 7 and a buffer width of 1008;
        // width 1000 gives 0.
        imageRectWidthOverhang = imageRect.width() % 8 == 0.0f ? 0.0f : 8.0f - (imageRect.width() % 8);

        frameBufferTexture = new GlFrameBufferTexture(
                Math.round(imageRect.width() + imageRectWidthOverhang),
                Math.round(imageRect.height())
        );
        frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);


        chunkBufferTexture = new GlFrameBufferTexture(
                Math.round(imageRect.width() + imageRectWidthOverhang),
                Math.round(imageRect.height())
        );
        chunkBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        float fillW = imageRect.width() + imageRectWidthOverhang;
        // Ratio of padded to real width, e.g. 1008 / 1001 ≈ 1.007.
        float imageRectWidth = fillW / imageRect.width();

        float[] a = {
                0, 0,
                0, 1,
                1, 0,
                1, 1
        };
        GlShape.normalizeToVertexCords(a, 1, 1);
        float[] b = {
                0, 0,
                0, 1,
                imageRectWidth, 0,
                imageRectWidth, 1
        };
        // Maps the padded unit rectangle b onto the vertex square a. A relative x of 1, the
        // image's right edge, lands at 1001/1008 of the buffer width, and the overhang columns
        // stay to its right.
        mapCordsToOpenGlMatrix.setPolyToPoly(b, 0, a, 0, a.length / 2);

        paintChunkDrawer = new PaintChunkDrawer();
        paintChunkDrawer.setupForGl();

        imageShape = new GlRect(false);
        stageShape = new GlShape(true);

        isAvailable = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Chunk and painting callbacks arrive only while the view is attached to a window.
        painting.addCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        painting.removeCallback(this);
    }

    @Override
    public void onMotionEvent(TransformedMotionEvent localEvent) {
        if (brushSettings.isInEditMode()
                && localEvent.getPointerCount() == 1) {

            // A checkpoint starts a new chunk when memory allows. Otherwise the warning is shown
            // once, and later events are ignored until a checkpoint finds enough memory.
            if (localEvent.isCheckpoint()) {
                if (hasMemoryToDraw()) {
                    ignoreEvents = false;
                    painting.startPaintChunk(brushSettings.getBrush());
                    isValidEventChain = true;
                } else {
                    if (!ignoreEvents) {
                        Toast.makeText(getContext(), R.string.imgly_brush_buffer_overflow_warning, Toast.LENGTH_SHORT).show();
                        ignoreEvents = true;
                    }
                    return;
                }
            }


            // isValidEventChain keeps events from adding points when no chunk has been started, or
            // after ACTION_UP has finalized one.
            if (!ignoreEvents && isValidEventChain) {
                painting.addPoint(
                        relativeImageContext.mapToRelativePos(localEvent.getPosition(0, pointAllocation)));

                if (localEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (painting.finalizePaintChunk()) {
                        paintingChunkFinished();
                    }
                    isValidEventChain = false;
                }
                render();
            }
        }
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    private boolean hasMemoryToDraw() {
        // Requires free memory above 16 times the stage area. Example: 1080 x 1920 gives
        // 33,177,600.
        return MemoryUtility.getMaxFreeMemory() > (stage.width() * stage.height() * 4) * 4;
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        // updateDisplayScissor reads showState.
        showState = stateHandler.getStateModel(EditorShowState.class);
    }

    @Override
    public void renderResultSlice(Canvas canvas, Rect placementRect, Rect exportRegion, Transformation matrix) {
        canvas.save();
        canvas.concat(matrix);
        // The painting is redrawn from its chunks onto the canvas in one pass, relative to
        // placementRect and under matrix, with no GL buffers and no point budget.
        new PaintingDrawer(painting, new RelativeContext(placementRect)).draw(canvas, false);
        canvas.restore();
    }

    @Override
    public Rect getResultRect(Rect wantedSourceRegion, float overscanX) {
        return wantedSourceRegion;
    }

    @Override
    public boolean needFullImageRegion() {
        return true;
    }

    @Override
    public void setImageRect(Rect imageRect) {
        // Separate contexts, one for mapping touch input and one for drawing chunks into the
        // buffer, are built on the same rect.
        relativeImageContext = new RelativeContext(imageRect);
        relativeBufferContext = new RelativeContext(imageRect);
        this.imageRect.set(imageRect);
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances of the same runtime class compare equal, with matching hash codes, so
        // a hash-based collection keeps at most one.
        return obj != null && getClass() == obj.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public void paintingHasChanged(Painting painting) {
        render();
    }


    public void paintingChunkFinished() {
        Trace.out("GlDraw", "create");
        render();
    }

    @Override
    public void paintingChunkCreate(Painting painting, PaintChunk chunk) {
        Trace.out("GlDraw", "create");
        render();
    }

    @Override
    public void paintingChunkDestroy(Painting painting, PaintChunk chunk) {
        Trace.out("GlDraw", "destory");
        // The removed chunk is already baked into frameBufferTexture, so the buffer is rebuilt.
        clearFrameBuffer = true;
        render();
    }

    @Override
    public void paintingChunkListChanged(Painting painting) {
        Painting.PaintingChunkList chunks = painting.getPaintChunks();

        chunks.lock();
        int reCheckSize = chunks.size();
        chunks.unlock();
        // A size at or below the drawn index means an already composited chunk may be gone.
        // Example: index 3 with size 3 triggers a rebuild; size 4 leaves the buffer alone.
        if (reCheckSize <= lastDrawnChunkIndex) {
            clearFrameBuffer = true;
        }
        render();
    }

    @Override
    protected void onDrawLayer(GlTexture replacedBackgroundTexture) {

        glDrawScissor.enable();

        Painting.PaintingChunkList chunks = painting.getPaintChunks();

        // The lock is held until the end, so the list cannot change while indices into it are in
        // use.
        chunks.lock();

        // If the frameBufferTexture has no latest states. Need to restore it first.
        if (clearFrameBuffer) {
            lastDrawnChunkLength = 0;
            frameBufferTexture.startRecord(true);
            // Clamped to the last chunk, or to -1 for an empty list.
            lastDrawnChunkIndex = Math.min(lastDrawnChunkIndex, chunks.size() - 1);
            int index = lastDrawnChunkIndex;

            // restore the cache Image into the frameBuffer. And report what is the last cached image
            while (index > 0) {
                Bitmap bitmap = BrushHistoryCache.getCache(chunks.get(index));
                if (bitmap != null) {
                    stageShape.enable(shapeDrawProgram);

                    // draw the cache Image
                    {
                        cacheDrawTexture.setBitmap(bitmap);
                        shapeDrawProgram.setUniformImage(cacheDrawTexture);

                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    }
                    stageShape.disable();
                    index++;
                    break;
                }
                index--;
            }

            // if there is no cache. We need to restore from the 0 state.
            index = index < 0 ? 0 : index;
            lastDrawnChunkIndex = index;
            clearFrameBuffer = false;
            frameBufferTexture.stopRecord();

        }

        PaintChunk cacheChunk = null;
        // Resets the budget; drawGl lowers limitDrawPoints[0] as it draws.
        limitDrawPoints[0] = MAX_POINTS_DRAWN_PER_FRAME;
        boolean runAgain = false;
        while (true) {
            // End of chunk list.
            if (lastDrawnChunkIndex >= chunks.size()) {
                break;
            }

            // The chunk buffer is cleared only when the chunk starts from its beginning, so a
            // chunk cut off by the budget continues on top of its earlier strokes.
            chunkBufferTexture.startRecord(lastDrawnChunkLength == 0);

            PaintChunk chunk;
            chunk = chunks.get(lastDrawnChunkIndex);
            paintChunkDrawer.setChunk(chunk, relativeBufferContext);
            lastDrawnChunkLength = paintChunkDrawer
                    .drawGl(mapCordsToOpenGlMatrix, lastDrawnChunkLength, limitDrawPoints);

            // limit of points drawn is reached. So this method needs to run again.
            if (limitDrawPoints[0] < 0) {
                runAgain = true;
            }

            // if draw resource end reached;
            if (limitDrawPoints[0] < 0 || lastDrawnChunkIndex >= chunks.size() - 1) {
                chunkBufferTexture.stopRecord();
                // Adds the points consumed so far in this call.
                pointDrawCountSinceLastCache += MAX_POINTS_DRAWN_PER_FRAME - limitDrawPoints[0];
                break;
            }

            lastDrawnChunkLength = 0;
            lastDrawnChunkIndex++;

            // The finished chunk becomes the snapshot candidate unless the new index is still
            // below firstSaveStateChunkId.
            if (lastDrawnChunkIndex < firstSaveStateChunkId) {
                chunk = null;
            }

            cacheChunk = chunk;

            chunkBufferTexture.stopRecord();
            pointDrawCountSinceLastCache += MAX_POINTS_DRAWN_PER_FRAME - limitDrawPoints[0];

            // Composites the finished chunk into frameBufferTexture using the chunk's draw
            // program.
            frameBufferTexture.startRecord(false);
            stageShape.enable(paintChunkDrawer.getChunkDrawGlProgram(chunkBufferTexture));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            stageShape.disable();
            frameBufferTexture.stopRecord();
        }

        // Caching is skipped until at least MAX_POINTS_DRAWN_PER_FRAME points have been drawn
        // since the last snapshot.
        if (pointDrawCountSinceLastCache < MAX_POINTS_DRAWN_PER_FRAME) {
            cacheChunk = null;
        }

        // Top and bottom are passed swapped, which flips the buffer vertically. The right edge is
        // widened by the overhang so the padded columns keep a one-to-one scale.
        MultiRect vertexRect = MultiRect
                .obtain(imageRect.getLeft(), imageRect.getBottom(),
                        imageRect.getRight() + imageRectWidthOverhang, imageRect.getTop());

        imageShape.setShape(vertexRect,
                transformationGlSafe,
                stage.width(),
                stage.height());
        vertexRect.recycle();

        updateDisplayScissor();

        glDisplayScissor.enable();

        // Draw the painting buffer
        imageShape.enable(shapeDrawProgram);
        {
            shapeDrawProgram.setUniformImage(frameBufferTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
        imageShape.disable();

        // Draw brush overlay
        if (lastDrawnChunkLength != 0) {
            imageShape.enable(paintChunkDrawer.getChunkDrawGlProgram(chunkBufferTexture));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            imageShape.disable();
        }
        glDisplayScissor.disable();

        // If a chunk got redrawed. We want to cache this chunk image for later fast restore use.
        if (cacheChunk != null && hasMemoryToDraw()) {
            Trace.out("glDraw", "Save history");
            if (!BrushHistoryCache.hasCache(cacheChunk)) {
                BrushHistoryCache.saveCacheAsync(cacheChunk,
                        frameBufferTexture.copyToRaw(null));
            }
            pointDrawCountSinceLastCache = 0;
        }

        chunks.unlock();

        // Requests another frame, after the lock is released, to continue where the budget
        // stopped.
        if (runAgain) {
            render();
        }

    }

    /**
     * Limits display drawing to the visible image region under the GL transformation, then
     * recycles the pooled rect.
     */
    private void updateDisplayScissor() {
        MultiRect rect = MultiRect.obtain();
        glDisplayScissor.set(showState.getVisibleImageRegion(transformationGlSafe, rect),
                stage.width(), stage.height());
        rect.recycle();
    }

    /**
     * A one-element array, so drawGl can lower the remaining budget in place.
     */
    private final int[] limitDrawPoints = new int[]{MAX_POINTS_DRAWN_PER_FRAME};

}
