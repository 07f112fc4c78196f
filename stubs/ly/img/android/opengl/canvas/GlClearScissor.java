// Stand-in for the photo-editor SDK's scissor clear (ly.img.android.opengl.canvas); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.canvas;

import ly.img.android.sdk.models.chunk.MultiRect;

public class GlClearScissor {
    public void enable() {
    }

    public void disable() {
    }

    public void set(MultiRect rect, int width, int height) {
    }
}
