// Stand-in for the photo-editor SDK's image load preview operation (ly.img.android.sdk.operator.preview); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.operator.preview;

public abstract class GlLoadOperation extends GlOperation {
}
