// Stand-in for the photo-editor SDK's event handler interface (ly.img.android.sdk.models.state.manager).
package ly.img.android.sdk.models.state.manager;

public interface EventHandlerInterface {
    void register(Object object);
}
