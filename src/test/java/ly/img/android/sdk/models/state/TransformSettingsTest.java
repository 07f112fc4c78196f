package ly.img.android.sdk.models.state;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Arrays;

import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.models.state.manager.StateObservable;

import static org.junit.Assert.assertSame;

/** The crop aspect chosen for a 1600 x 900 image when none was restored; no licence is needed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransformSettingsTest {
    private final AspectConfigInterface square = aspect("1");
    private final AspectConfigInterface wide = aspect("1.78");

    @Test
    public void boundSettingsPickTheClosestAspect() {
        assertSame(wide, aspectFor(null, null));
    }

    @Test
    public void boundSettingsPickTheForcedAspectByTheImageRatio() {
        AspectConfigInterface portrait = aspect("0.75");
        AspectConfigInterface landscape = aspect("1.33");
        assertSame(portrait, aspectFor(portrait, landscape));
    }

    private AspectConfigInterface aspectFor(final AspectConfigInterface forcePortrait, final AspectConfigInterface forceLandscape) {
        final PESDKConfig config = new PESDKConfig() {
            @Override
            public AspectConfigInterface getForcePortraitCrop() {
                return forcePortrait;
            }

            @Override
            public AspectConfigInterface getForceLandscapeCrop() {
                return forceLandscape;
            }
        };
        config.getAspects().addAll(Arrays.asList(square, wide));
        final EditorLoadSettings loadSettings = new EditorLoadSettings() {
            @Override
            public int getImageSourceWidth() {
                return 1600;
            }

            @Override
            public int getImageSourceHeight() {
                return 900;
            }
        };
        TransformSettings settings = new TransformSettings();
        settings.onBind(new StateHandler() {
            @Override
            public <T extends StateObservable> T getStateModel(Class<T> stateClass) {
                return stateClass.cast(config);
            }

            @Override
            public <T extends Settings> T getSettingsModel(Class<T> settingsClass) {
                return settingsClass.cast(loadSettings);
            }
        });
        return settings.getAspectConfig();
    }

    private static AspectConfigInterface aspect(final String ratio) {
        return new AspectConfigInterface() {
            @Override
            public BigDecimal getAspect() {
                return new BigDecimal(ratio);
            }

            @Override
            public boolean isFreeCrop() {
                return false;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        };
    }
}
