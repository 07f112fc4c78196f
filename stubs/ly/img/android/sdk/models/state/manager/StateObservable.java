// Stand-in for the photo-editor SDK's observable state base (ly.img.android.sdk.models.state.manager).
package ly.img.android.sdk.models.state.manager;

import java.util.ArrayList;
import java.util.List;

public abstract class StateObservable<E extends Enum<E>> {
    // Set by the SettingsList that holds this model.
    SettingsList settingsList;
    private StateHandler stateHandler;
    private final List<EventListenerInterface<E>> callbacks = new ArrayList<EventListenerInterface<E>>();

    protected void notifyPropertyChanged(E event) {
        for (EventListenerInterface<E> callback : new ArrayList<EventListenerInterface<E>>(callbacks)) {
            callback.onStateChangeEvent(event);
        }
    }

    public <T extends StateObservable> T getStateModel(Class<T> stateClass) {
        return stateHandler.getStateModel(stateClass);
    }

    /**
     * Before a StateHandler is bound, the sibling models come from the same SettingsList.
     */
    public <T extends Settings> T getSettingsModel(Class<T> settingsClass) {
        return stateHandler != null ? stateHandler.getSettingsModel(settingsClass) : settingsList.getSettingsModel(settingsClass);
    }

    protected void onBind(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    public void addCallback(EventListenerInterface<E> callback) {
        callbacks.add(callback);
    }

    public void removeCallback(EventListenerInterface<E> callback) {
        callbacks.remove(callback);
    }
}
