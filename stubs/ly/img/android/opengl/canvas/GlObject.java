// Stand-in for the photo-editor SDK's OpenGL object base (ly.img.android.opengl.canvas); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.canvas;

public abstract class GlObject {
    public static void resetToDisplayViewPort() {
    }

    public static void setDisplayViewPort(int x, int y, int width, int height) {
    }
}
