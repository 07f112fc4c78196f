// Stand-in for the photo-editor SDK's focus settings (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import android.graphics.Rect;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.FocusEditorTool;

public class FocusSettings extends Settings<FocusSettings.Event> {
    public FocusSettings() {
        super(Event.class);
    }

    public FocusEditorTool.MODE getFocusMode() {
        return FocusEditorTool.MODE.NO_FOCUS;
    }

    public float getFocusIntensity() {
        return 0f;
    }

    public ScaleContext generateScaledContext(Rect imageRect) {
        return new ScaleContext();
    }

    public class ScaleContext {
        public float getFocusX() {
            return 0f;
        }

        public float getFocusY() {
            return 0f;
        }

        public float getFocusAngle() {
            return 0f;
        }

        public float getFocusInnerRadius() {
            return 0f;
        }

        public float getFocusOuterRadius() {
            return 0f;
        }

        public float getRealFocusOuterRadius() {
            return 0f;
        }

        public void setFocusOuterRadius(float radius) {
        }

        public void setFocusPosition(float x, float y, float angle, float innerRadius) {
        }
    }

    public enum Event {
        STATE_REVERTED, MODE, POSITION, GRADIENT_RADIUS, INTENSITY, PREVIEW_DIRTY
    }
}
