/*
 * Streams camera preview frames into an external OES texture through a SurfaceTexture built on
 * this texture's handle. bindCamera attaches the texture, takes the preview size, creates the
 * SurfaceTexture once and hands it to the camera as its output surface. The SurfaceTexture reports
 * each new frame to onFrameAvailable, which passes it to the bound listener. Calling updateTexture
 * then makes that frame the texture's content, and getTransformMatrix supplies the matching
 * texture-coordinate matrix. onRelease detaches and releases the SurfaceTexture.
 */
package ly.img.android.opengl.textures;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

import ly.img.android.acs.Camera;

public class GlCameraTexture extends GlTexture implements SurfaceTexture.OnFrameAvailableListener {

  private static final int TEXTURE_TARGET = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

  private SurfaceTexture surfaceTexture;
  private OnFrameAvailableListener onFrameAvailableListener;
  private int textureWidth = 0;
  private int textureHeight = 0;

  public GlCameraTexture() {
    super(TEXTURE_TARGET);
  }

  @Override
  public void onAttach(int newTextureHandle) {
    setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap,  verticalWrap);
  }

  @Override
  protected void onRelease() {
    super.onRelease();
    if(surfaceTexture != null) {
      surfaceTexture.setOnFrameAvailableListener(null);
      surfaceTexture.release();
      surfaceTexture = null;
    }
  }

  @Override
  public int getTextureWidth() {
    return textureWidth;
  }

  @Override
  public int getTextureHeight() {
    return textureHeight;
  }

  @Override
  public boolean isExternalTexture() {
    return true;
  }

  /**
   * If attaching gives no handle or the camera reports no preview size, only the listener is
   * stored, and width and height keep their earlier values.
   */
  public synchronized void bindCamera(Camera camera, OnFrameAvailableListener onFrameAvailableListener) {
    attach();

    this.onFrameAvailableListener = onFrameAvailableListener;

    if(textureHandle != 0) {
      Camera.Size size = camera.getPreviewSize();
      if (size != null) {
        textureWidth = size.width;
        textureHeight = size.height;

        // The SurfaceTexture is created once per attach and reused across camera rebinds;
        // onRelease() releases it so the next attach builds a new one for the new handle.
        if(surfaceTexture == null) {
          surfaceTexture = new SurfaceTexture(textureHandle);
          surfaceTexture.setOnFrameAvailableListener(this);
        }

        setBehave(downScaleFiltering, upScaleFiltering, horizontalWrap, verticalWrap);

        camera.setSurface(surfaceTexture);
      }
    }
  }

  /**
   * Makes the newest camera frame the texture's content; updateTexImage needs the GL context that
   * owns the texture to be current. Does nothing before bindCamera has created the SurfaceTexture.
   */
  public void updateTexture() {
    if (surfaceTexture != null) {
      surfaceTexture.updateTexImage();
      textureChanged();
    }
  }

  /**
   * The caller's 16-float array is left untouched while no SurfaceTexture exists.
   */
  public void getTransformMatrix(float [] mtx) {
    if (surfaceTexture != null) {
      surfaceTexture.getTransformMatrix(mtx);
    }
  }

  public interface OnFrameAvailableListener {
    void onFrameAvailable(GlCameraTexture glCameraTexture);
  }

  /**
   * Synchronized with bindCamera, so a frame callback never runs while the listener is being
   * replaced.
   */
  @Override
  public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
    onFrameAvailableListener.onFrameAvailable(this);
  }
}
