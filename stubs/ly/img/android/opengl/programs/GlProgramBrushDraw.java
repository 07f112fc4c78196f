// Stand-in for the photo-editor SDK's brush shader (ly.img.android.opengl.programs); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramBrushDraw extends GlProgram {
    public void setUniformImage(GlTexture texture) {
    }

    public void setUniformColor(float red, float green, float blue, float alpha) {
    }

    public void setUniformBrushSize(float size) {
    }
}
