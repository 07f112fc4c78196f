// Stand-in for the photo-editor SDK's brush stroke drawer (ly.img.android.sdk.brush.drawer); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.brush.drawer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.utils.RelativeContext;

/**
 * Nothing is drawn: every draw call is empty, drawGl returns 0 and getChunkDrawGlProgram returns
 * null, and only the layer Paint is a real object.
 */
public class PaintChunkDrawer {
    private final Paint layerPaint = new Paint();

    public PaintChunkDrawer() {
    }

    public PaintChunkDrawer(PaintChunk chunk, RelativeContext relativeContext) {
    }

    public void setupForGl() {
    }

    public void setChunk(PaintChunk chunk, RelativeContext relativeContext) {
    }

    public float drawGl(Matrix matrix, float startPosition, int[] pointLimit) {
        return 0f;
    }

    public void drawPaintedLayer(Canvas canvas) {
    }

    public void drawPath(Canvas canvas, int color) {
    }

    public Paint getLayerPaint() {
        return layerPaint;
    }

    public GlProgram getChunkDrawGlProgram(GlFrameBufferTexture texture) {
        return null;
    }
}
