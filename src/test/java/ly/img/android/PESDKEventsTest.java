package ly.img.android;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ly.img.android.sdk.models.state.ProgressState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.views.ProgressView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's event wiring, which needs no licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PESDKEventsTest {

    @Test
    public void unregisteringOneOfTwoListenersOfAClassStopsOnlyThatOne() {
        PESDKEvents events = new PESDKEvents(new StateHandler());
        Listener first = new Listener();
        Listener second = new Listener();
        events.register(first);
        events.register(second);
        events.unregister(first);

        events.onStateChangeEvent(PESDKEvents.ProgressState_EXPORT_START);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, first.calls);
        assertEquals(1, second.calls);
    }

    static class Listener extends ProgressView {
        int calls;

        @Override
        public void onExportStateChanged(ProgressState progressState) {
            calls++;
        }
    }
}
