/*
 * Composites the edited image and its layers onto the screen stage. Each call maps the shown image
 * rectangle through the editor transformation, plus any transformation the input texture carries,
 * into vertex coordinates and draws the image into a stage-sized background framebuffer, clipped
 * to the visible image region when cropped. When the image supports transparency, a pattern
 * texture tiled six times each way is drawn over the stage. The background and each GL layer in
 * the layer list are then blended, into the result texture when this is the last operation.
 * disableCropDelayed and enableCropInstant set the crop and overlay flags from the edit mode;
 * these flags decide clipping, whether the background is drawn, and whether crop-relative layers
 * are drawn.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;

import java.util.List;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlClearScissor;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;

public class GlLayerOperation extends GlScreenOperation {
    /**
     * Set by enableCropInstant outside transform and frame modes, cleared by disableCropDelayed
     * within them; when true, the background draw is clipped to the visible image region.
     */
    protected boolean isCroped = false;
    /**
     * Together with isCroped, decides whether the background is drawn, whether a scissor follows
     * it, and whether crop-relative layers are drawn.
     */
    protected boolean showOverlay = false;

    private GlFrameBufferTexture backgroundTexture;

    private EditorShowState showState;

    private LayerListSettings listSettings;
    private OverlaySettings overlaySettings;

    private GlShape fullStageShape;

    private GlClearScissor glScissor;
    private MultiRect cropRect = MultiRect.permanent();

    private GlShape imageShape;
    private float[] imagePosData = new float[8];
    /**
     * Texture corners paired with the four image vertices that each call writes into imagePosData.
     */
    private float[] texturePosData = new float[]{
            0, 0,
            0, 1,
            1, 0,
            1, 1
    };

    private Transformation transformation;

    private GlImageTexture transparentIdentityTexture;
    private GlProgramShapeDraw shapeDrawProgram;
    private GlShape stageShape;


    @Override
    protected void glSetup() {
        glScissor = new GlClearScissor();
        imageShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        shapeDrawProgram = new GlProgramShapeDraw();
        backgroundTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
        backgroundTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE);

        transparentIdentityTexture = new GlImageTexture();
        transparentIdentityTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_REPEAT);

        // The pattern bitmap is 60 by 80 density-independent pixels, e.g. 120 by 160 pixels at
        // density 2.
        float density = PESDK.getAppResource().getDisplayMetrics().density;
        transparentIdentityTexture.setBitmap(
                BitmapFactoryUtils.drawResource(
                        PESDK.getAppResource(),
                        R.drawable.imgly_transparent_identity,
                        Math.round(60 * density),
                        Math.round(80 * density)
                )
        );

        fullStageShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        // Coordinates up to 6 with repeat wrapping tile the pattern six times across and six times
        // down the stage.
        float[] stageTextureCoord = new float[]{
                0f, 0f,
                0f, 6f,
                6f, 0f,
                6f, 6f,
        };
        stageShape = new GlShape(
                new float[]{
                        -1f, 1f,
                        -1f, -1f,
                        1f, 1f,
                        1f, -1f,
                },
                stageTextureCoord,
                true
        );

        transformation = new Transformation();
    }

    @Override
    public void bindStateHandler(StateHandler stateHandlerViewModel) {
        showState = stateHandlerViewModel.getStateModel(EditorShowState.class);
        listSettings = stateHandlerViewModel.getSettingsModel(LayerListSettings.class);
        overlaySettings = stateHandlerViewModel.getStateModel(OverlaySettings.class);
    }

    @Override
    public void flagAsDirty() {
        super.flagAsDirty();
    }

    public void disableCropDelayed() {
        EditMode editMode = showState.getEditMode();
        if (editMode == EditMode.TRANSFORM || editMode == EditMode.FRAME) {
            isCroped = false;
            // In frame mode the overlay stays on, so the full background is drawn and a scissor is
            // then applied to the layers.
            showOverlay = (editMode == EditMode.FRAME);
        }
    }

    public void enableCropInstant() {
        EditMode editMode = showState.getEditMode();
        if (!(editMode == EditMode.TRANSFORM || editMode == EditMode.FRAME)) {
            isCroped = true;
            showOverlay = true;
        }
    }

    @Override
    public GlTexture doOperation(GlTexture imageTexture, boolean isLast, GlFrameBufferTexture resultTexture) {

        // Starts from the editor's transformation on every call, so the texture's own
        // transformation is concatenated once per frame.
        this.transformation.set(showState.getTransformation());
        final Transformation imageTextureTransformation = imageTexture.getTransformation();
        if (imageTextureTransformation != null)
            this.transformation.postConcat(imageTextureTransformation);

        showState.getImageRectF().getEdges(imagePosData);
        this.transformation.mapPoints(imagePosData);
        GlShape.normalizeToVertexCords(imagePosData, stageWidth, stageHeight); // VertexCords -1 to 1



        imageShape.updateVerticesData(this.imagePosData, this.texturePosData);

        backgroundTexture.startRecord();
        // The scissor stays enabled until after the layer loop, so when cropped it clips the
        // background framebuffer, the pattern and the layers alike.
        if (isCroped) {
            showState.getVisibleImageRegion(this.transformation, cropRect);
            glScissor.set(cropRect, stageWidth, stageHeight);
            glScissor.enable();
        }

        // Draw image to backgroundTexture
        shapeDrawProgram.use();

        imageShape.enable(shapeDrawProgram);
        shapeDrawProgram.setUniformImage(imageTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        imageShape.disable();
        backgroundTexture.stopRecord();

        // Drawn after stopRecord, so the pattern lands in whichever target is bound at this point,
        // not in the background texture.
        if (showState.imageHasTransparencySupport()) {
            stageShape.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(transparentIdentityTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            stageShape.disable();
        }

        if (isLast) {
            resultTexture.startRecord();
        }
        // Layer + (1-SRC-ALPHA) * Background
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // The background is drawn unless cropping and overlay are both on and an overlay is
        // configured; in that case only the layers are drawn.
        if (!isCroped
                || !showOverlay
                || hasNoOverlay()) {
            fullStageShape.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(backgroundTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            fullStageShape.disable();
            // Frame-mode case: the whole background is drawn first, then the scissor limits the
            // layers to the visible image region.
            if (!isCroped && showOverlay) {
                showState.getVisibleImageRegion(this.transformation, cropRect);
                glScissor.set(cropRect, stageWidth, stageHeight);
                glScissor.enable();
            }
        }

        List<LayerListSettings.LayerSettings> layerList = listSettings.getLayerSettingsList();

        LayerI sticker;
        try {
            final int listSize = layerList.size();
            for (int i = 0; i < listSize; i++) {
                sticker = layerList.get(i).getLayer();
                if (sticker instanceof GlLayer) {
                    // Crop-relative layers are skipped when both flags are false, as
                    // disableCropDelayed leaves them in transform mode.
                    if (sticker.isRelativeToCrop()) {
                        if (!(isCroped || showOverlay)) {
                            continue;
                        }
                    }
                    ((GlLayer) sticker).glDrawLayer(backgroundTexture, stageWidth, stageHeight);

                    // LayerI may have set other blending functions.
                    // Reset to default after draw
                    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                }
            }
        } catch (Exception ex) {
            // A failure while drawing layers is printed and swallowed, so the scissor is still
            // disabled and the method still returns.
            ex.printStackTrace();
        }

        glScissor.disable();

        if (isLast) {
            resultTexture.stopRecord();
        } else {
            // Not the last operation: null is returned in place of the result texture, which was
            // never recorded into.
            resultTexture = null;
        }

        return resultTexture;
    }

    private boolean hasNoOverlay() {
        final OverlayConfigInterface overlayConfig = overlaySettings.getOverlayConfig();
        // A missing overlay config and the non-backdrop config both count as no overlay.
        return overlayConfig == null || overlayConfig.equals(OverlayConfig.NON_BACKDROP);
    }

}
