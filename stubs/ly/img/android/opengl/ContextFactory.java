// Stand-in for the photo-editor SDK's EGL context factory (ly.img.android.opengl); the OpenGL renderer is not rebuilt.
package ly.img.android.opengl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class ContextFactory implements GLSurfaceView.EGLContextFactory {
    public ContextFactory(int glVersion) {
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        // Always null, which GLSurfaceView treats as a failed createContext and throws.
        return null;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
    }
}
