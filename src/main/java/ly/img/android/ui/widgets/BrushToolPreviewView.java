/*
 * Draws a sample stroke with the current brush settings so the user sees how the brush will paint.
 * The setters only store size, hardness and color. update rebuilds a single zigzag paint chunk
 * from them and schedules a redraw, and onSizeChanged rebuilds the drawing area from the new size
 * before rebuilding the chunk. onDraw draws that chunk through the drawer once one exists.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import ly.img.android.sdk.brush.drawer.PaintChunkDrawer;
import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.utils.RelativeContext;

/**
 * This class is used to preview the actual used brush type how it is to be used
 */
public class BrushToolPreviewView extends RecyclerView {

    private double brushSize = 0.05f;
    private int brushColor = 0;
    private float hardness = 1f;
    private PaintChunkDrawer drawer;
    private RelativeContext relativeContext;
    private Painting painting = new Painting();

    public BrushToolPreviewView(Context context) {
        this(context, null);
    }

    public BrushToolPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushToolPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; clearing this flag lets onDraw paint the preview
        // stroke.
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
        // The inset grows with screen density. Example: density 2 and brushSize 0.05 give
        // ceil(20.05) = 21 px on each side.
        int padding = (int) Math.ceil(brushSize + (10 * density));
        // The drawing area is the view rectangle shrunk by the padding, and the drawer built in
        // recreatePainting takes it.
        relativeContext = new RelativeContext(RectRecycler.obtain(padding, padding, w - padding, h - padding));

        recreatePainting();
    }

    /**
     * The setters change no drawing on their own; call update afterwards to see the new values.
     */
    public void setColor(int brushColor) {
        this.brushColor = brushColor;
    }

    public void setSize(double brushSize) {
        this.brushSize = brushSize;
    }

    public void setHardness(float hardness) {
        this.hardness = hardness;
    }

    public void update() {
        recreatePainting();
        postInvalidate();
    }

    private void recreatePainting() {
        Brush brush = new Brush(brushSize, hardness, brushColor);
        // Clearing first keeps the painting to one chunk, so repeated updates do not stack
        // strokes.
        painting.getPaintChunks().clear();
        PaintChunk paintChunk = painting.startPaintChunk(brush);
        // The four points make a zigzag from (0,0) through (0.25,1) and (0.5,0) to (1,1).
        painting.addPoint(0, 0);
        painting.addPoint(0.25f, 1);
        painting.addPoint(0.5f, 0);
        painting.addPoint(1f, 1);
        painting.finalizePaintChunk();

        drawer = new PaintChunkDrawer(paintChunk, relativeContext);
        // The view is switched to a software layer that uses the drawer's layer paint.
        setLayerType(LAYER_TYPE_SOFTWARE, drawer.getLayerPaint());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawer != null) {
            drawer.drawPath(canvas, 0);
        }
    }
}
