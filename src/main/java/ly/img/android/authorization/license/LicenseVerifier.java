/*
 * Checks a License in two stages. First, an RSA signature made with SHA-256 over the license's
 * signature-free content is checked against a public key held in the code. Second, the platform
 * must be "android" and the app identifiers must include the current package name. Each failure is
 * turned into a VerificationResult that carries a message, instead of being thrown. Because the
 * signature stage runs first, a license with a bad signature never reaches the coverage checks.
 */
package ly.img.android.authorization.license;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import ly.img.android.LicenseInvalidException;
import ly.img.android.SdkContext;

public final class LicenseVerifier {

    private long checkedAt = 0;

    /**
     * A valid result has a null message, and an invalid one carries the failing check's message;
     * the API token argument is not kept by VerificationResult.
     */
    public final VerificationResult verify(License license) {
        VerificationResult verificationResult;
        try {
            verifySignature(license);
            verifyCoverage(license);
            verificationResult = new VerificationResult(true, null, license.getApiToken());
        } catch (LicenseInvalidException e) {
            verificationResult = new VerificationResult(false, e.getMessage(), null);
        } catch (SignatureException unused) {
            verificationResult = new VerificationResult(false, "Signature of given license was invalid.", null);
        }
        return verificationResult;
    }

    private PublicKey loadPublicKey() {
        try {
            KeyFactory instance = KeyFactory.getInstance("RSA");
            // The key is a Base64 X.509 public key spec; Base64.DEFAULT accepts the embedded "\n"
            // breaks. If the algorithm or key spec fails, null is returned.
            return instance.generatePublic(new X509EncodedKeySpec(Base64.decode("MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEApyrjkkhdA7Si3lEBqQLD\n8akWnd7jMCy7PQ5oKky4VDjHMFDR9cISLloI+X1bh/MJp71mdMWpYUfGl3A/Y3Og\n03iKJMlrtcchDaSBI7oB7Dmr9sFfRdCKL4CbVPFQuGy4qj37dpESg61TCr7Poj50\nFf7b2idrnqB6uq5K4OrPYJyxa2QgI6VmSBJmp34xOC6YvTNK4iu2OsWsMtW2GkaR\n0qD9Ge74ya4O354peaZGdaVvh01wJ7lT0eL0a6I8G5JzsfGRIZuavmzWb+fArGTW\n0rONuD8jnXRwfsgmWAKIQgQgAeiIF9Y09H/zSSf5eb/NMKctOXcQ6qTUTBqW111x\nBrhl5Ztmxs0SMNgMqxVP+9+tzsdomx4HucvF6GEwhtbmAB8hboWs/OjmmpvHnTUs\nLkMcu37eCXidh0A+zEVIotmuO/LQS2rUz/1FbvWj5BFdn2Bp2QU2gCmoV+rak/sx\nDFmc1jZTLsyD1foBAZ6uI7KIvaZ1NRx2cYYzzpUxH1fvk2bb4mnrZWcU0fALRJYP\n1OLkVMMmsb0SOkNHUkwUzWMzhGpnkX8E4qvSMnqQCuluqQ3e5+f+xp4gf58EhvV0\n2nqyQ+aSzxZsWDGlkUZG9GxRBAYPDkqQ7JGU/vWdjXu+FzsK3GbgjZTgKWSKvU3g\nOIpYWB/GJLdzcHYyuOGxGF8CAwEAAQ==",Base64.DEFAULT)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidKeySpecException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    private void verifySignature(License license) throws SignatureException, LicenseInvalidException {
        PublicKey publicKey = loadPublicKey();
        // The flags value 0 is Base64.DEFAULT, so the line breaks that License already stripped
        // would also have been accepted here.
        byte[] signatureBytes = Base64.decode(license.getSignature(), 0);
        byte[] bytes = license.getContent().getBytes();
        boolean verified = false;
        // NoSuchAlgorithmException and InvalidKeyException, including the one initVerify raises
        // for a null key, leave verified false, so they end in the same mismatch exception as a
        // wrong signature.
        try {
            Signature instance = Signature.getInstance("SHA256withRSA");
            instance.initVerify(publicKey);
            instance.update(bytes);
            verified = instance.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e2) {
            e2.printStackTrace();
        }
        if (!verified) {
            throw new LicenseInvalidException("The license signature does not match its content.");
        }
    }

    private void verifyCoverage(License license) throws LicenseInvalidException {
        // The platform is compared without regard to case, so "Android" and "ANDROID" also pass.
        if (!license.getPlatform().equalsIgnoreCase("android")) {
            throw new LicenseInvalidException("The given license does not cover the Android platform.");
        } else if (!license.coversApp(SdkContext.getPackageName())) {
            throw new LicenseInvalidException("The given license does not cover the current app.");
        }
    }

    /**
     * Holds the outcome of verify(); isValid() unboxes the stored Boolean.
     */
    public class VerificationResult {
        Boolean valid;
        String message;

        VerificationResult(Boolean valid, String message, String apiToken) {
            this.valid = valid;
            this.message = message;
        }

        public boolean isValid() {
            return this.valid.booleanValue();
        }

        public String getMessage() {
            return this.message;
        }
    }
}
