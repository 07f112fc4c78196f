// Stand-in for the photo-editor SDK's brush stroke (ly.img.android.sdk.brush.models).
package ly.img.android.sdk.brush.models;

public class PaintChunk {
}
