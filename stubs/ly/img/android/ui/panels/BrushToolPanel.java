// Stand-in for the photo-editor SDK's brush panel (ly.img.android.ui.panels); the panels are not rebuilt.
package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.HistoryState;

public class BrushToolPanel {
    public void onHistoryButtonStateChanged(HistoryState historyState) {
    }

    public void updateColorItem() {
    }
}
