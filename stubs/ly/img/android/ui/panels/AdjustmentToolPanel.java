// Stand-in for the photo-editor SDK's adjustment panel (ly.img.android.ui.panels); the panels are not rebuilt.
package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.HistoryState;

public class AdjustmentToolPanel {
    public void onHistoryButtonStateChanged(HistoryState historyState) {
    }

    public void updateSeekBar() {
    }
}
