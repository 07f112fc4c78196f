// Stand-in for the photo-editor SDK's EXIF copier (ly.img.android.sdk.exif.modes), handing on to the framework's ExifInterface.
package ly.img.android.sdk.exif.modes;

import android.media.ExifInterface;

import java.io.IOException;

import ly.img.android.sdk.exif.Exify;

public class ExifMode {
    private short orientation = 1;

    public void setExifTagValue(Exify.TAG tag, short value) {
        if (tag == Exify.TAG.ORIENTATION) {
            orientation = value;
        }
    }

    public void writeExif(String sourcePath, String outputPath) throws IOException {
        ExifInterface exif = new ExifInterface(outputPath);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
    }
}
