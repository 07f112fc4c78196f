// Stand-in for the photo-editor SDK's shader program base (ly.img.android.opengl.canvas); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.canvas;

public abstract class GlProgram extends GlObject {
    public void use() {
    }
}
