// Stand-in for the photo-editor SDK's EGL config chooser (ly.img.android.opengl); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public ConfigChooser(boolean withAlpha, int glVersion) {
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Always null here, unlike the SDK's chooser, which returns a matching EGL config.
        return null;
    }
}
