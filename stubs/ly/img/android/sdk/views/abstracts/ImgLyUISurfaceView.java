// Stand-in for the photo-editor SDK's GLSurfaceView base (ly.img.android.sdk.views.abstracts); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.views.abstracts;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import ly.img.android.sdk.models.state.manager.StateHandler;

public abstract class ImgLyUISurfaceView extends GLSurfaceView {
    public ImgLyUISurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateHandler getStateHandler() {
        return null;
    }

    public void runWithGlContext(Runnable runnable) {
    }
}
