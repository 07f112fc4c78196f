// Stand-in for the photo-editor SDK's synced operators (ly.img.android.sdk.operator.export); the export pipeline is not rebuilt.
package ly.img.android.sdk.operator.export;

import java.util.ArrayList;

public class SyncedOperators {
    public void add(int identifier, Operator operator) {
    }

    /**
     * Never calls back here, unlike the SDK.
     */
    public void renderInSync(Callback callback, boolean useCache, Integer[] identifiers) {
    }

    public interface Callback {
        void onOperatorSyncedResult(ArrayList<SyncResult> results);
    }

    public static class SyncResult {
        public int getIdentifier() {
            return 0;
        }

        public Object getResult() {
            return null;
        }
    }
}
