// Stand-in for the photo-editor SDK's revertible-field marker (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ly.img.android.sdk.models.constant.RevertStrategy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RevertibleField {
    boolean isNonHasChangesMarker() default false;

    RevertStrategy strategy() default RevertStrategy.CLONE_REVERT;
}
