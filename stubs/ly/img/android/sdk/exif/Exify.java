// Stand-in for the photo-editor SDK's EXIF tag names (ly.img.android.sdk.exif).
package ly.img.android.sdk.exif;

public class Exify {
    public enum TAG {
        ORIENTATION
    }
}
