/*
 * Forwards transform events to a TransformToolPanel. A horizontal flip calls updateUi, an aspect
 * change calls onAspectChanged, and a transform revert calls both, updateUi first. The add method
 * registers the panel with the base $EventSet, then posts the flip and aspect refreshes to the
 * main thread for whichever initStates flags are set.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@SuppressWarnings("all")
@Deprecated
public class $TransformToolPanel_EventAccessor extends $EventSet implements
      $EventCall_TransformSettings_ASPECT_MainThread<TransformToolPanel>,
      $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread<TransformToolPanel>,
      $EventCall_TransformSettings_STATE_REVERTED_MainThread<TransformToolPanel> {

   @Override
   public synchronized void add(Object o) {
      // Anything that is not a TransformToolPanel throws here before super.add runs.
      final TransformToolPanel object = (TransformToolPanel) o;
      super.add(object);

      // A flip replays updateUi and an aspect change replays onAspectChanged for a panel added
      // after those events. Each replay is posted separately to the main thread.
      if (initStates[TransformSettings_HORIZONTAL_FLIP]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.updateUi();
            }
         });
      }
      if (initStates[TransformSettings_ASPECT]) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               object.onAspectChanged();
            }
         });
      }
   }

   @Override
   public void $callEvent_TransformSettings_HORIZONTAL_FLIP_MainThread(TransformToolPanel object) {object.updateUi();}

   /**
    * A revert runs both refreshes, but add checks no revert flag, so a panel added after only a
    * revert gets neither replay.
    */
   @Override
   public void $callEvent_TransformSettings_STATE_REVERTED_MainThread(TransformToolPanel object) {object.updateUi();object.onAspectChanged();}

   @Override
   public void $callEvent_TransformSettings_ASPECT_MainThread(TransformToolPanel object) {object.onAspectChanged();}

}
