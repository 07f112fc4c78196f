package ly.img.android.opengl.textures;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

/**
 * This is a texture that can be painted upon by using the Java {@link Canvas}. It uses
 * a {@link Surface} buffer and the {@link android.graphics.SurfaceTexture} as gl for buffered rendering.
 */
public class GlCanvasTexture extends GlTexture {

  private static final int TEXTURE_TARGET = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
  private android.graphics.SurfaceTexture surfaceTexture;
  private Surface surface;
  private int textureWidth = 0;
  private int textureHeight = 0;

  private volatile boolean needUpdateNextFrame = false;
  private Canvas canvas;

  /**
   * Creates an instance of {@link GlCanvasTexture} with a desire size of the drawable area.
   * @param width in pixel
   * @param height in pixel
   */
  public GlCanvasTexture(int width, int height) {
    super(TEXTURE_TARGET);
    textureWidth = width;
    textureHeight = height;
  }

  @Override
  public boolean isExternalTexture() {
    return true;
  }

  @Override
  public void onAttach(int newTextureHandle) {
    setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap, verticalWrap);

    if (surfaceTexture == null) {
      surfaceTexture = new SurfaceTexture(newTextureHandle);
    }

    // The size fields are zeroed first so setSize() sees a change and applies the constructor size
    // to the freshly created SurfaceTexture's buffer.
    int width = textureWidth;
    int height = textureHeight;
    textureWidth = textureHeight = 0;
    setSize(width, height);

    // The Surface is created after the buffer size is set so the first lockCanvas() gets a canvas
    // of the requested size.
    if (surface == null) {
      surface = new Surface(surfaceTexture);
    }

  }

  @Override
  protected void onRelease() {
    super.onRelease();
    // Assumes onAttach() ran; if the texture was never attached, surface is null here.
    surface.release();
    surface = null;
    surfaceTexture.release();
    surfaceTexture = null;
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

    if (textureWidth != width || height != textureHeight) {

      int maxTextureSize = getMaxTextureSize();
      width = Math.min(width, maxTextureSize);
      height = Math.min(height, maxTextureSize);

      // Requires surfaceTexture to exist, which attach() above guarantees via onAttach().
      surfaceTexture.setDefaultBufferSize(width, height);

      textureWidth = width;
      textureHeight = height;
    }
  }

  /**
   * Updates the {@link android.graphics.SurfaceTexture} if something was drawn since the
   * last update and therefore updates also the texture.
   */
  public void updateTexture() {
    if (needUpdateNextFrame && surfaceTexture != null) {
      surfaceTexture.updateTexImage();
      textureChanged();
    }
    // Cleared even when surfaceTexture is null, so a drawing posted before attach is not latched
    // later.
    needUpdateNextFrame = false;
  }

  /**
   * An override from {@link GlTexture#textureChanged()} that only updates the mipmap if needed.
   */
  @Override
  protected void textureChanged() {
    // Replaces the base behaviour with only a mipmap refresh, so unlock() does its own change
    // counting and dirty marking.
    updateMipmapIfNeeded();
  }

  /**
   * Locks the buffer {@link Surface} and returns a {@link Canvas} to draw upon.
   * When you are done you need to call the {@link  #unlock()} method to let the texture
   * rerender for the next frame.
   *
   * @return The {@link Canvas} to draw upon, or null if there is no surface
   */
  @SuppressLint("NewApi")
  public Canvas lockCanvas() {
    if (surface != null) {
      canvas = surface.lockCanvas(null);
      return canvas;
    }
    return null;
  }

  /**
   * This call must be after the first {@link #lockCanvas()}.
   * This will let the texture rerender for the next frame.
   */
  public void unlock() {
    // Without a prior lockCanvas() this does nothing, so unbalanced calls are tolerated.
    if (canvas != null) {
      surface.unlockCanvasAndPost(canvas);
      canvas = null;
      needUpdateNextFrame = true;
      changeCount++;
      markDirty();
    }
  }

  /**
   * An override from {@link GlTexture#bindTexture(int, int)} that updates the texture
   * before it is bound.
   */
  @Override
  public void bindTexture(int textureUnitUniformHandle, int textureUnitTarget) {
    updateTexture();
    // Unbind the external texture target before binding
    GLES20.glBindTexture(TEXTURE_TARGET, 0);
    super.bindTexture(textureUnitUniformHandle, textureUnitTarget);
  }
}
