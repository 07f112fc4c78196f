// Stand-in for the photo-editor SDK's menu state (ly.img.android.sdk.models.state); the editor's tools are not rebuilt.
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.StateObservable;
import ly.img.android.sdk.tools.AbstractEditorTool;

public class EditorMenuState extends StateObservable<EditorMenuState.Event> {
    public void openMainTool(AbstractEditorTool tool) {
        notifyPropertyChanged(Event.ENTER_TOOL);
    }

    public enum Event {
        ACCEPT_AND_LEAVE, CANCEL_AND_LEAVE, TOOL_STACK_CHANGED, ENTER_TOOL, LEAVE_TOOL, LEAVE_AND_REVERT_TOOL, ACCEPT_CLICKED, CANCEL_CLICKED, CLOSE_CLICKED, SAVE_CLICKED, STATE_REVERTED
    }
}
