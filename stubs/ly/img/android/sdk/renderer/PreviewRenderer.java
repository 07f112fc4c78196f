// Stand-in for the photo-editor SDK's camera preview renderer (ly.img.android.sdk.renderer); the OpenGL renderer and camera are not rebuilt.
package ly.img.android.sdk.renderer;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ly.img.android.acs.Camera;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class PreviewRenderer implements GLSurfaceView.Renderer {
    public PreviewRenderer(RendererCallback callback, StateHandler stateHandler) {
    }

    public void release() {
    }

    public void onStartPreview(Camera camera, boolean isFrontCamera, int width, int height) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    /**
     * No method in this stub calls these callbacks, while the SDK's renderer reports to them.
     */
    public interface RendererCallback {
        void onRendererInitialized();

        void onStartPreviewFinished();

        void onSurfaceChanged(int width, int height);
    }
}
