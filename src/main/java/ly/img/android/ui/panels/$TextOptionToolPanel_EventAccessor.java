/*
 * Dispatches editor-menu, editor-show and history events to a TextOptionToolPanel on the main
 * thread. History events call onHistoryChanged with getHistoryState(). A tool stack change or a
 * menu revert arms the shared changeQuickOptionVisibility timeout, whose callback passes
 * getEditorMenuState() to the panel. A layer double tap or a show-state revert calls
 * onDoubleTapped. The add method registers the panel with the base $EventSet, then replays the
 * history and timeout paths for the initStates flags that are set.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TimeOutObject;

@SuppressWarnings("all")
@Deprecated
public class $TextOptionToolPanel_EventAccessor extends $EventSet implements
      $EventCall_EditorMenuState_STATE_REVERTED_MainThread<TextOptionToolPanel>,
      $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<TextOptionToolPanel>,
      $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread<TextOptionToolPanel>,
      $EventCall_EditorShowState_STATE_REVERTED_MainThread<TextOptionToolPanel>,
      $EventCall_HistoryState_HISTORY_CREATED_MainThread<TextOptionToolPanel>,
      $EventCall_HistoryState_REDO_MainThread<TextOptionToolPanel>,
      $EventCall_HistoryState_STATE_REVERTED_MainThread<TextOptionToolPanel>,
      $EventCall_HistoryState_UNDO_MainThread<TextOptionToolPanel> {
   /**
    * One timeout object serves every panel added to this accessor. The callback reads
    * getEditorMenuState() when it fires rather than when it is armed.
    */
   private TimeOutObject<TextOptionToolPanel> changeQuickOptionVisibility = new TimeOutObject<TextOptionToolPanel>().setCallback(new TimeOutObject.Callback<TextOptionToolPanel>() {
      @Override
      public void onTimeOut(TextOptionToolPanel object) {
         object.changeQuickOptionVisibility(getEditorMenuState());
      }
   });

   @Override
   public synchronized void add(Object o) {
      // The cast throws for any other type before super.add, so only TextOptionToolPanel instances
      // are registered through this method.
      final TextOptionToolPanel object = (TextOptionToolPanel) o;
      super.add(object);

      // Replays the history refresh when the panel is added after an undo, redo or new history.
      if (initStates[HistoryState_UNDO] || initStates[HistoryState_REDO] || initStates[HistoryState_HISTORY_CREATED]) {
         // The refresh is posted through runOnMainThread rather than called directly, so it reads
         // getHistoryState() when it runs, not when add checks the flags.
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.onHistoryChanged(getHistoryState());
            }
         });
      }
      // Arms the timeout on add after a tool stack change. There is no replay on add for the
      // double tap or show state events.
      if (initStates[EditorMenuState_TOOL_STACK_CHANGED]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               changeQuickOptionVisibility.setTimeOut(30, object);
            }
         });
      }
   }

   /**
    * A history revert refreshes like the other history events, but add does not check it, so a
    * late-added panel gets no replay for it.
    */
   @Override
   public void $callEvent_HistoryState_STATE_REVERTED_MainThread(TextOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}

   @Override
   public void $callEvent_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread(TextOptionToolPanel object) {object.onDoubleTapped();}

   @Override
   public void $callEvent_HistoryState_REDO_MainThread(TextOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}

   @Override
   public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(TextOptionToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}

   /**
    * A menu revert re-arms the timeout exactly as a tool stack change does.
    */
   @Override
   public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(TextOptionToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}

   /**
    * A show-state revert takes the same path as a double tap and calls onDoubleTapped with no
    * argument, so nothing about the tapped layer is passed from here.
    */
   @Override
   public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(TextOptionToolPanel object) {object.onDoubleTapped();}

   @Override
   public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(TextOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}

   @Override
   public void $callEvent_HistoryState_UNDO_MainThread(TextOptionToolPanel object) {object.onHistoryChanged(getHistoryState());}

}
