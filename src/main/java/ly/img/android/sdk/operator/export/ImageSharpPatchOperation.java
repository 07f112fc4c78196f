/*
 * Fetches the bitmap for the on-screen preview of the image. The previous result rect is sampled
 * down until its width matches the displayed image width, rounded up to a multiple of 16, and the
 * fetched bitmap becomes the result unchanged. The result is not cached, and the operation counts
 * as ready only once the stage has a size. Its memory factor is the full height divided by the
 * height of the image fitted inside the stage.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.math.BigDecimal;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.operator.Priority;
import ly.img.android.sdk.utils.ImageViewUtil;

public class ImageSharpPatchOperation extends Operation<EditorShowState> {
    public ImageSharpPatchOperation() {
        super(EditorShowState.class);
    }

    @Override
    public synchronized RequestResultI doOperation(Operator operator, EditorShowState state, ResultRegionI result) {
        RequestResultI requestResult = result.getRequestResult();
        RequestI request = result.generateSourceRequest();
        MultiRect patchRect = MultiRect.obtain(getPreviousResultRect(operator));
        MultiRect imgRect = MultiRect.obtain(state.getImageRect());

        // Round the width up to a multiple of 16.
        int imgRectWidth = Math.round(imgRect.width());
        if (imgRectWidth % 16 != 0) {
            imgRectWidth += 16 - (imgRectWidth % 16);
        }
        imgRect.scaleWidth(imgRectWidth);

        // Ratio of full result width to displayed width; a 4032-pixel-wide result on a 1008-wide
        // image gives 4.
        float sampleSize = patchRect.width() / imgRect.width();

        // The same factor is set on the request and applied to the patch rect, so both use one
        // scale.
        request.setSourceSampling(sampleSize);
        patchRect.sampleSize(sampleSize);

        request.setRect(patchRect);
        patchRect.recycle();
        imgRect.recycle();

        SourceRequestAnswerI answer;

        answer = requestSourceAnswer(operator, request);
        Bitmap asBitmap = answer.getAsBitmap();
        requestResult.setResult(asBitmap);

        return requestResult;
    }

    @Override
    public boolean isReady(EditorShowState state) {
        // A zero width or height means the stage has no size yet; the memory estimate divides by a
        // height fitted into the stage.
        return state.getStageWidth() > 0 && state.getStageHeight() > 0;
    }

    @Override
    protected boolean isCachable() {
        return false;
    }

    @Override
    protected BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, EditorShowState state) {
        Rect previousResultRect = getPreviousResultRect(operator);
        Rect patchRect = ImageViewUtil.getBitmapRectCenterInside(previousResultRect.width(), previousResultRect.height(), state.getStageWidth(), state.getStageHeight());

        BigDecimal valueBig = new BigDecimal(previousResultRect.height());
        // Example: a 3000-pixel-high result fitted inside the stage at 1000 pixels high gives a
        // factor of 3.
        return valueBig.divide(new BigDecimal(patchRect.height()), MEMORY_MATH_CONTEXT);
    }

    @Override
    public Rect getResultRect(Operator operator, float requestedResultSamplingFactor) {
        return getPreviousResultRect(operator, requestedResultSamplingFactor);
    }

    @Override
    protected Priority getPriority() {
        return Priority.SHOW;
    }

    @Override
    protected String getIdentifier() {
        return getClass().getName();
    }
}
