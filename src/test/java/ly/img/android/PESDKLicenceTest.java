package ly.img.android;

import android.app.Application;

import com.ralvovo.gallery.Host;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The SDK's licence check without a LICENSE asset. The SDK makes a License once per class loader, so
 * the first-init test runs first, in a sandbox of its own (the extra instrumented package names no
 * class; it only keeps this sandbox apart from the other tests').
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "ly.img.android.licencetest")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PESDKLicenceTest {

    @Test
    public void firstInitWithoutLicenceFileIsRefused() {
        String message = "Could not find \"LICENSE\" file in assets folder. Please provide one.";
        assertEquals(message, refusal());
        // The refusal is also shown to the user as a toast with the same text.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondInitIsRefusedToo() {
        // This first init in the sandbox means the checked call below meets the License already
        // made, whichever test ran before.
        refusal();
        assertEquals("The license signature does not match its content.", refusal());
    }

    @Test
    public void featureParseMatchesExactlyAndCaseSensitively() {
        assertEquals(Feature.ADJUSTMENTS, Feature.parse("adjustment"));
        assertEquals(Feature.TEXT, Feature.parse("text"));
        // Case matters and only the exact word matches, so neither "Text" nor the enum's own
        // plural name parses, and null gives null.
        assertNull(Feature.parse("Text"));
        assertNull(Feature.parse("adjustments"));
        assertNull(Feature.parse(null));
    }

    /** Runs PESDK.init and returns the message it is refused with. */
    private static String refusal() {
        Host.keepFinalizersFromExiting();
        try {
            PESDK.init(RuntimeEnvironment.getApplication());
        } catch (AuthorizationException e) {
            return e.getMessage();
        }
        fail("PESDK.init passed the licence check");
        // fail throws, so this return is never reached.
        return null;
    }
}
