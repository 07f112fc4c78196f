// Stand-in for the photo-editor SDK's AuthorizationException (ly.img.android), thrown when the licence check refuses.
package ly.img.android;

public class AuthorizationException extends RuntimeException {
    public AuthorizationException(String message) {
        super(message);
    }
}
