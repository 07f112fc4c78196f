// Stand-in for the photo-editor SDK's PhotoEditorBuilder (ly.img.android.ui.activities): it starts the editor screen with the settings.
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;

import ly.img.android.sdk.models.state.manager.SettingsList;

public class PhotoEditorBuilder {
    private final Intent intent;

    public PhotoEditorBuilder(Activity activity) {
        intent = new Intent(activity, PhotoEditorActivity.class);
    }

    public PhotoEditorBuilder setSettingsList(SettingsList settingsList) {
        intent.putExtra(PhotoEditorActivity.SETTINGS_LIST, settingsList);
        return this;
    }

    public void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
