// Stand-in for the Android support library's AlertDialog (android.support.v7.app).
package android.support.v7.app;

import android.content.Context;
import android.view.View;

/**
 * Extends the framework AlertDialog, unlike the library class, which builds on AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private View view;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** Creates the dialog and shows it. */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            dialog.setView(view);
            dialog.show();
            return dialog;
        }
    }
}
