/*
 * Applies the filter currently chosen in the filter settings to the preview image, either as a
 * lookup-table colour filter or as a hatch effect, rendering into one framebuffer texture. Each
 * doOperation call first compares the settings' filter with the one last adopted: a new
 * lookup-table filter uploads its bitmap into the lookup texture and sets the dirty flag, a new
 * hatch filter just sets the flag, and any other kind clears the adopted filter. When dirty, the
 * matching shader pass is drawn. The result is the framebuffer while a filter is adopted,
 * otherwise the unchanged input.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgram3DLut;
import ly.img.android.opengl.programs.GlProgramHatch;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.filter.GlFilterHatch;
import ly.img.android.sdk.filter.LutColorFilter;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.state.FilterSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlFilterOperation extends GlOperation {

    private GlShape shape;
    private GlProgram3DLut lutProgram;
    private GlProgramHatch hatchProgram;
    private GlImageTexture lutTexture;
    private GlFrameBufferTexture frameBufferTexture;
    private FilterSettings filterSettings;
    /**
     * Filter last adopted from the settings; null means no supported filter is active, which makes
     * doOperation return its input.
     */
    private ImageFilterInterface currentFilter = null;

    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        lutProgram = new GlProgram3DLut();
        hatchProgram = new GlProgramHatch();
        lutTexture = new GlImageTexture();
        frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);

        lutTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE);
        frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public GlTexture doOperation(GlTexture imageTexture) {
        final ImageFilterInterface settingsCurrentFilter = filterSettings.getFilter();

        // Entered on the first call and whenever equals reports a different filter; intensity is
        // read only during a redraw, so an intensity change shows only after the dirty flag is
        // raised some other way.
        if (currentFilter == null || !currentFilter.equals(settingsCurrentFilter)) {
            if (settingsCurrentFilter instanceof LutColorFilter) {
                currentFilter = settingsCurrentFilter;
                LutColorFilter lutFilter = (LutColorFilter) settingsCurrentFilter;
                lutTexture.setBitmap(lutFilter.getLutBitmap());
                flagAsDirty();
            } else if (settingsCurrentFilter instanceof GlFilterHatch) {
                currentFilter = settingsCurrentFilter;
                // The hatch has no texture to upload, but its framebuffer still holds the previous
                // filter's output, so it must be drawn anew.
                flagAsDirty();
            } else {
                // Unsupported or absent filters drop the adopted one without raising the dirty
                // flag, and the return falls back to the input texture.
                currentFilter = null;
            }
        }

        if (isDirty()) {
            if (currentFilter instanceof LutColorFilter) {
                LutColorFilter lutFilter = (LutColorFilter) currentFilter;
                frameBufferTexture.startRecord();
                // Read from the input on every redraw, not fixed at setup, and set before the
                // program is enabled.
                lutProgram.setUseDynamicInput(imageTexture.isExternalTexture());
                shape.enable(lutProgram);

                lutProgram.setUniformTexRes(lutFilter.getTextureSize());
                lutProgram.setUniformHTileCount(lutFilter.getHorizontalTileCount());
                lutProgram.setUniformVTileCount(lutFilter.getVerticalTileCount());
                lutProgram.setUniformIntensity(filterSettings.getIntensity());
                lutProgram.setUniformImage(imageTexture);
                lutProgram.setUniformLutTexture(lutTexture);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                shape.disable();
                frameBufferTexture.stopRecord();
            } else if (currentFilter instanceof GlFilterHatch) {
                frameBufferTexture.startRecord();
                shape.enable(hatchProgram);
                // A sixtieth of the shorter stage side, e.g. 1080 / 60 = 18 for a 1080 by 1920
                // stage.
                hatchProgram.setDelta(Math.min(stageWidth, stageHeight) / 60);
                hatchProgram.setWidth(stageWidth);
                hatchProgram.setHeight(stageHeight);
                hatchProgram.setUniformImage(imageTexture);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                shape.disable();
                frameBufferTexture.stopRecord();
            }
            // Cleared even when no filter is adopted, so switching to a supported filter later
            // relies on the flag raised in the change check above.
            removeDirtyFlag();
        }
        return currentFilter != null ? frameBufferTexture : imageTexture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandlerViewModel) {
        filterSettings = stateHandlerViewModel.getSettingsModel(FilterSettings.class);
    }

    @Override
    public void flagAsDirty() {
        super.flagAsDirty();
    }


}
