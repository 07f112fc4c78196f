/*
 * Dispatches editor-menu and history events to a StickerOptionToolPanel on the main thread.
 * History events call onHistoryChanged with getHistoryState(). Undo, redo and history revert then
 * also call updateSeekBarView, while a new history does not. Menu events arm the shared
 * changeQuickOptionVisibility timeout, whose callback passes getEditorMenuState() to the panel.
 * The add method registers the panel with the base $EventSet and posts up to three catch-up calls,
 * one for each group of initStates flags that is set.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TimeOutObject;

@SuppressWarnings("all")
@Deprecated
public class $StickerOptionToolPanel_EventAccessor extends $EventSet implements
      $EventCall_EditorMenuState_STATE_REVERTED_MainThread<StickerOptionToolPanel>,
      $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<StickerOptionToolPanel>,
      $EventCall_HistoryState_HISTORY_CREATED_MainThread<StickerOptionToolPanel>,
      $EventCall_HistoryState_REDO_MainThread<StickerOptionToolPanel>,
      $EventCall_HistoryState_STATE_REVERTED_MainThread<StickerOptionToolPanel>,
      $EventCall_HistoryState_UNDO_MainThread<StickerOptionToolPanel> {
   /**
    * This timeout object is shared by all panels added to this accessor. Its callback reads
    * getEditorMenuState() only when the timeout fires.
    */
   private TimeOutObject<StickerOptionToolPanel> changeQuickOptionVisibility = new TimeOutObject<StickerOptionToolPanel>().setCallback(new TimeOutObject.Callback<StickerOptionToolPanel>() {
      @Override
      public void onTimeOut(StickerOptionToolPanel object) {
         object.changeQuickOptionVisibility(getEditorMenuState());
      }
   });

   @Override
   public synchronized void add(Object o) {
      // An object of the wrong type throws here before super.add, so it is never registered.
      final StickerOptionToolPanel object = (StickerOptionToolPanel) o;
      super.add(object);

      // History revert is absent from this check, so a panel added after only a revert gets
      // neither onHistoryChanged nor updateSeekBarView on add.
      if (initStates[HistoryState_UNDO] || initStates[HistoryState_REDO] || initStates[HistoryState_HISTORY_CREATED]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.onHistoryChanged(getHistoryState());
            }
         });
      }
      // On add, a past tool stack change arms the timeout, as a menu state event would.
      if (initStates[EditorMenuState_TOOL_STACK_CHANGED]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               changeQuickOptionVisibility.setTimeOut(30, object);
            }
         });
      }
      // The seek bar replay checks only redo and undo, not a new history. That narrower set
      // matches the events whose handlers call updateSeekBarView.
      if (initStates[HistoryState_REDO] || initStates[HistoryState_UNDO]) {
         // For example, after an undo both this refresh and the history replay above are posted.
         // The panel then receives onHistoryChanged and updateSeekBarView as two separate posted
         // runs, matching the two calls the undo handler makes.
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.updateSeekBarView();
            }
         });
      }
   }

   /**
    * Unlike the new-history handler, the revert, redo and undo handlers refresh the seek bar right
    * after onHistoryChanged, in that order.
    */
   @Override
   public void $callEvent_HistoryState_STATE_REVERTED_MainThread(StickerOptionToolPanel object) {object.onHistoryChanged(getHistoryState());object.updateSeekBarView();}

   @Override
   public void $callEvent_HistoryState_REDO_MainThread(StickerOptionToolPanel object) {object.onHistoryChanged(getHistoryState());object.updateSeekBarView();}

   @Override
   public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(StickerOptionToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}

   @Override
   public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(StickerOptionToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}

   @Override
   public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(StickerOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}

   @Override
   public void $callEvent_HistoryState_UNDO_MainThread(StickerOptionToolPanel object) {object.onHistoryChanged(getHistoryState());object.updateSeekBarView();}

}
