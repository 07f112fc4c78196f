// Stand-in for the photo-editor SDK's painting model (ly.img.android.sdk.brush.models).
package ly.img.android.sdk.brush.models;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Only startPaintChunk changes state, by appending an empty chunk. Points, finalizing (which
 * returns false) and callbacks are ignored, so no Callback method is called from here.
 */
public class Painting {
    private final PaintingChunkList paintChunks = new PaintingChunkList();

    public PaintingChunkList getPaintChunks() {
        return paintChunks;
    }

    public PaintChunk startPaintChunk(Brush brush) {
        PaintChunk chunk = new PaintChunk();
        paintChunks.add(chunk);
        return chunk;
    }

    public void addPoint(float x, float y) {
    }

    public void addPoint(float[] position) {
    }

    public boolean finalizePaintChunk() {
        return false;
    }

    public void addCallback(Callback callback) {
    }

    public void removeCallback(Callback callback) {
    }

    public static class PaintingChunkList extends ArrayList<PaintChunk> {
        private final ReentrantLock lock = new ReentrantLock();

        public void lock() {
            lock.lock();
        }

        public void unlock() {
            lock.unlock();
        }
    }

    public interface Callback {
        void paintingHasChanged(Painting painting);

        void paintingChunkCreate(Painting painting, PaintChunk chunk);

        void paintingChunkDestroy(Painting painting, PaintChunk chunk);

        void paintingChunkListChanged(Painting painting);
    }
}
