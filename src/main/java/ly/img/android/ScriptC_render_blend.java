/*
 * Adds no behavior; only exposes the render_blend_v5_0_2 script under this shorter name.
 */
package ly.img.android;

import android.renderscript.RenderScript;

public class ScriptC_render_blend extends ScriptC_render_blend_v5_0_2 {
    public ScriptC_render_blend(RenderScript renderScript) {
        super(renderScript);
    }
}
