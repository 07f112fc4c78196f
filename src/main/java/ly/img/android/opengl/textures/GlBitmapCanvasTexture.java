package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import ly.img.android.sdk.brush.BitmapLayer;

/**
 * This is a normal 2d texture that can be painted upon by using the Java {@link android.graphics.Canvas}.
 * It uses a {@link Bitmap} as a buffer.
 */
public class GlBitmapCanvasTexture extends GlTexture {

  private static final int TEXTURE_TARGET = GLES20.GL_TEXTURE_2D;
  private int textureWidth = 0;
  private int textureHeight = 0;

  private BitmapLayer.ConcurrentLayer bitmapLayer = null;
  private boolean needUpdateNextFrame = true;

  public GlBitmapCanvasTexture() {
    super(TEXTURE_TARGET);
  }

  @Override
  public boolean isExternalTexture() {
    return false;
  }

  @Override
  public void onAttach(int newTextureHandle) {
    setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap,  verticalWrap);
  }

  @Override
  protected void onRelease() {
    super.onRelease();
    textureWidth = textureHeight = 0;
  }

  @Override
  public int getTextureHeight() {
    return textureHeight;
  }

  @Override
  public int getTextureWidth() {
    return textureWidth;
  }

  /**
   * Changes the size of the texture
   * @param width in pixel
   * @param height in pixel
   */
  public void setSize(int width, int height) {
    attach();

    // The layer is created on the first size and created again when a later size differs from its
    // bitmap, so the bitmap and the reported size always agree.
    if (textureWidth != width || height != textureHeight) {
      int maxTextureSize = getMaxTextureSize();
      // Each side is clamped on its own, so the aspect ratio is not kept once a side exceeds the
      // GL limit.
      width = Math.min(width, maxTextureSize);
      height = Math.min(height, maxTextureSize);

      if(bitmapLayer == null || !bitmapLayer.getLockedLayer().matchSize(width, height)) { // Init or resize
        bitmapLayer = new BitmapLayer.ConcurrentLayer(width, height, Bitmap.Config.ARGB_8888);
      }

      textureWidth = width;
      textureHeight = height;
    }
  }

  protected void update() {
    attach();
    // Read once into a local so the null check and the lock/unlock pair act on the same layer
    // instance.
    BitmapLayer.ConcurrentLayer tmpLayer = bitmapLayer;

    if (textureHandle != 0 && tmpLayer != null) {
      GLES20.glBindTexture(TEXTURE_TARGET, textureHandle);
      // The layer is locked only around the upload, so a concurrent lockCanvas() cannot draw into
      // the bitmap while it is being copied to the GPU.
      GLUtils.texImage2D(TEXTURE_TARGET, 0, tmpLayer.lock().getBitmap(), 0);
      tmpLayer.unlock();
      textureChanged();
    }
  }

  /**
   * Note this will use double memory usage until GC has done it's work
   * @return bitmap copy of the Texture
   */
  public Bitmap getBitmapCopyOfLockedLayer() {
    // Requires setSize() to have been called first, since bitmapLayer stays null until then.
    return bitmapLayer.getLockedLayer().getBitmap().copy(Bitmap.Config.ARGB_8888, true);
  }

  /**
   * Locks the buffer {@link Bitmap} and returns a {@link Canvas} to draw upon.
   * When you are done you need to call the {@link #unlock()} method to let the texture
   * rerender for the next frame.
   *
   * @return The {@link Canvas} of the buffer {@link Bitmap}
   */
  public Canvas lockCanvas() {
    return bitmapLayer.lock();
  }

  /**
   * This call must be after the first {@link #lockCanvas()}.
   * This will let the texture rerender for the next frame.
   */
  public void unlock() {
    bitmapLayer.unlock();
    // Set after releasing the lock so the next bind uploads the finished drawing.
    needUpdateNextFrame = true;
    markDirty();
  }

  @Override
  public void bindTexture(int textureUnitUniformHandle, int textureUnitTarget) {
    // The flag is never reset after update(), so once set the bitmap is uploaded again on every
    // bind.
    if (needUpdateNextFrame) {
      update();
    }
    super.bindTexture(textureUnitUniformHandle, textureUnitTarget);
  }
}
