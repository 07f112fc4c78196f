// Stand-in for the photo-editor SDK's texture base (ly.img.android.opengl.textures); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl.textures;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.chunk.Transformation;

/**
 * Only the settings passed to setBehave and a change count raised by markDirty are kept. Binding,
 * attaching, mipmaps and release do nothing, getMaxTextureSize gives 0 and getTransformation gives
 * null.
 */
public abstract class GlTexture extends GlObject {
    protected int textureHandle;
    protected int downScaleFiltering;
    protected int upScaleFiltering;
    protected int horizontalWrap;
    protected int verticalWrap;
    protected int changeCount;
    private final int textureTarget;

    public GlTexture(int textureTarget) {
        this.textureTarget = textureTarget;
    }

    public void setBehave(int scaleFiltering, int wrap) {
        setBehave(scaleFiltering, scaleFiltering, wrap, wrap);
    }

    public void setBehave(int downScaleFiltering, int upScaleFiltering, int horizontalWrap, int verticalWrap) {
        this.downScaleFiltering = downScaleFiltering;
        this.upScaleFiltering = upScaleFiltering;
        this.horizontalWrap = horizontalWrap;
        this.verticalWrap = verticalWrap;
    }

    protected void attach() {
    }

    protected int getMaxTextureSize() {
        return 0;
    }

    protected void textureChanged() {
    }

    protected void markDirty() {
        changeCount++;
    }

    protected void updateMipmapIfNeeded() {
    }

    protected int getTextureTarget() {
        return textureTarget;
    }

    protected int upscaleValueToPowOfTwo(int value) {
        int result = 1;
        while (result < value) {
            result <<= 1;
        }
        return result;
    }

    public void bindTexture(int uniformHandle, int slot) {
    }

    protected void onRelease() {
    }

    public abstract void onAttach(int textureHandle);

    public abstract boolean isExternalTexture();

    public abstract int getTextureWidth();

    public abstract int getTextureHeight();

    public Transformation getTransformation() {
        return null;
    }
}
