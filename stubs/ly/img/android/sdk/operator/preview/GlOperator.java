// Stand-in for the photo-editor SDK's preview operator (ly.img.android.sdk.operator.preview); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.operator.preview;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlOperator {
    public GlOperator(StateHandler stateHandler, int width, int height) {
    }

    public void setGlOperation(Class<? extends GlOperation>... operationClasses) {
    }

    public void setCallback(Callback callback) {
    }

    /**
     * Returns null here; the SDK renders a texture.
     */
    public GlTexture render(Object source, boolean toScreen) {
        return null;
    }

    public interface Callback {
        void onResultDirty();
    }
}
