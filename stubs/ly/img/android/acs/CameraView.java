// Stand-in for the photo-editor SDK's camera view (ly.img.android.acs); the camera is not rebuilt.
package ly.img.android.acs;

public class CameraView {
    public interface Preview {
        void resume();

        void pause();
    }
}
