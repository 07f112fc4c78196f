// Stand-in for the photo-editor SDK's export operation base (ly.img.android.sdk.operator.export); the export pipeline is not rebuilt.
package ly.img.android.sdk.operator.export;

import android.graphics.Rect;

import java.math.BigDecimal;
import java.math.MathContext;

import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.operator.Priority;

public abstract class Operation<T> {
    protected static final MathContext MEMORY_MATH_CONTEXT = MathContext.DECIMAL64;

    protected Operation(Class<T> stateClass) {
    }

    protected abstract Priority getPriority();

    protected abstract String getIdentifier();

    protected abstract RequestResultI doOperation(Operator operator, T state, ResultRegionI resultRegion);

    public abstract boolean isReady(T state);

    protected abstract BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, T state);

    public abstract Rect getResultRect(Operator operator, float sampling);

    protected boolean isCachable() {
        return false;
    }

    protected Rect getPreviousResultRect(Operator operator) {
        return null;
    }

    protected Rect getPreviousResultRect(Operator operator, float sampling) {
        return null;
    }

    protected SourceRequestAnswerI requestSourceAnswer(Operator operator, RequestI request) {
        return null;
    }

    protected void setLevelProgress(Operator operator, int level, int max, int progress) {
    }

    protected BigDecimal getNecessaryMemory(Operator operator) {
        return null;
    }
}
