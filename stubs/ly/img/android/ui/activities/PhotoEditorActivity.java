// Stand-in for the photo-editor SDK's editor screen (ly.img.android.ui.activities); only its start, the licence check, is rebuilt.
package ly.img.android.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import ly.img.android.AuthorizationException;
import ly.img.android.PESDK;

public class PhotoEditorActivity extends Activity {
    public static final String SETTINGS_LIST = "SETTINGS_LIST";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PESDK.init(getApplicationContext());
        } catch (AuthorizationException e) {
            // The licence check refused; the SDK has shown its Toast.
        }
        // The editor itself is not rebuilt, so the screen closes without a result.
        setResult(RESULT_CANCELED);
        finish();
    }
}
