/*
 * Routes color-adjustment and history events to an AdjustmentToolPanel on the main thread. Each
 * $callEvent method handles one event and calls one panel method. History events call
 * onHistoryButtonStateChanged with getHistoryState(), and a color revert calls updateSeekBar. The
 * add method first registers the panel with the base $EventSet. Then, for each initStates flag
 * that is set, it posts the matching panel call, so the new panel catches up without waiting for
 * the next event.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@SuppressWarnings("all")
@Deprecated
public class $AdjustmentToolPanel_EventAccessor extends $EventSet implements
      $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread<AdjustmentToolPanel>,
      $EventCall_HistoryState_HISTORY_CREATED_MainThread<AdjustmentToolPanel>,
      $EventCall_HistoryState_REDO_MainThread<AdjustmentToolPanel>,
      $EventCall_HistoryState_STATE_REVERTED_MainThread<AdjustmentToolPanel>,
      $EventCall_HistoryState_UNDO_MainThread<AdjustmentToolPanel> {

   @Override
   public synchronized void add(Object o) {
      // The cast throws ClassCastException for anything but an AdjustmentToolPanel, and it runs
      // before super.add, so an object of the wrong type never reaches the base set.
      final AdjustmentToolPanel object = (AdjustmentToolPanel) o;
      super.add(object);

      // A history revert is not in this check, so a panel added after only a revert gets no
      // history refresh here. The flags are read inside the synchronized method, but the refresh
      // itself runs later on the main thread and reads getHistoryState() at that point.
      if (initStates[HistoryState_UNDO] || initStates[HistoryState_REDO] || initStates[HistoryState_HISTORY_CREATED]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.onHistoryButtonStateChanged(getHistoryState());
            }
         });
      }
      // This replays the seek bar refresh in the same way, but only after a color revert. The
      // refresh is posted with runOnMainThread, so a panel added from another thread still updates
      // its views on the main thread.
      if (initStates[ColorAdjustmentSettings_STATE_REVERTED]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.updateSeekBar();
            }
         });
      }
   }

   @Override
   public void $callEvent_HistoryState_STATE_REVERTED_MainThread(AdjustmentToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}

   @Override
   public void $callEvent_ColorAdjustmentSettings_STATE_REVERTED_MainThread(AdjustmentToolPanel object) {object.updateSeekBar();object.updateSeekBar();}

   @Override
   public void $callEvent_HistoryState_REDO_MainThread(AdjustmentToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}

   @Override
   public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(AdjustmentToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}

   @Override
   public void $callEvent_HistoryState_UNDO_MainThread(AdjustmentToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}

}
