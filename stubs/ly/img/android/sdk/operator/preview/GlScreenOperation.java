// Stand-in for the photo-editor SDK's screen operation base (ly.img.android.sdk.operator.preview); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.operator.preview;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;

public abstract class GlScreenOperation extends GlOperation {
    public abstract GlTexture doOperation(GlTexture texture, boolean isScreen, GlFrameBufferTexture frameBuffer);
}
