// Stand-in for the photo-editor SDK's camera access (ly.img.android.acs); the camera is not rebuilt.
package ly.img.android.acs;

import android.graphics.SurfaceTexture;

public class Camera {
    public static Camera getInstance() {
        return null;
    }

    public Size getPreviewSize() {
        return null;
    }

    public void setSurface(SurfaceTexture surfaceTexture) {
    }

    public void startPreview() {
    }

    public static class Size {
        public int width;
        public int height;
    }
}
