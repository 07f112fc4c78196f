// Stand-in for the photo-editor SDK's preview operation base (ly.img.android.sdk.operator.preview); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.operator.preview;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

public abstract class GlOperation {
    protected int stageWidth;
    protected int stageHeight;
    private boolean dirty = true;
    private boolean sourceDirty = true;

    protected abstract void glSetup();

    public abstract void bindStateHandler(StateHandler stateHandler);

    public void flagAsDirty() {
        dirty = true;
    }

    protected boolean isDirty() {
        return dirty;
    }

    protected void removeDirtyFlag() {
        dirty = false;
    }

    protected boolean isSourceDirty() {
        return sourceDirty;
    }

    protected void removeSourceDirtyFlag() {
        sourceDirty = false;
    }

    public GlTexture doOperation(GlTexture texture) {
        return texture;
    }
}
