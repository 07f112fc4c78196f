// Stand-in for the photo-editor SDK's raw pixel buffer (ly.img.android.sdk.models).
package ly.img.android.sdk.models;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * createBitmap rewinds because copyPixelsFromBuffer reads from the buffer's current position.
 */
public class GlRawBitmap {
    public int width;
    public int height;
    private final ByteBuffer buffer;

    public GlRawBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        buffer = ByteBuffer.allocateDirect(width * height * 4);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }
}
