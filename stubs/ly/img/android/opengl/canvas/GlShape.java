// Stand-in for the photo-editor SDK's vertex shape (ly.img.android.opengl.canvas); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.canvas;

/**
 * The constructors drop their arrays, and normalizing, enabling and updating leave every argument
 * untouched.
 */
public class GlShape extends GlObject {
    public static final float[] FILL_VIEWPORT_VERTICES_DATA = {-1, 1, 1, 1, -1, -1, 1, -1};

    public GlShape(boolean isStatic) {
    }

    public GlShape(float[] verticesData, boolean isStatic) {
    }

    public GlShape(float[] verticesData, float[] textureData, boolean isStatic) {
    }

    public static void normalizeToVertexCords(float[] points, int width, int height) {
    }

    public static void normalizeToTextureCords(float[] points, int width, int height) {
    }

    public void enable(GlProgram program) {
    }

    public void disable() {
    }

    public void updateVerticesData(float[] verticesData, float[] textureData) {
    }
}
