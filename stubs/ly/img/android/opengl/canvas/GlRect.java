// Stand-in for the photo-editor SDK's rectangle shape (ly.img.android.opengl.canvas); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.canvas;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;

public class GlRect extends GlShape {
    public GlRect() {
        super(false);
    }

    public GlRect(boolean isStatic) {
        super(isStatic);
    }

    public void setShape(MultiRect rect, Transformation transformation, int width, int height) {
    }

    public void draw() {
    }
}
