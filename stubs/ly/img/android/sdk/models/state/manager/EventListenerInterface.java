// Stand-in for the photo-editor SDK's state listener interface (ly.img.android.sdk.models.state.manager).
package ly.img.android.sdk.models.state.manager;

public interface EventListenerInterface<E> {
    void onStateChangeEvent(E event);
}
