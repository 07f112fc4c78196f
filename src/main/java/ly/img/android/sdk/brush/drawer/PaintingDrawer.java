/*
 * Draws a painting onto a Canvas while its chunk list is locked. If caching is allowed and the
 * last chunk has a cached bitmap, that bitmap is drawn at the origin instead of replaying strokes.
 * Otherwise every chunk is replayed in order through one reused chunk drawer. An empty list draws
 * nothing.
 */
package ly.img.android.sdk.brush.drawer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import ly.img.android.sdk.brush.BrushHistoryCache;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.utils.RelativeContext;

public class PaintingDrawer {

    protected final Painting painting;
    protected RelativeContext relativeContext;
    /**
     * A single drawer is reused and rebound to each chunk in turn.
     */
    private PaintChunkDrawer drawer = new PaintChunkDrawer();

    public PaintingDrawer(Painting painting, RelativeContext relativeContext) {
        this.relativeContext = relativeContext;
        this.painting = painting;
    }

    public void draw(Canvas canvas, boolean allowCache) {
        Painting.PaintingChunkList list = painting.getPaintChunks();
        list.lock();
        int i = list.size();
        PaintChunk paintChunk;
        if (i > 0) {
            paintChunk = list.get(i - 1);
            // Only the newest chunk's cache is consulted. If it is missing, all chunks are
            // replayed instead.
            if (allowCache && BrushHistoryCache.hasCache(paintChunk)) {
                Bitmap chunkCache = BrushHistoryCache.getCache(paintChunk);
                if (chunkCache != null) {
                    canvas.drawBitmap(chunkCache, 0, 0, null);
                }

            } else {
                for (PaintChunk chunk : list) {
                    drawer.setChunk(chunk, relativeContext);
                    drawer.drawPaintedLayer(canvas);
                }
            }
        }
        list.unlock();
    }

}
