// Stand-in for the photo-editor SDK's clarity shader (ly.img.android.opengl.programs); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.programs;

import android.graphics.ColorMatrix;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramClarity extends GlProgram {
    public void setUniformImage(GlTexture texture) {
    }

    public void setUniformPixelDimension(float width, float height) {
    }

    public void setUniformClarity(float clarity) {
    }

    public void setAndroidColorMatrix(ColorMatrix matrix) {
    }
}
