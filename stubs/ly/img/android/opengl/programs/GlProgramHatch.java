// Stand-in for the photo-editor SDK's hatch shader (ly.img.android.opengl.programs); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramHatch extends GlProgram {
    public void setDelta(int delta) {
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public void setUniformImage(GlTexture texture) {
    }
}
