// Stand-in for the photo-editor SDK's bitmap-backed canvas (ly.img.android.sdk.brush).
package ly.img.android.sdk.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A Canvas over its own fixed-size bitmap, with buffering as a no-op; ConcurrentLayer guards one
 * such layer with a ReentrantLock, so each lock call needs a matching unlock.
 */
public class BitmapLayer extends Canvas {
    private final Bitmap bitmap;

    public BitmapLayer(int width, int height, Bitmap.Config config) {
        bitmap = Bitmap.createBitmap(width, height, config);
        setBitmap(bitmap);
    }

    public boolean matchSize(int width, int height) {
        return bitmap.getWidth() == width && bitmap.getHeight() == height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public BitmapLayer clear() {
        bitmap.eraseColor(Color.TRANSPARENT);
        return this;
    }

    public void startBuffer() {
    }

    public void stopBuffer() {
    }

    public static class ConcurrentLayer {
        private final BitmapLayer layer;
        private final ReentrantLock lock = new ReentrantLock();

        public ConcurrentLayer(int width, int height, Bitmap.Config config) {
            layer = new BitmapLayer(width, height, config);
        }

        public BitmapLayer lock() {
            lock.lock();
            return layer;
        }

        public void unlock() {
            lock.unlock();
        }

        public BitmapLayer getLockedLayer() {
            return layer;
        }
    }
}
