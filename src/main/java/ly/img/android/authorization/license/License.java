/*
 * Reads a JSON license file from the app's assets and parses its domains, owner, signature, app
 * identifiers, expiry, platform, API token, enterprise flag and features into final fields. It
 * also keeps the raw text with its signature member cut out, so that LicenseVerifier can check the
 * signature against the exact bytes as written. Only one instance can be built per process. Expiry
 * is judged once, when the object is built: an expired license makes hasFeature() throw, and one
 * close to expiry posts a warning toast. JSON errors become LicenseInvalidException, while a
 * missing asset surfaces as IOException.
 */
package ly.img.android.authorization.license;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import ly.img.android.AuthorizationException;
import ly.img.android.Feature;
import ly.img.android.LicenseInvalidException;
import ly.img.android.PESDK;
import ly.img.android.SdkContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class License {
    private final String[] appIdentifiers;
    private final String content;
    private final String[] domains;
    private final boolean enterprise;
    private final Feature[] features;
    private final String owner;
    private final String platform;
    private final String signature;
    private final String apiToken;
    private final boolean expiringSoon;
    private final boolean expired;
    /**
     * A process-wide count of constructions, checked at the start of the constructor.
     */
    private static volatile int instanceCount = 0;

    public License(String fileName) throws IOException, LicenseInvalidException {
        // Only a single license instance may ever be created.
        if (instanceCount != 0) {
            // Any construction after the first fails with this exception, whatever the file
            // contains.
            throw new LicenseInvalidException("The license signature does not match its content.");
        }
        // The count rises before the file is read or parsed, so even a first attempt that fails
        // blocks every later one.
        ++instanceCount;

        String licenseFileContent = readAssetFile(fileName);

        try {
            // Worked on the unparsed text, not on re-serialised JSON, because the signature covers
            // the file's exact characters.
            content = removeSignature(licenseFileContent);
            JSONObject licenseJson = new JSONObject(licenseFileContent);

            JSONArray domainsJson = licenseJson.getJSONArray("domains");
            domains = new String[domainsJson.length()];

            for(int i = 0; i < domains.length; i++) {
                domains[i] = domainsJson.getString(i);
            }

            owner = licenseJson.getString("owner");

            String signatureWithLineBreaks = licenseJson.getString("signature");
            signature = stripLineBreaks(signatureWithLineBreaks);

            JSONArray appIdentifiersJSONArray = licenseJson.getJSONArray("app_identifiers");
            appIdentifiers = new String[appIdentifiersJSONArray.length()];

            for (int i = 0; i < appIdentifiersJSONArray.length(); i++) {
                appIdentifiers[i] = appIdentifiersJSONArray.getString(i);
            }

            // A missing or null "expires_at" becomes Long.MAX_VALUE, so such a license never
            // expires; the value is taken as seconds since the epoch.
            long expiresAt = Long.MAX_VALUE;
            if (licenseJson.has("expires_at") && !licenseJson.isNull("expires_at")) {
                expiresAt = licenseJson.getLong("expires_at");
            }

            long nowSeconds = new Date().getTime() / 1000L;
            if (expiresAt < nowSeconds) {
                expired = true;
                expiringSoon = false;
            } else if (expiresAt - (86400L * 2000L) < nowSeconds) {
                expired = false;
                expiringSoon = true;

                final long finalExpiresAt = expiresAt;
                // Posting to the main looper lets the constructor run on any thread while the
                // toast is still shown from the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(
                                PESDK.getAppContext(),
                                "Your PESDK license expire soon at: " + new Date(finalExpiresAt * 1000L).toString(), Toast.LENGTH_LONG);
                        toast.show();
                    }
                });
            } else {
                expired = false;
                expiringSoon = false;
            }
            platform = licenseJson.getString("platform");

            apiToken = licenseJson.getString("api_token");

            enterprise = licenseJson.getBoolean("enterprise_license");

            // "features" is optional; without it the array is empty, and hasFeature() then throws
            // on every call.
            if (licenseJson.has("features")) {
                JSONArray featuresJson = licenseJson.getJSONArray("features");
                features = new Feature[featuresJson.length()];

                for (int i = 0; i < featuresJson.length(); i++) {
                    features[i] = (Feature.parse(featuresJson.getString(i)));
                }
            } else {
                features = new Feature[0];
            }

        } catch (JSONException e) {
            throw new LicenseInvalidException("The license file could not be parsed.", e);
        }
    }

    /**
     * Sizes the buffer by available(), reads the asset in a single call and decodes the bytes as
     * UTF-8.
     */
    private String readAssetFile(String fileName) throws IOException {
        AssetManager assets = SdkContext.getResources().getAssets();

        InputStream licenseFile = assets.open(fileName);
        int size = licenseFile.available();
        byte[] bytes = new byte[size];
        //noinspection ResultOfMethodCallIgnored
        licenseFile.read(bytes);
        licenseFile.close();
        return new String(bytes, "UTF-8");
    }

    private String stripLineBreaks(String signature) {
        return signature
                .replace("\n", "")
                .replace("\r", "");
    }

    /**
     * Expects "signature" to be the last member: it deletes from the character just before the key
     * up to, but not including, the final character. For {"a":1,"signature":"x"} the result is
     * {"a":1}. If the key is absent, it returns an empty string.
     */
    private String removeSignature(String licenseFileContent) {
        final String signatureKey = "\"signature\"";
        String contentWithoutSignature = "";
        int signatureKeyPosition = licenseFileContent.indexOf(signatureKey);
        if (signatureKeyPosition >= 0) {
            StringBuilder builder = new StringBuilder(licenseFileContent);
            int startIndex = signatureKeyPosition - 1;
            int endIndex = licenseFileContent.length() - 1;
            builder.delete(startIndex, endIndex);
            contentWithoutSignature = builder.toString();
        }
        return contentWithoutSignature;
    }

    public final boolean isEnterprise() {
        return enterprise;
    }

    /**
     * Matching ignores case; an empty identifier list covers no app.
     */
    final boolean coversApp(String packageName) {
        boolean coversApp = false;

        for (int i = 0; i < appIdentifiers.length; i++) {
            if (appIdentifiers[i].equalsIgnoreCase(packageName)) {
                coversApp = true;
                break;
            }
        }

        return coversApp;
    }

    public final String[] getDomains() {
        return domains;
    }

    public final String getApiToken() {
        return apiToken;
    }

    /**
     * Returns whether this license has the given {@code feature} enabled. Throws an exception if the license is
     * expired or does not list any features.
     *
     * @param feature A {@link Feature} for which it should be checked, if it is enabled in the used {@link License}.
     * @return True, if the given {@link Feature} is available, false otherwise.
     */
    public final boolean hasFeature(Feature feature) {
        if (expired) {
            throw new AuthorizationException("Your PESDK license is expired.");
        }
        if (features.length == 0) {
            throw new AuthorizationException("Please update your Licence version");
        }
        boolean hasFeature = false;
        for (int i = 0; i < features.length; i++) {
            // Feature values are compared by identity, which is exact for enum constants.
            if (features[i] == feature) {
                hasFeature = true;
                break;
            }
        }
        return hasFeature;
    }

    final String getContent() {
        return content;
    }

    final String getSignature() {
        return signature;
    }

    final String getPlatform() {
        return platform;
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
