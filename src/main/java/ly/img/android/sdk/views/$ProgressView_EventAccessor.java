/*
 * Connects ProgressState export events to a ProgressView. Start and finish both call
 * `onExportStateChanged` with the current progress state, a progress event calls
 * `onExportProgressChanged`, and a revert calls both. `add` registers the listener and then hands
 * the matching calls to the main thread for any event whose `initStates` entry is true.
 */
package ly.img.android.sdk.views;

import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH_MainThread;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_PROGRESS_MainThread;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START_MainThread;
import ly.img.android.events.$EventCall_ProgressState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $ProgressView_EventAccessor extends $EventSet implements $EventCall_ProgressState_EXPORT_FINISH_MainThread<ProgressView>, $EventCall_ProgressState_EXPORT_PROGRESS_MainThread<ProgressView>, $EventCall_ProgressState_EXPORT_START_MainThread<ProgressView>, $EventCall_ProgressState_STATE_REVERTED_MainThread<ProgressView>  {

    @Override
    public synchronized void add(Object listener) {
        final ProgressView object = (ProgressView) listener;
        super.add(listener);
        // Start and finish share one view method, so they are tested together. With both flags
        // set, `onExportStateChanged` is still handed over only once, followed by at most one
        // progress call.
        if (initStates[ProgressState_EXPORT_START] || initStates[ProgressState_EXPORT_FINISH]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                public void run() {
                    object.onExportStateChanged(getProgressState());
                }
            });
        }
        if (initStates[ProgressState_EXPORT_PROGRESS]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                public void run() {
                    object.onExportProgressChanged(getProgressState());
                }
            });
        }
    }

    @Override
    public void $callEvent_ProgressState_EXPORT_PROGRESS_MainThread(ProgressView object) {
            object.onExportProgressChanged(getProgressState());
    }

    @Override
    public void $callEvent_ProgressState_EXPORT_START_MainThread(ProgressView object) {
            object.onExportStateChanged(getProgressState());
    }

    @Override
    public void $callEvent_ProgressState_EXPORT_FINISH_MainThread(ProgressView object) {
            object.onExportStateChanged(getProgressState());
    }

    @Override
    public void $callEvent_ProgressState_STATE_REVERTED_MainThread(ProgressView object) {
            // The export state is updated before the progress value, and both calls read
            // `getProgressState()` anew.
            object.onExportStateChanged(getProgressState());
            object.onExportProgressChanged(getProgressState());
    }

}
