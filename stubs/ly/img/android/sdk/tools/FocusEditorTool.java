// Stand-in for the photo-editor SDK's focus tool (ly.img.android.sdk.tools); the tools are not rebuilt.
package ly.img.android.sdk.tools;

public class FocusEditorTool extends AbstractEditorTool {
    public enum MODE {
        NO_FOCUS, RADIAL, LINEAR
    }
}
