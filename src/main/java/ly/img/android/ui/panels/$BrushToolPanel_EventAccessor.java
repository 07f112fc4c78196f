/*
 * Connects a BrushToolPanel to brush-layer and history events and calls each handler on the main
 * thread. Undo, redo, new history and history revert all call onHistoryButtonStateChanged with
 * getHistoryState(). A brush color change or a brush-layer revert calls updateColorItem. On add,
 * the panel is registered with the base $EventSet first. The initStates flags then decide which of
 * those two refreshes are replayed through ThreadUtils.runOnMainThread.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_BrushLayerSettings_COLOR_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@SuppressWarnings("all")
@Deprecated
public class $BrushToolPanel_EventAccessor extends $EventSet implements
      $EventCall_BrushLayerSettings_COLOR_MainThread<BrushToolPanel>,
      $EventCall_BrushLayerSettings_STATE_REVERTED_MainThread<BrushToolPanel>,
      $EventCall_HistoryState_HISTORY_CREATED_MainThread<BrushToolPanel>,
      $EventCall_HistoryState_REDO_MainThread<BrushToolPanel>,
      $EventCall_HistoryState_STATE_REVERTED_MainThread<BrushToolPanel>,
      $EventCall_HistoryState_UNDO_MainThread<BrushToolPanel> {

   @Override
   public synchronized void add(Object o) {
      // The cast runs before super.add, so anything that is not a BrushToolPanel throws and is
      // never registered.
      final BrushToolPanel object = (BrushToolPanel) o;
      super.add(object);

      // Replays the history refresh for a panel added after an undo, redo or new history, so it
      // does not wait for the next history event.
      if (initStates[HistoryState_UNDO] || initStates[HistoryState_REDO] || initStates[HistoryState_HISTORY_CREATED]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.onHistoryButtonStateChanged(getHistoryState());
            }
         });
      }
      // A color change gates the color item replay on add. Both replays go to the main thread
      // rather than run inside this synchronized method.
      if (initStates[BrushLayerSettings_COLOR]) {
         // Only the COLOR flag is checked here, so a brush-layer revert alone causes no color
         // replay on add, even though its event handler below still calls updateColorItem.
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.updateColorItem();
            }
         });
      }
   }

   /**
    * History revert, redo, new history and undo all share this one refresh, so a change to how the
    * history buttons update belongs in onHistoryButtonStateChanged rather than in these handlers.
    */
   @Override
   public void $callEvent_HistoryState_STATE_REVERTED_MainThread(BrushToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}

   @Override
   public void $callEvent_HistoryState_REDO_MainThread(BrushToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}

   /**
    * The brush-layer revert and the color change handlers both refresh through the same
    * updateColorItem call.
    */
   @Override
   public void $callEvent_BrushLayerSettings_STATE_REVERTED_MainThread(BrushToolPanel object) {object.updateColorItem();}

   @Override
   public void $callEvent_BrushLayerSettings_COLOR_MainThread(BrushToolPanel object) {object.updateColorItem();}

   @Override
   public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(BrushToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}

   @Override
   public void $callEvent_HistoryState_UNDO_MainThread(BrushToolPanel object) {object.onHistoryButtonStateChanged(getHistoryState());}

}
