/*
 * Dispatches editor-menu and history events to a MenuToolPanel on the main thread. History events
 * call onHistoryChanged with getHistoryState(). A tool stack change or a menu revert does not call
 * the panel directly; it arms the changeQuickOptionVisibility timeout with 30 and the panel. That
 * timeout's callback then calls the panel's changeQuickOptionVisibility with getEditorMenuState().
 * The add method registers the panel with the base $EventSet and posts catch-up calls for the
 * initStates flags that are set.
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
public class $MenuToolPanel_EventAccessor extends $EventSet implements
      $EventCall_EditorMenuState_STATE_REVERTED_MainThread<MenuToolPanel>,
      $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<MenuToolPanel>,
      $EventCall_HistoryState_HISTORY_CREATED_MainThread<MenuToolPanel>,
      $EventCall_HistoryState_REDO_MainThread<MenuToolPanel>,
      $EventCall_HistoryState_STATE_REVERTED_MainThread<MenuToolPanel>,
      $EventCall_HistoryState_UNDO_MainThread<MenuToolPanel> {
   /**
    * There is one TimeOutObject per accessor, shared by every panel added to it. The callback
    * reads getEditorMenuState() inside onTimeOut, so the panel gets the menu state as it is when
    * the timeout fires, not when it was armed.
    */
   private TimeOutObject<MenuToolPanel> changeQuickOptionVisibility = new TimeOutObject<MenuToolPanel>().setCallback(new TimeOutObject.Callback<MenuToolPanel>() {
      @Override
      public void onTimeOut(MenuToolPanel object) {
         object.changeQuickOptionVisibility(getEditorMenuState());
      }
   });

   @Override
   public synchronized void add(Object o) {
      // Anything that is not a MenuToolPanel fails this cast and throws before reaching super.add.
      final MenuToolPanel object = (MenuToolPanel) o;
      super.add(object);

      // Arms the timeout on add after a tool stack change, so a panel added late still gets its
      // quick options shown or hidden.
      if (initStates[EditorMenuState_TOOL_STACK_CHANGED]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               // The add-time path reaches the panel only through the same timeout that the two
               // menu-state handlers use, never by calling changeQuickOptionVisibility directly.
               changeQuickOptionVisibility.setTimeOut(30, object);
            }
         });
      }
      // Replays the history refresh for a late-added panel after an undo, redo or new history.
      // Unlike the other panels, this one calls onHistoryChanged.
      if (initStates[HistoryState_UNDO] || initStates[HistoryState_REDO] || initStates[HistoryState_HISTORY_CREATED]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.onHistoryChanged(getHistoryState());
            }
         });
      }
   }

   @Override
   public void $callEvent_HistoryState_STATE_REVERTED_MainThread(MenuToolPanel object) {object.onHistoryChanged(getHistoryState());}

   @Override
   public void $callEvent_HistoryState_REDO_MainThread(MenuToolPanel object) {object.onHistoryChanged(getHistoryState());}

   @Override
   public void $callEvent_EditorMenuState_TOOL_STACK_CHANGED_MainThread(MenuToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}

   /**
    * A menu revert is handled exactly like a tool stack change. However, add checks no revert
    * flag, so only a past tool stack change arms the timeout on add.
    */
   @Override
   public void $callEvent_EditorMenuState_STATE_REVERTED_MainThread(MenuToolPanel object) {changeQuickOptionVisibility.setTimeOut(30, object);}

   @Override
   public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(MenuToolPanel object) {object.onHistoryChanged(getHistoryState());}

   @Override
   public void $callEvent_HistoryState_UNDO_MainThread(MenuToolPanel object) {object.onHistoryChanged(getHistoryState());}

}
