// Stand-in for the photo-editor SDK's event call (ly.img.android.sdk.models).
package ly.img.android.sdk.models;

public interface EventCall {
    void call(EventSetInterface eventSet);
}
