// Stand-in for the photo-editor SDK's crop tool (ly.img.android.sdk.tools); the tools are not rebuilt.
package ly.img.android.sdk.tools;

public class TransformEditorTool extends AbstractEditorTool {
    public TransformEditorTool(int nameRes, int iconRes) {
    }
}
