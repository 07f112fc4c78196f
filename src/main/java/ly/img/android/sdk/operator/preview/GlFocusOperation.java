/*
 * Blurs the preview image outside a focus region chosen by the focus settings, either a circle
 * around a point (radial mode) or a band along a line through a point at an angle (linear mode).
 * The input is copied into the step-one framebuffer only when the source is flagged dirty, so
 * setting changes alone re-blur that stored copy. When the operation is dirty, the chosen blur
 * program runs two passes with different sample directions, step one into step two and step two
 * into step three, and step three is returned. In no-focus mode the input passes through. The
 * three framebuffers are created in glSetup at stage size with mipmapped linear filtering.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramLinearBlur;
import ly.img.android.opengl.programs.GlProgramRadialBlur;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.FocusEditorTool;

public class GlFocusOperation extends GlOperation {

    /**
     * The blur radius is capped at the shorter side of the shown image divided by this value; a
     * 1000 by 800 image gives at most 800 / 20 = 40.
     */
    public static final float MAX_BLUR_RADIUS_DIVIDER = 20.0f;

    private GlShape shape;

    /**
     * Step one holds the copied input, step two the first blur pass, and step three the second and
     * final pass.
     */
    private GlFrameBufferTexture frameBufferTextureStep1;
    private GlFrameBufferTexture frameBufferTextureStep2;
    private GlFrameBufferTexture frameBufferTextureStep3;

    private GlProgramLinearBlur linearBlurProgram;
    private GlProgramRadialBlur radialBlurProgram;
    private GlProgramShapeDraw copyProgram;

    private EditorShowState showState;
    private FocusSettings focusSettings;
    private Matrix matrix = new Matrix();

    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        copyProgram = new GlProgramShapeDraw();
        linearBlurProgram = new GlProgramLinearBlur();
        radialBlurProgram = new GlProgramRadialBlur();

        frameBufferTextureStep1 = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBufferTextureStep2 = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBufferTextureStep3 = new GlFrameBufferTexture(stageWidth, stageHeight);

        frameBufferTextureStep1.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        frameBufferTextureStep2.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        frameBufferTextureStep3.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public GlTexture doOperation(GlTexture imageTexture) {
        if (focusSettings.getFocusMode() != FocusEditorTool.MODE.NO_FOCUS) {

            // Only a changed source needs copying into step one; the source flag is cleared first
            // and is separate from the general dirty flag below.
            if (isSourceDirty()) {
                removeSourceDirtyFlag();
                frameBufferTextureStep1.startRecord();
                shape.enable(copyProgram);
                copyProgram.setUniformImage(imageTexture);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                shape.disable();
                frameBufferTextureStep1.stopRecord();
            }

            if (isDirty()) {
                final Rect showRect = showState.getImageRect();
                // Focus geometry is scaled to a rectangle the size of the shown image starting at
                // the origin, so positions and radii share pixel units with the texture size given
                // to the programs.
                final FocusSettings.ScaleContext editScaleContext = focusSettings.generateScaledContext(RectRecycler.obtain(0, 0, showRect.width(), showRect.height()));

                final float MAX_BLUR_RADIUS = Math.min(showRect.width(), showRect.height()) / MAX_BLUR_RADIUS_DIVIDER;

                if (focusSettings.getFocusMode() == FocusEditorTool.MODE.RADIAL) {
                    // The blur radius is 1 at intensity 0 and grows linearly with intensity; with
                    // a cap of 40 and intensity 0.5 it is 1 + 20 = 21. The last argument is the
                    // falloff width, outer radius minus inner radius.
                    blurRadial(frameBufferTextureStep1, showRect,
                            1 + (focusSettings.getFocusIntensity() * MAX_BLUR_RADIUS),
                            editScaleContext.getFocusX(), editScaleContext.getFocusY(),
                            editScaleContext.getFocusInnerRadius(),
                            editScaleContext.getFocusOuterRadius() - editScaleContext.getFocusInnerRadius());
                } else if (focusSettings.getFocusMode() == FocusEditorTool.MODE.LINEAR) {
                    blurLinear(frameBufferTextureStep1, showRect,
                            1 + (focusSettings.getFocusIntensity() * MAX_BLUR_RADIUS),
                            editScaleContext.getFocusX(), editScaleContext.getFocusY(),
                            editScaleContext.getFocusAngle(),
                            editScaleContext.getFocusInnerRadius(),
                            editScaleContext.getFocusOuterRadius() - editScaleContext.getFocusInnerRadius());

                }

                removeDirtyFlag();
            }

            // Step three is returned even when nothing was redrawn, still holding the last blurred
            // result.
            return frameBufferTextureStep3;
        }
        return imageTexture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandlerViewModel) {
        showState = stateHandlerViewModel.getStateModel(EditorShowState.class);
        focusSettings = stateHandlerViewModel.getSettingsModel(FocusSettings.class);
    }

    @Override
    public void flagAsDirty() {
        super.flagAsDirty();
    }

    /**
     * One program setup serves both passes: first sampling with delta (0.5, 0.5) from the given
     * texture into step two, then with (-0.5, 0.5) from step two into step three, so the two
     * passes use crossed diagonal directions.
     */
    protected void blurRadial(GlTexture imageTexture, Rect showRect,
                              float radius, float shapeX, float shapeY, float shapeSize, float shapeFallOff) {

        shape.enable(radialBlurProgram);
        radialBlurProgram.setUniformSize(shapeSize);
        radialBlurProgram.setUniformPosition(shapeX, shapeY);
        radialBlurProgram.setUniformBlurRadius(radius);
        radialBlurProgram.setUniformGradientSize(shapeFallOff);

        radialBlurProgram.setUniformTexSize(showRect.width(), showRect.height());
        float blurStepX = 0.5f;
        float blurStepY = 0.5f;
        frameBufferTextureStep2.startRecord();
        radialBlurProgram.setUniformDelta(blurStepX, blurStepY);
        radialBlurProgram.setUniformImage(imageTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        frameBufferTextureStep2.stopRecord();

        frameBufferTextureStep3.startRecord();
        radialBlurProgram.setUniformDelta(-1f * blurStepX, 1f * blurStepY);
        radialBlurProgram.setUniformImage(frameBufferTextureStep2);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        frameBufferTextureStep3.stopRecord();

        // Disabled only after both passes, because the shape and program stay bound across them.
        shape.disable();

    }

    /**
     * Same two-pass scheme as blurRadial, but the focus is a line: two points 1000 units left and
     * right of the focus point are rotated about it by the focus angle to become the line's start
     * and end.
     */
    protected void blurLinear(GlTexture imageTexture, Rect showRect,
                              float radius, float shapeX, float shapeY, float shapeAngle, float shapeSize, float shapeFallOff) {

        shape.enable(linearBlurProgram);
        linearBlurProgram.setUniformSize(shapeSize);

        final float points[] = new float[4];
        points[0] = shapeX - 1000;
        points[1] = shapeY;
        points[2] = shapeX + 1000;
        points[3] = shapeY;
        // E.g. focus (500, 400) and angle 90 map (-500, 400) and (1500, 400) to (500, -600) and
        // (500, 1400).
        matrix.setRotate(shapeAngle, shapeX, shapeY);
        matrix.mapPoints(points);

        linearBlurProgram.setUniformStartPosition(points[0], points[1]);
        linearBlurProgram.setUniformEndPosition(points[2], points[3]);

        linearBlurProgram.setUniformBlurRadius(radius);
        linearBlurProgram.setUniformGradientSize(shapeFallOff);

        linearBlurProgram.setUniformTexSize(showRect.width(), showRect.height());
        float blurStepX = 0.5f;
        float blurStepY = 0.5f;
        frameBufferTextureStep2.startRecord();
        linearBlurProgram.setUniformDelta(-1f * blurStepX, 1f * blurStepY);
        linearBlurProgram.setUniformDelta(blurStepX, blurStepY);
        linearBlurProgram.setUniformImage(imageTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        frameBufferTextureStep2.stopRecord();

        frameBufferTextureStep3.startRecord();
        linearBlurProgram.setUniformDelta(-1f * blurStepX, 1f * blurStepY);
        linearBlurProgram.setUniformImage(frameBufferTextureStep2);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        frameBufferTextureStep3.stopRecord();
        shape.disable();

    }

}
