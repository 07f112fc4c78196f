// Stand-in for the photo-editor SDK's export operator (ly.img.android.sdk.operator.export); the export pipeline is not rebuilt.
package ly.img.android.sdk.operator.export;

import ly.img.android.sdk.models.state.manager.StateObservable;

public class Operator {
    public <T extends StateObservable> T getState(Class<T> stateClass) {
        return null;
    }
}
