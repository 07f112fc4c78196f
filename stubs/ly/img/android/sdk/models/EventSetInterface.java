// Stand-in for the photo-editor SDK's event set interface (ly.img.android.sdk.models).
package ly.img.android.sdk.models;

import ly.img.android.sdk.models.state.manager.StateHandler;

public interface EventSetInterface<T> {
    void setHandler(StateHandler handler, boolean[] initStates);

    void add(T object);

    void remove(T object);
}
