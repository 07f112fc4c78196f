package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * A Class to handle 2d gl textures
 */
public class GlImageTexture extends GlTexture {

  private static final int TEXTURE_TARGET = GLES20.GL_TEXTURE_2D;
  private int textureWidth = 0;
  private int textureHeight = 0;

  public GlImageTexture() {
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
   * Changes the image bitmap that is represented by the texture,
   * limited to the maximum texture size.
   * @param bitmap to set
   */
  public void setBitmap(Bitmap bitmap) {
    int maxWidth = getMaxTextureSize();
    int maxHeight = maxWidth;
    setBitmap(bitmap ,maxWidth, maxHeight);
  }

  /**
   * Changes the image bitmap that is represented by the texture.
   * If the bitmap exceeds the given max values, it will be scaled down to
   * the maximum texture size.
   * During the resize operation the aspect will not be kept.
   *
   * @param bitmap to set
   * @param bitmapMaxWidth to scale the bitmap if needed
   * @param bitmapMaxHeight to scale the bitmap if needed
   */
  public void setBitmap(Bitmap bitmap, int bitmapMaxWidth, int bitmapMaxHeight) {
    attach();

    int maxTextureSize = getMaxTextureSize();
    // Limits are rounded up to a power of two, e.g. 1000 becomes 1024, and then capped by the GL
    // limit.
    bitmapMaxWidth = Math.min(upscaleValueToPowOfTwo(bitmapMaxWidth), maxTextureSize);
    bitmapMaxHeight = Math.min(upscaleValueToPowOfTwo(bitmapMaxHeight), maxTextureSize);

    if (bitmap.getWidth() > bitmapMaxWidth || bitmap.getHeight() > bitmapMaxHeight) {
      // Each side is clamped to its limit on its own.
      bitmap = Bitmap.createScaledBitmap(bitmap,
          Math.min(bitmapMaxWidth, bitmap.getWidth()),
          Math.min(bitmapMaxHeight, bitmap.getHeight()), true);
    }

    // The size is recorded even when no handle exists and nothing is uploaded.
    textureWidth = bitmap.getWidth();
    textureHeight = bitmap.getHeight();

    if (textureHandle != 0) {
      GLES20.glBindTexture(TEXTURE_TARGET, textureHandle);
      GLUtils.texImage2D(TEXTURE_TARGET, 0, bitmap, 0);
      textureChanged();
      // Flushes so the upload is submitted before other contexts or threads use the texture.
      GLES20.glFlush();
    }
  }
}
