// Stand-in for the photo-editor SDK's shape shader (ly.img.android.opengl.programs); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramShapeDraw extends GlProgram {
    public void setUniformImage(GlTexture texture) {
    }
}
