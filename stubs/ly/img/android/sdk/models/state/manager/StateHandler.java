// Stand-in for the photo-editor SDK's state handler (ly.img.android.sdk.models.state.manager); the editor views that would hold one are not rebuilt.
package ly.img.android.sdk.models.state.manager;

import android.content.Context;

public class StateHandler {
    public <T extends StateObservable> T getStateModel(Class<T> stateClass) {
        return null;
    }

    public <T extends Settings> T getSettingsModel(Class<T> settingsClass) {
        return null;
    }

    /**
     * Always throws here; the SDK returns the editor's handler when one exists.
     */
    public static StateHandler findInViewContext(Context context) throws StateHandlerNotFoundException {
        throw new StateHandlerNotFoundException();
    }

    public void registerSettingsEventListener(Object listener) {
    }

    public void unregisterSettingsEventListener(Object listener) {
    }

    public static class StateHandlerNotFoundException extends Exception {
    }
}
