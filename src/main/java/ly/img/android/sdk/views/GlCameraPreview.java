/*
 * Shows the camera feed on a GL surface rendered by a PreviewRenderer, using GLES 2 and drawing
 * only on request. Preview start comes from `resume` and from the renderer's init callback. Both
 * go through `startPreview`, which needs the width recorded by `onSizeChanged`. While that width
 * is 0, `startPreview` keeps posting `requestLayout` and retrying. Once a size is known, it
 * prepares the renderer, starts the camera and marks CameraState ready, all inside the GL context.
 * `pause` releases the renderer there, and surface changes reset the GL viewport.
 */
package ly.img.android.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import ly.img.android.acs.Camera;
import ly.img.android.acs.CameraView;
import ly.img.android.opengl.ConfigChooser;
import ly.img.android.opengl.ContextFactory;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.state.CameraState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.renderer.PreviewRenderer;
import ly.img.android.sdk.views.abstracts.ImgLyUISurfaceView;

/**
 * This class will show the current state of a camera in a view.
 */
public class GlCameraPreview extends ImgLyUISurfaceView implements CameraView.Preview, PreviewRenderer.RendererCallback {
    /**
     * Shared camera instance from `Camera.getInstance()`, used by both the start paths and
     * `onStartPreviewFinished`.
     */
    private final Camera camera = Camera.getInstance();
    final boolean faceMirror = true;
    protected final PreviewRenderer cameraRenderer;
    {
        // Activate GLES 2.
        setEGLConfigChooser(new ConfigChooser(false, 2));
        // The context factory asks for version 2, matching the GLES 2 config chosen on the line
        // above.
        setEGLContextFactory(new ContextFactory(2));

        StateHandler stateHandler = null;
        try {
            // When no StateHandler is found, the stack trace is printed and construction goes on,
            // passing null to PreviewRenderer.
            stateHandler = StateHandler.findInViewContext(getContext());
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        cameraRenderer = new PreviewRenderer(
                this,
                stateHandler
        );
        // This instance initializer runs after the superclass constructor and before either
        // constructor body, so the renderer is set before any sizing or resume call.
        setRenderer(cameraRenderer);
        // Render only on request
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * A width of 0 means the size is still unknown, and `startPreview` will not start the camera
     * while it stays 0.
     */
    private int width = 0, height = 0;

    public GlCameraPreview(Context context) {
        this(context, null);
    }

    public GlCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void resume() {
        startPreview();
    }

    @Override
    public void pause() {

        runWithGlContext(new Runnable() {
            @Override
            public void run() {
                // Renderer release goes through `runWithGlContext` so that it executes inside the
                // GL context, like every other renderer call here.
                cameraRenderer.release();
            }
        });
    }

    @Override
    public synchronized void onRendererInitialized() {
        startPreview();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size is stored before `super` so that a pending `startPreview` retry sees the new
        // width.
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private synchronized void startPreview() {
        if (width != 0) {
            runWithGlContext(new Runnable() {
                @Override
                public void run() {
                    // The renderer is prepared with the current size before `camera.startPreview`,
                    // and only then is CameraState notified as ready.
                    cameraRenderer.onStartPreview(camera, true, width, height);
                    camera.startPreview();
                    getStateHandler().getStateModel(CameraState.class).notifyIsReady();
                }
            });
        }
        // Request a layout and retry while the size is still unknown
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                // Each posted run requests a layout and, while the width is still 0, calls
                // `startPreview` again, which posts the next run. For example, if a resume comes
                // before layout, this loops until `onSizeChanged` stores a width such as 1080, and
                // then it stops.
                if (width == 0) {
                    startPreview();
                }
            }
        });
    }

    @Override
    public synchronized void onStartPreviewFinished() {
        runWithGlContext(new Runnable() {
            @Override
            public void run() {
                // The camera is started again inside the GL context once the renderer reports that
                // its preview start is done.
                camera.startPreview();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void requestRender() {
        super.requestRender();
    }

    @Override
    public void onSurfaceChanged(final int width, final int height) {
        // The `width` and `height` parameters shadow the fields, so the viewport uses the surface
        // size passed in here, not the size stored by `onSizeChanged`.
        runWithGlContext(new Runnable() {
            @Override
            public void run() {
                // This will ensure that we say OpenGl  in which space we are currently working
                // in case that the surface changed
                GlObject.setDisplayViewPort(0, 0, width, height);
            }
        });
    }
}
