// Stand-in for the photo-editor SDK's 3D-LUT shader (ly.img.android.opengl.programs); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgram3DLut extends GlProgram {
    public void setUseDynamicInput(boolean useDynamicInput) {
    }

    public void setUniformTexRes(int resolution) {
    }

    public void setUniformHTileCount(int count) {
    }

    public void setUniformVTileCount(int count) {
    }

    public void setUniformIntensity(float intensity) {
    }

    public void setUniformImage(GlTexture texture) {
    }

    public void setUniformLutTexture(GlTexture texture) {
    }
}
