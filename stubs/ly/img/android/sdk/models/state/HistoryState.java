// Stand-in for the photo-editor SDK's history state (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.StateObservable;

public class HistoryState extends StateObservable<HistoryState.Event> {
    public enum Event {
        UNDO, REDO, HISTORY_LEVEL_LIST_CREATED, CURRENT_STATE_UPDATED, HISTORY_CREATED, STATE_REVERTED
    }
}
