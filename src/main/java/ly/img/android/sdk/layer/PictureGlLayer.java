/*
 * Renders the edited picture through a chain of GL operations, both to the screen and into a
 * bitmap. glSetup builds a GlOperator sized to the stage, gives it six operation classes and
 * registers this layer as its callback. glSetup must run before onDrawLayer or renderOffscreen,
 * since both use glOperator. Visible-area changes, forced previews, image-rect changes and dirty
 * results all call render().
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.sdk.layer.base.GlGround;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.state.layer.PictureLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.preview.GlAdjustOperation;
import ly.img.android.sdk.operator.preview.GlClarityOperation;
import ly.img.android.sdk.operator.preview.GlFilterOperation;
import ly.img.android.sdk.operator.preview.GlFocusOperation;
import ly.img.android.sdk.operator.preview.GlLayerOperation;
import ly.img.android.sdk.operator.preview.GlLoadOperation;
import ly.img.android.sdk.operator.preview.GlOperator;

public class PictureGlLayer extends GlGround implements GlOperator.Callback {
  @SuppressWarnings("FieldCanBeLocal")
  public GlOperator glOperator;
  /**
   * Volatile so a value written on another thread is seen by the thread that draws.
   */
  private volatile boolean imageLoaded = false;

  public PictureGlLayer(Context context, final PictureLayerSettings layerSettings) {
    super(context);
  }

  @Override
  protected void onAttachedToUI(StateHandler stateHandler) {
    super.onAttachedToUI(stateHandler);
  }

  protected void onVisibleAreaChanged() {
    render();
  }

  protected void previewForceRendering() {
    render();
  }

  protected void onPreviewImageReady() {
    imageLoaded = true;
    render();
  }

  @Override
  public void setImageRect(Rect rect) {
    render();
  }

  @Override
  public boolean isRelativeToCrop() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void glSetup() {
    glOperator = new GlOperator(getStateHandler(), stage.width(), stage.height());
    glOperator.setGlOperation(
        GlLoadOperation.class,
        GlFilterOperation.class,
        GlClarityOperation.class,
        GlAdjustOperation.class,
        GlFocusOperation.class,
        GlLayerOperation.class
    );
    glOperator.setCallback(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onDrawLayer() {
    // Same call as in renderOffscreen except that it passes true.
    glOperator.render(null, true);

    // The preview is only reported as rendered once onPreviewImageReady has set the flag, so draws
    // before that report nothing.
    if (imageLoaded) {
      showState.glPreviewRendered();
    }
  }

  public Bitmap renderOffscreen() {
    GlFrameBufferTexture renderTexture = (GlFrameBufferTexture) glOperator.render(null, false);

    MultiRect visibleRegion = MultiRect.obtain();
    // The visible region is rounded to an integer Rect, then the MultiRect goes back to its pool.
    Rect visibleRect = showState.getVisibleImageRegion(transformation, visibleRegion).getRounded();
    visibleRegion.recycle();

    // Coordinates are copied out before the Rect is recycled, because it must not be read
    // afterwards.
    int x = visibleRect.left;
    int y = visibleRect.top;
    int w = visibleRect.width();
    int h = visibleRect.height();

    RectRecycler.recycle(visibleRect);

    return renderTexture.copyToBitmap(x, y, w, h);
  }


  @Override
  public boolean equals(Object obj) {
    // Equality depends only on the class, so any two instances of this class compare equal;
    // hashCode matches this.
    return obj != null && getClass() == obj.getClass();
  }

  @Override
  public int hashCode() {
    return getClass().hashCode();
  }

  @Override
  public void onResultDirty() {
    // Called by the GlOperator because this layer is its callback.
    render();
  }
}
