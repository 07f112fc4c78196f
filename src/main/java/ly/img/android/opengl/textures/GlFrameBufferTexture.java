/*
 * Offscreen render target that attaches a 2D RGBA texture as the colour attachment of its own
 * framebuffer. A caller brackets its drawing with startRecord and stopRecord. startRecord binds
 * the framebuffer, sets the viewport to the texture size and can clear it. stopRecord restores the
 * default framebuffer and the display viewport. The same texture can then be sampled through
 * bindTexture, or read back into a GlRawBitmap or Bitmap by copyToRaw, which binds the framebuffer
 * again on its own. The texture storage is allocated, and reallocated on resize, inside the
 * overridden setBehave, so every call to it clears the pixels.
 */
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.GlRawBitmap;

public class GlFrameBufferTexture extends GlTexture {

  private int textureWidth;
  private int textureHeight;

  private int frameBufferHandle = 0;
  private int renderBufferHandle = 0;


  public GlFrameBufferTexture(int width, int height) {
    this(0, 0, width, height);
  }
  /**
   * The first two arguments are not used; the target is always GL_TEXTURE_2D. Each side is clamped
   * to the maximum texture size, so 5000x3000 with a maximum of 4096 becomes 4096x3000.
   */
  public GlFrameBufferTexture(int textureTarget, int ignorePadding, int width, int height) {
    super(GLES20.GL_TEXTURE_2D);

    int maxTextureSize = getMaxTextureSize();
    textureWidth = Math.min(width, maxTextureSize);
    textureHeight = Math.min(height, maxTextureSize);
  }

  /**
   * Creates the framebuffer and renderbuffer handles, allocates empty storage through setBehave,
   * and attaches mip level 0 as colour attachment 0. It then unbinds the texture, renderbuffer and
   * framebuffer, so that later GL calls do not draw into this target by accident.
   */
  @Override
  public void onAttach(int textureHandle) {
    int[] tmpInt = new int[1];
    GLES20.glGenFramebuffers(1, tmpInt, 0);
    frameBufferHandle = tmpInt[0];

    GLES20.glGenRenderbuffers(1, tmpInt, 0);
    renderBufferHandle = tmpInt[0];

    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle);
    setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap, verticalWrap);
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, getTextureTarget(), textureHandle, 0);
    GLES20.glBindTexture(getTextureTarget(), 0);
    GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
  }

  /**
   * Does nothing when the size is unchanged. Unlike the constructor, it does not clamp the size to
   * the maximum texture size.
   */
  public void changeSize(int width, int height) {
    if (textureWidth != width || textureHeight != height) {
      textureWidth = width;
      textureHeight = height;
      GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderBufferHandle);
      // Reallocates the texture storage at the new size through the overridden setBehave(), with
      // the same filters as onAttach().
      setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap, verticalWrap);
    }
  }

  /**
   * Passes null data to glTexImage2D, so storage is allocated at the current size with undefined
   * content.
   */
  @Override
  public void setBehave(int downScaleFiltering, int upScaleFiltering, int horizontalWrap, int verticalWrap) {
    super.setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap, verticalWrap);
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, textureWidth, textureHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
  }

  @Override
  protected void onRelease() {
    super.onRelease();
    GLES20.glDeleteFramebuffers(1, new int[]{frameBufferHandle}, 0);
    GLES20.glDeleteRenderbuffers(1, new int[]{renderBufferHandle}, 0);
    frameBufferHandle = renderBufferHandle = 0;
  }

  /**
   * The sampler uniform takes the unit's index rather than its enum; for GL_TEXTURE3 that index is
   * 3.
   */
  @Override
  public void bindTexture(int textureUnitUniformHandle, int textureUnitTarget) {
    attach();
    GLES20.glUniform1i(textureUnitUniformHandle, textureUnitTarget - GLES20.GL_TEXTURE0);
    GLES20.glActiveTexture(textureUnitTarget);
    GLES20.glBindTexture(getTextureTarget(), textureHandle);
  }

  public void startRecord() {
    startRecord(true);
  }
  /**
   * The clear sets every pixel to transparent black.
   */
  public void startRecord(boolean clear) {
    attach();
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle);
    GLES20.glViewport(0, 0, textureWidth, textureHeight);
    if (clear) {
      GLES20.glClearColor(0, 0, 0, 0f);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }
  }

  /**
   * Rebinds the texture before textureChanged, so follow-up work acts on this texture.
   */
  public void stopRecord() {
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    GlObject.resetToDisplayViewPort();
    GLES20.glBindTexture(getTextureTarget(), textureHandle);
    textureChanged();
  }

  public GlRawBitmap copyToRaw(GlRawBitmap destination) {
    return copyToRaw(destination, 0, 0, textureWidth, textureHeight);
  }

  /**
   * x and y are only raised to zero, and width and height are only capped at the texture size. A
   * request of (-5, -5, 800, 600) on a 640x480 texture therefore reads (0, 0, 640, 480). The
   * destination is reused only if its size matches exactly. glFinish makes pending drawing
   * complete before the read.
   */
  public GlRawBitmap copyToRaw(GlRawBitmap destination, int x, int y, int width, int height) {
    x = Math.max(x, 0);
    y = Math.max(y, 0);
    width = Math.min(width, textureWidth);
    height = Math.min(height, textureHeight);

    if (destination == null || destination.width != width || destination.height != height) {
      destination = new GlRawBitmap(width, height);
    }
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle);
    GLES20.glViewport(0, 0, textureWidth, textureHeight);
    GLES20.glFinish();
    GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, destination.getBuffer().position(0));
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    GlObject.resetToDisplayViewPort();
    return destination;
  }

  public Bitmap copyToBitmap() {
    return copyToRaw(null).createBitmap();
  }

  public Bitmap copyToBitmap(int x, int y, int width, int height) {

    x = Math.max(x, 0);
    y = Math.max(y, 0);
    width = Math.min(width, textureWidth);
    height = Math.min(height, textureHeight);

    return copyToRaw(null, x, y, width, height).createBitmap();
  }

  @Override
  public boolean isExternalTexture() {
    return false;
  }

  @Override
  public int getTextureWidth() {
    return textureWidth;
  }

  @Override
  public int getTextureHeight() {
    return textureHeight;
  }
}
