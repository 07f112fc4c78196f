// Stand-in for the photo-editor SDK's crop panel (ly.img.android.ui.panels); the panels are not rebuilt.
package ly.img.android.ui.panels;

public class TransformToolPanel {
    public void onAspectChanged() {
    }

    public void updateUi() {
    }
}
