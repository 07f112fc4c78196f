/*
 * Renders a soft round brush stamp, white at the centre and fading to transparent past the
 * hardness fraction of the radius, into a bitmap once at construction. The stamp is then either
 * drawn onto a Canvas, centred on relative coordinates with a reduced per-stamp alpha, or uploaded
 * as a GL texture for a brush shader. setupForGlIfNeeded must run on the GL thread before
 * getBrushGlProgram, which otherwise finds no program or texture. correctBounds widens a dirty
 * rectangle so it covers the stamp's extent.
 */
package ly.img.android.sdk.brush.drawer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import javax.microedition.khronos.opengles.GL10;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.programs.GlProgramBrushDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.utils.RelativeContext;
import ly.img.android.sdk.utils.UnusedBitmapPool;

public class BrushDrawer {

    private final Brush brush;
    private final RelativeContext relativeContext;

    private GlImageTexture brushTexture;
    private Bitmap brushBitmap;
    private Paint brushPaint;
    /**
     * Alpha of one stamp (1..255), shared by the Canvas paint and the GL colour uniform.
     */
    private final int stepAlpha;
    private final double xAbsoluteOffset;
    private final double yAbsoluteOffset;


    private GlProgramBrushDraw glProgramBrushDraw;
    /**
     * Cleared on the first setup call, so the texture and program are created only once.
     */
    private boolean needGlSetup = true;


    public BrushDrawer(Brush options, RelativeContext relativeContext) {
        this.brush = options;
        this.relativeContext = relativeContext;
        brushBitmap = createBrushBitmap();
        xAbsoluteOffset = relativeContext.toAbsoluteSize(options.radius);
        // Both offsets equal the absolute radius and move the stamp's top-left corner so its
        // centre lands on the point.
        yAbsoluteOffset = relativeContext.toAbsoluteSize(options.radius);
        // Alpha of a single stamp, reduced by the number of overlapping steps within the soft part of the brush
        stepAlpha = (int) Math.ceil(255d /
                (1+
                (
                options.radius/(Math.max(options.stepSize,relativeContext.toRelativeSize(1))*2)
                *(1-options.hardness))
                )
        );

        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setFilterBitmap(true);
        brushPaint.setAlpha(stepAlpha);
    }

    public void setupForGlIfNeeded() {
        if (needGlSetup) {
            needGlSetup = false;
            brushTexture = new GlImageTexture();
            // Linear filtering smooths the scaled stamp, and clamping keeps its transparent edge
            // from wrapping.
            brushTexture.setBehave(GL10.GL_LINEAR, GL10.GL_CLAMP_TO_EDGE);
            brushTexture.setBitmap(brushBitmap);
            glProgramBrushDraw = new GlProgramBrushDraw();
        }
    }

    public GlProgram getBrushGlProgram() {
        glProgramBrushDraw.use();
        glProgramBrushDraw.setUniformImage(brushTexture);
        // The brush colour's channels are scaled to 0..1, and the step alpha replaces the colour's
        // own alpha.
        glProgramBrushDraw.setUniformColor(Color.red(brush.color)/255f, Color.green(brush.color)/255f, Color.blue(brush.color)/255f, stepAlpha / 255f);
        // The size passed is the stamp's absolute diameter.
        glProgramBrushDraw.setUniformBrushSize((float)relativeContext.toAbsoluteSize(brush.radius * 2));
        return glProgramBrushDraw;
    }

    private Bitmap createBrushBitmap() {
        // The square side is the absolute diameter rounded up, so a 10.4 px diameter gives an 11
        // px bitmap.
        Bitmap b = UnusedBitmapPool.get().createBitmap(
                (int) Math.ceil(relativeContext.toAbsoluteSize(brush.radius * 2)),
                (int) Math.ceil(relativeContext.toAbsoluteSize(brush.radius * 2)), Bitmap.Config.ARGB_8888);

        Canvas bitmapCanvas = new Canvas(b);
        Paint radialGradientPaint = new Paint();
        radialGradientPaint.setStyle(Paint.Style.FILL);
        radialGradientPaint.setAntiAlias(true);
        float radius = (float) relativeContext.toAbsoluteSize(brush.radius);
        // Fades from opaque white to fully transparent white
        radialGradientPaint.setShader(new RadialGradient(radius, radius,
                radius, new int[]{Color.WHITE, 0x00FFFFFF},
                new float[]{(float) brush.hardness, 1f}
                , Shader.TileMode.CLAMP));
        bitmapCanvas.drawCircle(radius, radius, radius, radialGradientPaint);
        // The drawing is copied into an immutable bitmap so the scratch bitmap can go back to the
        // pool.
        Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, false);
        UnusedBitmapPool.get().recycle(b);
        return bitmap;
    }


    void draw(Canvas canvas, double x, double y) {
        if (canvas != null) {
            canvas.drawBitmap(brushBitmap,
                    (float) (relativeContext.toAbsoluteX(x) - xAbsoluteOffset),
                    (float) (relativeContext.toAbsoluteY(y) - yAbsoluteOffset), brushPaint);
        }
    }

    /**
     * Each side gets a 1 px margin. Left and top move back by the radius, and right and bottom
     * grow by diameter minus radius. With an absolute radius of 5, left 10 becomes 4 and right 20
     * becomes 26.
     */
    void correctBounds(RectF bounds) {
        bounds.set(
                (float) (bounds.left - 1 - xAbsoluteOffset),
                (float) (bounds.top - 1 - yAbsoluteOffset),
                (float) (bounds.right + 1 + relativeContext.toAbsoluteSize(brush.radius * 2) - xAbsoluteOffset),
                (float) (bounds.bottom + 1 + relativeContext.toAbsoluteSize(brush.radius * 2) - yAbsoluteOffset)
        );

    }
}
