// Stand-in for the photo-editor SDK's sticker options panel (ly.img.android.ui.panels); the panels are not rebuilt.
package ly.img.android.ui.panels;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;

public class StickerOptionToolPanel {
    public void changeQuickOptionVisibility(EditorMenuState menuState) {
    }

    public void onHistoryChanged(HistoryState historyState) {
    }

    public void updateSeekBarView() {
    }
}
