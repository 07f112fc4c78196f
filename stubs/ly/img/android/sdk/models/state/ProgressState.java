// Stand-in for the photo-editor SDK's progress state (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.StateObservable;

public class ProgressState extends StateObservable<ProgressState.Event> {
    public boolean isExportRunning() {
        return false;
    }

    public enum Event {
        PREVIEW_BUSY, PREVIEW_IDLE, EXPORT_START, EXPORT_FINISH, EXPORT_PROGRESS, STATE_REVERTED
    }
}
