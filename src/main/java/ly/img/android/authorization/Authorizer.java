/*
 * Loads the license from the app's assets, verifies it through a shared LicenseVerifier, and then
 * answers feature queries and counts edits against it. The license field is assigned only in
 * verify(), so verify() must run before hasFeature() or countEdit() can use it. countEdit() keeps
 * a running edit count in shared preferences and starts a ValidationThread. That thread reports
 * the count to the license's domains, one after another, until one of them answers. The thread
 * then stores the answer's "authorized" flag as an AuthorizationState ordinal and resets the count
 * to zero.
 */
package ly.img.android.authorization;

import android.content.SharedPreferences;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import ly.img.android.AuthorizationException;
import ly.img.android.Feature;
import ly.img.android.LicenseInvalidException;
import ly.img.android.PESDK;
import ly.img.android.SdkContext;
import ly.img.android.authorization.license.License;
import ly.img.android.authorization.license.LicenseVerifier;

import org.json.JSONObject;

public final class Authorizer {
    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static Authorizer instance = null;
    private static License license = null;
    /**
     * Derived from the host app's package name, so each app gets its own store for the
     * "edit_count" and "authorization_state" keys.
     */
    private static final String preferencesName = (SdkContext.getPackageName() + "_authorization_preferences");
    public static String licenseFileName = "LICENSE";
    private static final LicenseVerifier verifier = new LicenseVerifier();

    public enum AuthorizationState {
        UNKNOWN,
        AUTHORIZED,
        UNAUTHORIZED
    }

    /**
     * Runs the network report off the caller's thread, so countEdit() returns before any domain
     * has answered.
     */
    private static class ValidationThread extends Thread implements Runnable {
        private String apiToken;
        private int editCount = 0;
        private String[] urls;

        private static class UrlReader extends BufferedReader {

            private static class ConnectionReader extends InputStreamReader {
                private static HttpURLConnection openConnection(URL url) throws IOException {
                    return (HttpURLConnection) url.openConnection();
                }

                private ConnectionReader(URL url) throws IOException {
                    super(openConnection(url).getInputStream());
                }
            }

            private UrlReader(URL url) throws IOException {
                super(new ConnectionReader(url));
            }

            /**
             * Joins every line of the body with its line breaks dropped and returns "" for an
             * empty body; a failure to connect or read is thrown to run(), which then moves on to
             * the next domain.
             */
            private static String fetchContent(URL url) throws IOException {
                String response = "";
                UrlReader urlReader = new UrlReader(url);
                while (true) {
                    String readLine = urlReader.readLine();
                    if (readLine == null) {
                        return response;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(response);
                    sb.append(readLine);
                    response = sb.toString();
                }
            }
        }

        ValidationThread(String[] domains, String apiToken, int editCount) {
            this.urls = domains;
            this.apiToken = apiToken;
            this.editCount = editCount;
        }

        @Override
        public final void run() {
            for (String buildTrackUrl : this.urls) {
                try {
                    // A body that is not JSON, or that has no boolean "authorized" key, throws
                    // here and counts as a failed domain just like a network error.
                    if (new JSONObject(UrlReader.fetchContent(Authorizer.buildTrackUrl(buildTrackUrl, this.apiToken, "&count=" + this.editCount))).getBoolean("authorized")) {
                        Authorizer.getInstance().saveState(AuthorizationState.AUTHORIZED);
                    } else {
                        Authorizer.getInstance().saveState(AuthorizationState.UNAUTHORIZED);
                    }
                    // The count is reset only after some domain has answered; if every domain
                    // fails, the stored count keeps growing and the full total is sent on the next
                    // edit.
                    Authorizer.getInstance().resetEditCount();
                    // Stop after the first domain that answered.
                    return;
                } catch (Exception e) {
                    // Try the next domain.
                }
            }
        }
    }

    public static Authorizer getInstance() {
        if (instance == null) {
            instance = new Authorizer();
        }
        return instance;
    }

    /**
     * The license field is assigned before the result is checked, so it stays set even when
     * verification fails and AuthorizationException is thrown with the verifier's message.
     */
    public final void verify() {
        license = loadLicense();
        LicenseVerifier.VerificationResult verify = verifier.verify(license);
        if (!verify.isValid()) {
            throw new AuthorizationException(verify.getMessage());
        }
    }

    public final boolean hasFeature(Feature feature) {
        return license.hasFeature(feature);
    }

    /**
     * Enterprise licenses, and calls made before a license is loaded, are not counted. A stored
     * count of 4 is saved and sent as 5; a negative stored value such as -3 restarts at 1. Any
     * exception is swallowed, so counting never interrupts the caller.
     */
    public final void countEdit() {
        if (license != null && !license.isEnterprise()) {
            try {
                SharedPreferences sharedPreferences = SdkContext.getSharedPreferences(preferencesName, 0);
                int i = 1;
                int storedCount = sharedPreferences.getInt("edit_count", 0);
                if (storedCount >= 0) {
                    i = 1 + storedCount;
                }
                sharedPreferences.edit().putInt("edit_count", i).apply();
                new ValidationThread(license.getDomains(), license.getApiToken(), i).start();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * For domain "d", token "t", version "v" and query "&count=3", the result is
     * "d/track?apiKey=t&version=v&count=3"; the domain must carry its own scheme for URL to accept
     * it.
     */
    private static URL buildTrackUrl(String domain, String apiToken, String query) throws MalformedURLException {
        return new URL("$DOMAIN$/track?apiKey=$API_TOKEN$&version=$VERSION$".replace("$DOMAIN$", domain).replace("$API_TOKEN$", apiToken).replace("$VERSION$", SdkContext.getSanitizedVersion()).concat(query));
    }

    /**
     * A missing asset shows a long toast before it throws; for a license that cannot be parsed,
     * the message from License is passed on unchanged.
     */
    private static License loadLicense() {
        try {
            return new License(licenseFileName);
        } catch (IOException e) {
            Toast.makeText(PESDK.getAppContext(), "Could not find \"LICENSE\" file in assets folder. Please provide one.", 1).show();
            throw new AuthorizationException("Could not find \"LICENSE\" file in assets folder. Please provide one.");
        } catch (LicenseInvalidException e2) {
            throw new AuthorizationException(e2.getMessage());
        }
    }

    /**
     * The state is stored by ordinal, so reordering the AuthorizationState constants changes the
     * meaning of values already saved.
     */
    private void saveState(AuthorizationState authorizationState) {
        try {
            SdkContext.getSharedPreferences(preferencesName, 0).edit().putInt("authorization_state", authorizationState.ordinal()).apply();
        } catch (Exception unused) {
        }
    }

    private void resetEditCount() {
        try {
            SdkContext.getSharedPreferences(preferencesName, 0).edit().putInt("edit_count", 0).apply();
        } catch (Exception unused) {
        }
    }

    /**
     * If this object is ever finalized, the whole process ends.
     */
    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        System.exit(0);
    }
}
