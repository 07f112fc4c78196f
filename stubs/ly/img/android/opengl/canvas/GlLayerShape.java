// Stand-in for the photo-editor SDK's layer shape (ly.img.android.opengl.canvas); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.canvas;

public class GlLayerShape extends GlShape {
    public GlLayerShape(float[] verticesData, boolean isStatic) {
        super(verticesData, isStatic);
    }

    public void updateVerticesData(float[] verticesData, float[] textureData, float[] backgroundData) {
    }
}
