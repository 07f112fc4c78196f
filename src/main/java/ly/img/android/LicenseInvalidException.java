/*
 * Checked exception for license failures, with fixed message texts a caller can pass to its
 * constructors; the second constructor also keeps the underlying cause.
 */
package ly.img.android;

public class LicenseInvalidException extends Exception {
    /**
     * Ends with ": " so further text can be appended after it.
     */
    public static final String EXPIRED_EXPIRE_SOON = "Your PESDK license expire soon at: ";
    public static final String EXPIRED_MASSAGE = "Your PESDK license is expired.";
    public static final String JSON_PARSE_ERROR_MASSAGE = "The license file could not be parsed.";
    public static final String LICENCE_TO_OLD = "Please update your Licence version";
    public static final String NOT_COVER_ANDROID_PLATFORM = "The given license does not cover the Android platform.";
    public static final String NOT_COVER_APP_ID = "The given license does not cover the current app.";
    public static final String NOT_MATCH_CONTENT_MASSAGE = "The license signature does not match its content.";

    public LicenseInvalidException(String str) {
        super(str);
    }

    public LicenseInvalidException(String str, Exception exception) {
        super(str, exception);
    }
}
