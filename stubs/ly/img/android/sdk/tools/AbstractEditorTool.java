// Stand-in for the photo-editor SDK's editor tool base (ly.img.android.sdk.tools); the tools are not rebuilt.
package ly.img.android.sdk.tools;

import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;

public abstract class AbstractEditorTool implements ToolConfigInterface {
}
