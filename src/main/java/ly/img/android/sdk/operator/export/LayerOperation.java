/*
 * Draws the layer list onto the requested slice of the image produced by earlier operations. The
 * result area is the image's fit rect after the rotation and optional horizontal flip from the
 * transform settings, and every processable layer receives that same transformation. Layers draw
 * in full-image coordinates through a canvas that is shifted and clipped to the slice. Overlay
 * layers are drawn to their own bitmap and blended in with the shared BlendFilter; other
 * processable layers draw straight onto the slice, and layers that are not processable are
 * skipped.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.filter.BlendFilter;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.operator.Priority;

public class LayerOperation extends Operation<LayerListSettings> {
    /**
     * Created once with the operation and reused for every overlay blend.
     */
    private BlendFilter blendFilter;

    public LayerOperation() {
        super(LayerListSettings.class);
        blendFilter = new BlendFilter();
    }

    @Override
    public boolean isReady(LayerListSettings state) {
        return true;
    }

    @Override
    protected BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, LayerListSettings state) {
        // A constant factor that does not depend on the layers or the image size.
        return new BigDecimal("3");
    }

    @Override
    public Rect getResultRect(Operator operator, float requestedResultSamplingFactor) {
        TransformSettings transformSettings = operator.getState(TransformSettings.class);
        Rect previousResultRect = getPreviousResultRect(operator, requestedResultSamplingFactor);
        Transformation transformation = getTransformation(transformSettings, previousResultRect);

        MultiRect fitRect = transformSettings.getFitRect(MultiRect.obtain(), transformation, previousResultRect);
        // Rounded to whole pixels; the pooled MultiRect is recycled once only the Rect is needed.
        Rect result = fitRect.getRounded();
        fitRect.recycle();
        return result;
    }

    private Transformation getTransformation(TransformSettings transformSettings, Rect previousResultRect) {
        Transformation transformation = new Transformation();

        // Rotates about the image centre and, if flipped, mirrors about that centre. Because the
        // flip is posted after the rotation, it acts on the rotated image.
        transformation.postRotate(transformSettings.getRotation(), previousResultRect.centerX(), previousResultRect.centerY());

        if (transformSettings.isHorizontalFlipped()) {
            transformation.postScale(-1f, 1f, previousResultRect.centerX(), previousResultRect.centerY());
        }

        return transformation;
    }

    @Override
    protected Priority getPriority() {
        return Priority.LAYER;
    }

    @Override
    protected String getIdentifier() {
        return getClass().getName();
    }

    @Override
    protected RequestResultI doOperation(Operator operator, LayerListSettings state, ResultRegionI result) {
        RequestResultI requestResult = result.getRequestResult();
        RequestI request = result.generateSourceRequest();

        SourceRequestAnswerI answer;

        // The answer's bitmap is the slice from the previous operation, and layers are drawn into
        // it in place.
        answer = requestSourceAnswer(operator, request);
        Rect slice = result.getRect();
        Bitmap asBitmap = answer.getAsBitmap();

        Canvas canvas = new Canvas(asBitmap);

        canvas.save();
        // Shifting by the slice origin lets layers draw in full-image coordinates while the pixels
        // land in the slice bitmap. With a slice top of 504, a point at image y 510 lands on
        // bitmap row 6, and the clip drops anything outside the slice.
        canvas.translate(-slice.left, -slice.top);

        canvas.clipRect(slice);

        // Iterates a copy, so changes to the settings list during rendering leave this loop
        // untouched.
        List<LayerListSettings.LayerSettings> layerSettingsList = new ArrayList<>(state.getLayerSettingsList());

        // Both rects use the slice's source sampling so they match the slice's scale.
        Rect fullImageRect = getPreviousResultRect(operator, result.getSourceSampling());
        Rect fitRect = getResultRect(operator, result.getSourceSampling());

        TransformSettings transformSettings = operator.getState(TransformSettings.class);
        Transformation transformation = getTransformation(transformSettings, fullImageRect);

        int maxSize = layerSettingsList.size();
        int id = 0;
        for (LayerListSettings.LayerSettings layerSettings : layerSettingsList) {
            LayerI layer = layerSettings.getLayer();
            // Reports progress on level 2 with one step per layer, counting layers that are not
            // processable too.
            setLevelProgress(operator, 2, maxSize, id++);

            if (layer instanceof ProcessableLayerI) {
                ProcessableLayerI processableLayer = (ProcessableLayerI) layer;

                Rect srcRect, dstRect;

                // Layers that need the full region get the untransformed image rect as source; the
                // others get the rotated and flipped fit rect.
                if (processableLayer.needFullImageRegion()) {
                    srcRect = RectRecycler.obtain(fullImageRect);
                    dstRect = RectRecycler.obtain(slice);
                } else {
                    srcRect = RectRecycler.obtain(fitRect);
                    dstRect = RectRecycler.obtain(slice);
                }

                if (layerSettings instanceof OverlaySettings) {
                    OverlaySettings overlay = (OverlaySettings) layerSettings;
                    // The overlay is rendered onto a new ARGB_8888 bitmap the size of the slice. A
                    // mutable copy of the slice serves as the blend destination. The bitmap that
                    // blendBitmap returns replaces asBitmap for later layers and for the result.
                    Bitmap overLayerBitmap = Bitmap.createBitmap(asBitmap.getWidth(), asBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas sliceCanvas = new Canvas(overLayerBitmap);
                    processableLayer.renderResultSlice(sliceCanvas, srcRect, dstRect, transformation);
                    Bitmap destBitmap = asBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    asBitmap = blendFilter.blendBitmap(overlay.getBlendMode(), destBitmap, overLayerBitmap, overlay.getIntensity(), asBitmap);

                    // The temporary canvas is detached and both temporary bitmaps are recycled
                    // after each overlay.
                    sliceCanvas.setBitmap(null);
                    destBitmap.recycle();
                    overLayerBitmap.recycle();
                } else {
                    processableLayer.renderResultSlice(canvas, srcRect, dstRect, transformation);
                }
                // The source rect goes back to the pool once the layer has rendered.
                RectRecycler.recycle(srcRect);
            }
        }


        // Undoes the translation and clip, then detaches the canvas before the bitmap is set as
        // the result.
        canvas.restore();
        canvas.setBitmap(null);

        requestResult.setResult(asBitmap);

        return requestResult;
    }
}
