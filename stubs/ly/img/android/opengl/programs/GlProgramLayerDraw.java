// Stand-in for the photo-editor SDK's layer shader (ly.img.android.opengl.programs); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramLayerDraw extends GlProgram {
    public void setUniformBackgroundImage(GlTexture texture) {
    }

    public void setUniformBlendmode(Object blendMode) {
    }

    public void setUniformImage(GlTexture texture) {
    }

    public void setUniformAlpha(float alpha) {
    }
}
