/*
 * Applies a clarity adjustment to the preview image as one GPU pass: when the clarity setting is
 * nonzero, the input texture is drawn through the clarity shader into a framebuffer texture this
 * operation owns, along with a colour matrix that lowers saturation and raises contrast in
 * proportion to clarity. bindStateHandler must run before doOperation so the settings exist, and
 * glSetup creates the shape, program and framebuffer at stage size. The framebuffer is redrawn
 * only while the dirty flag is set. At zero clarity the input passes through untouched.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramClarity;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.ColorMatrixUtils;

public class GlClarityOperation extends GlOperation {

    private GlShape shape;
    private GlProgramClarity clarityProgram;
    private GlFrameBufferTexture frameBufferTexture;
    private ColorAdjustmentSettings adjustmentSettings;
    private ColorMatrix colorMatrix = new ColorMatrix();

    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        clarityProgram = new GlProgramClarity();
        frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void flagAsDirty() {
        super.flagAsDirty();
    }

    @Override
    public GlTexture doOperation(GlTexture imageTexture) {
        if (adjustmentSettings.getClarity() != 0) {
            if (isDirty()) {
                final float clarity = adjustmentSettings.getClarity();

                frameBufferTexture.startRecord();
                shape.enable(clarityProgram);
                colorMatrix.reset();
                // Both factors scale with clarity; a clarity of 1 passes -0.30 to the saturation
                // matrix and 0.10 to the contrast matrix, and a negative clarity flips both signs.
                colorMatrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(-0.30f * clarity));
                colorMatrix.postConcat(ColorMatrixUtils.generateContrastMatrix(0.10f * clarity));
                clarityProgram.setUniformImage(imageTexture);
                // One pixel's width and height in 0 to 1 texture units, e.g. 1/1080 across a stage
                // 1080 pixels wide.
                clarityProgram.setUniformPixelDimension(1f / stageWidth, 1f / stageHeight);
                clarityProgram.setUniformClarity(clarity);
                clarityProgram.setAndroidColorMatrix(colorMatrix);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                shape.disable();
                frameBufferTexture.stopRecord();

                removeDirtyFlag();
            }
            // When not dirty, the framebuffer content from the last pass is returned as is.
            return frameBufferTexture;
        }
        return imageTexture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandlerViewModel) {
        adjustmentSettings = stateHandlerViewModel.getSettingsModel(ColorAdjustmentSettings.class);
    }


}
