// Stand-in for the photo-editor SDK's chunked JPEG encoder (ly.img.android.sdk.encoder.jpeg), handing on to Bitmap.compress.
package ly.img.android.sdk.encoder.jpeg;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

public class ImglyJpeg {
    private final Bitmap image;
    private final Canvas canvas;
    private final int chunkHeight;
    private final int quality;
    private final OutputStream out;
    private int top = 0;

    public ImglyJpeg(int width, int height, int chunkHeight, int quality, OutputStream out) {
        image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(image);
        this.chunkHeight = chunkHeight;
        this.quality = quality;
        this.out = out;
    }

    /**
     * The whole image is held in memory: one more image-sized bitmap.
     */
    public static BigDecimal allocationFactor() {
        return BigDecimal.ONE;
    }

    public void compressBitmapChunk(Bitmap chunk) {
        canvas.drawBitmap(chunk, 0, top, null);
        top += chunkHeight;
    }

    public void writeFileEnd() throws IOException {
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        image.recycle();
    }
}
