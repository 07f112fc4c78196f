/*
 * Marker annotation with source retention, so it never reaches class files.
 */
package ly.img.android.sdk.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RelativeColor {
}
