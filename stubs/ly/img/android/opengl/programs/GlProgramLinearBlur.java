// Stand-in for the photo-editor SDK's linear blur shader (ly.img.android.opengl.programs); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramLinearBlur extends GlProgram {
    public void setUniformSize(float size) {
    }

    public void setUniformStartPosition(float x, float y) {
    }

    public void setUniformEndPosition(float x, float y) {
    }

    public void setUniformBlurRadius(float radius) {
    }

    public void setUniformGradientSize(float size) {
    }

    public void setUniformTexSize(int width, int height) {
    }

    public void setUniformDelta(float x, float y) {
    }

    public void setUniformImage(GlTexture texture) {
    }
}
