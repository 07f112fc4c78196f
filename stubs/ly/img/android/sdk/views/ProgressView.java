// Stand-in for the photo-editor SDK's export progress view (ly.img.android.sdk.views); the editor views are not rebuilt.
package ly.img.android.sdk.views;

import ly.img.android.sdk.models.state.ProgressState;

public class ProgressView {
    public void onExportStateChanged(ProgressState progressState) {
    }

    public void onExportProgressChanged(ProgressState progressState) {
    }
}
