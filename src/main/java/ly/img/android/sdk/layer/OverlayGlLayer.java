/*
 * Blends one overlay image over the edited photo, on screen through OpenGL and into exported
 * slices on a Canvas. The overlay bitmap is uploaded lazily during drawing. onStateChangeEvent
 * clears isTextureInitialized for a new backdrop or a reverted state, and the next onDrawLayer
 * then calls loadTexture. Both drawing paths place the bitmap with getTextureDestinationRect,
 * which needs stickerSourceRect to be sized from that bitmap first. Nothing is drawn while the
 * settings hold OverlayConfig.NON_BACKDROP.
 */
package ly.img.android.sdk.layer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.View;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramLayerDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.Trace;
import ly.img.android.sdk.utils.TransformedMotionEvent;

@SuppressLint("ViewConstructor")
public class OverlayGlLayer extends GlLayer implements
        ProcessableLayerI,
        EventListenerInterface<OverlaySettings.Event> {
    private OverlaySettings settings;
    private final Transformation layerMatrix = new Transformation();
    /**
     * Corners of the whole overlay texture in unit coordinates, passed as the overlay sampling
     * coordinates for the four strip vertices so the full bitmap stretches over the computed
     * rectangle.
     */
    private final float[] texturePosData = {
            0, 0,
            0, 1,
            1, 0,
            1, 1
    };
    private GlLayerShape layerShape;
    private GlImageTexture overlayTexture;
    private GlProgramLayerDraw programLayerDraw;
    /**
     * Scratch buffers of four x,y pairs. layerPosData receives the rectangle edges as vertex
     * positions, and backgroundTexturePosData receives the same edges as sample positions in the
     * background texture.
     */
    private final float[] layerPosData = new float[8];
    private final float[] backgroundTexturePosData = new float[8];

    private MultiRect textureRect = MultiRect.permanent();
    private Rect imageRect = new Rect();
    /**
     * Only the width and height of this rect are read by getTextureDestinationRect, so centring it
     * on the origin in loadTexture does not change the placement.
     */
    private Rect stickerSourceRect = new Rect();
    private RectF imageRectF = new RectF();

    /**
     * Stays false until loadTexture has uploaded a bitmap. onStateChangeEvent resets it so that
     * the next onDrawLayer reloads.
     */
    private boolean isTextureInitialized = false;

    public OverlayGlLayer(Context context, OverlaySettings overlaySettings) {
        super(context);
        settings = overlaySettings;

        setWillDrawUi(false);
    }

    /**
     * Returns a rect anchored at givenRect's top-left corner, with the bitmap's aspect ratio,
     * scaled to cover givenRect completely; any overflow lies to the right or below. Example: a
     * 200x100 region and a 100x100 bitmap give 1 < 2, so scaleFactor = 100/200 = 0.5 and the
     * result is 200x200. The MultiRect comes from MultiRect.obtain, and the caller recycles it.
     */
    public MultiRect getTextureDestinationRect(RectF givenRect) {
        double ratioW = givenRect.width();
        double ratioH = givenRect.height();

        double absRatioW = stickerSourceRect.width();
        double absRatioH = stickerSourceRect.height();

        float scaleFactor;
        // A relatively narrower bitmap matches widths and lets its height overflow; otherwise
        // heights match and the width overflows.
        if ((float) (absRatioW / absRatioH) < (float) (ratioW / ratioH)) {
            scaleFactor = (float) (absRatioW / ratioW);
        } else {
            scaleFactor = (float) (absRatioH / ratioH);
        }

        return MultiRect.obtain(givenRect.left, givenRect.top,
                (float) (absRatioW / scaleFactor) + givenRect.left,
                (float) (absRatioH / scaleFactor) + givenRect.top
        );
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);

        // Fades and scales the layer in from zero while it attaches.
        AnimatorSet set = new AnimatorSet();

        set.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0, 1),
                ObjectAnimator.ofFloat(this, "scaleX", 0, 1),
                ObjectAnimator.ofFloat(this, "scaleY", 0, 1)
        );

        set.start();

        // From here on, onStateChangeEvent receives OverlaySettings events.
        settings.addCallback(this);
    }

    @Override
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
        if (settings != null) {
            settings.removeCallback(this);
        }
    }

    @Override
    public void onMotionEvent(TransformedMotionEvent event) {
    }

    @Override
    public boolean doRespondOnClick(TransformedMotionEvent event) {
        return false;
    }

    @Override
    public boolean isRelativeToCrop() {
        return true;
    }

    @Override
    public void glSetup() {
        layerShape = new GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        overlayTexture = new GlImageTexture();
        overlayTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        programLayerDraw = new GlProgramLayerDraw();
    }


    private void loadTexture() {
        OverlayConfigInterface overlay = settings.getOverlayConfig();
        // With NON_BACKDROP nothing is loaded and isTextureInitialized stays false, so the next
        // draw tries again.
        if (!OverlayConfig.NON_BACKDROP.equals(overlay)) {
            Bitmap bitmap;
            // The bitmap is requested at stage size. A null result falls back to the bundled
            // missing-file drawable, so a placeholder is still drawn.
            bitmap = overlay.getOverlaySource().getBitmap(stage.width(), stage.height(), false);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(PESDK.getAppResource(),
                        R.drawable.imgly_broken_or_missing_file);
            }
            overlayTexture.setBitmap(bitmap);
            stickerSourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            stickerSourceRect.offsetTo(-stickerSourceRect.centerX(), -stickerSourceRect.centerY());
            isTextureInitialized = true;
            // Requests a frame so the freshly uploaded texture appears.
            render();
        }
    }

    @Override
    protected void onDrawLayer(GlTexture backgroundTexture) {
        if (!isTextureInitialized) {
            loadTexture();
        }
        if (!OverlayConfig.NON_BACKDROP.equals(settings.getOverlayConfig())) {
            // The overlay is cover-fitted to the visible image region. Both pooled rects are
            // recycled once their values are copied into textureRect.
            MultiRect visibleImageRegionGl = getVisibleImageRegionGl();
            MultiRect textureDestinationRect = getTextureDestinationRect(
                    visibleImageRegionGl);
            textureRect.set(textureDestinationRect);
            textureDestinationRect.recycle();
            visibleImageRegionGl.recycle();
            // The same four edge points serve twice. Normalized to texture coordinates, they tell
            // the shader where to sample the background. Normalized to vertex coordinates, they
            // position the quad on the stage. Each fragment therefore blends with the background
            // pixel beneath it. The copy must come first because both normalizations rewrite their
            // arrays.
            textureRect.getEdges(backgroundTexturePosData);

            System.arraycopy(backgroundTexturePosData, 0, layerPosData, 0, 8);
            GlShape.normalizeToTextureCords(backgroundTexturePosData, stage.width(), stage.height());
            GlShape.normalizeToVertexCords(layerPosData, stage.width(), stage.height());
            layerShape.updateVerticesData(layerPosData, texturePosData,
                    backgroundTexturePosData
            );

            // Draw the Layer shape
            layerShape.enable(programLayerDraw);
            {
                programLayerDraw.setUniformBackgroundImage(backgroundTexture);

                // Blend mode and intensity are read from the settings on every frame, so INTENSITY
                // and BLEND_MODE events only need a render.
                programLayerDraw.setUniformBlendmode(settings.getBlendMode());

                programLayerDraw.setUniformImage(overlayTexture);
                programLayerDraw.setUniformAlpha(settings.getIntensity());

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            }
            layerShape.disable();
        }
    }

    @Override
    public void render() {
        super.render();
    }

    /**
     * Returns a pooled MultiRect holding the visible image region under the GL-side
     * transformation. The caller recycles it, as onDrawLayer does.
     */
    public MultiRect getVisibleImageRegionGl() {
        return showState.getVisibleImageRegion(transformationGlSafe, MultiRect.obtain());
    }

    /**
     * Same as getVisibleImageRegionGl, but uses the UI-side transformation.
     */
    public MultiRect getVisibleImageRegionUi() {
        return showState.getVisibleImageRegion(transformationUiSafe, MultiRect.obtain());
    }

    @Override
    public void setImageRect(Rect imageRect) {
        this.imageRect.set(imageRect);
        imageRectF.set(imageRect);
    }

    @Override
    public boolean isEnabled() {
        // Reports enabled only when the parent view exists and is itself enabled; otherwise it
        // returns false whatever this view's own flag says.
        View parent = ((View) getParent());
        if (parent != null && parent.isEnabled()) {
            return super.isEnabled();
        }
        return false;
    }

    @Override
    public void renderResultSlice(Canvas canvas, Rect placementRect, Rect exportRegion, Transformation matrix) {
        // Export path. The bitmap is fetched again here rather than taken from the GL texture, and
        // it is recycled after drawing, so each slice obtains and frees its own copy.
        Trace.out("overlay", placementRect, exportRegion);
        OverlayConfigInterface overlay = settings.getOverlayConfig();
        if (!OverlayConfig.NON_BACKDROP.equals(overlay)) {
            Bitmap bitmap;
            bitmap = overlay.getOverlaySource().getBitmap(stage.width(), stage.height(), false);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(PESDK.getAppResource(),
                        R.drawable.imgly_broken_or_missing_file);
            }
            if (bitmap != null) {
                // Sized by the bitmap drawn here, as the GL thread may not have loaded this
                // overlay's texture yet.
                stickerSourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            MultiRect textureDestinationRect = getTextureDestinationRect(
                    new RectF(placementRect));
            // Rounds outward (floor for left and top, ceil for right and bottom) so no fractional
            // gap appears at a slice edge. Example: left 10.4 becomes 10 and right 210.6 becomes
            // 211.
            textureDestinationRect.set(
                    (float) Math.floor(textureDestinationRect.getLeft()),
                    (float) Math.floor(textureDestinationRect.getTop()),
                    (float) Math.ceil(textureDestinationRect.getRight()),
                    (float) Math.ceil(textureDestinationRect.getBottom()));

            canvas.save();
              // The placement and destination rects are in full-image coordinates. Shifting by the
              // export region's origin moves them into slice coordinates. Example: for a region
              // starting at x = 500, an overlay starting at 0 is drawn at x = -500.
              canvas.translate(-exportRegion.left, -exportRegion.top);

            if (bitmap != null) {
                Paint drawPaint = new Paint();
                drawPaint.setAntiAlias(true);
                drawPaint.setFilterBitmap(true);
                canvas.drawBitmap(bitmap, null, textureDestinationRect, drawPaint);
                bitmap.recycle();
            }
            textureDestinationRect.recycle();

            canvas.restore();
        }
    }

    @Override
    public Rect getResultRect(Rect wantedSourceRegion, float overscanX) {
        // The overlay needs no extra source area, so the requested region is returned unchanged.
        return wantedSourceRegion;
    }

    @Override
    public boolean needFullImageRegion() {
        return false;
    }

    @Override
    public void onStateChangeEvent(OverlaySettings.Event event) {
        // STATE_REVERTED and BACKDROP clear the texture flag and then fall through into render().
        // INTENSITY and BLEND_MODE only re-render, and any other event is ignored.
        switch (event) {
            case STATE_REVERTED:
            case BACKDROP:
                isTextureInitialized = false;
            case INTENSITY:
            case BLEND_MODE:
                render();
                break;
        }
    }
}
