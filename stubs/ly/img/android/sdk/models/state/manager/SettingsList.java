// Stand-in for the photo-editor SDK's settings list (ly.img.android.sdk.models.state.manager).
package ly.img.android.sdk.models.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class SettingsList implements Parcelable {
    public static final Parcelable.Creator<SettingsList> CREATOR = new Parcelable.Creator<SettingsList>() {
        @Override
        public SettingsList createFromParcel(Parcel in) {
            return new SettingsList(in);
        }

        @Override
        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };
    private final Map<Class, Settings> settingsModels = new LinkedHashMap<Class, Settings>();

    public SettingsList() {
    }

    protected SettingsList(Parcel in) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            add((Settings) in.readParcelable(getClass().getClassLoader()));
        }
    }

    /**
     * Returns the model of the given class, creating it on first use.
     */
    public <T extends Settings> T getSettingsModel(Class<T> settingsClass) {
        Settings settings = settingsModels.get(settingsClass);
        if (settings == null) {
            try {
                settings = settingsClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            add(settings);
        }
        return settingsClass.cast(settings);
    }

    private void add(Settings settings) {
        settings.settingsList = this;
        settingsModels.put(settings.getClass(), settings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(settingsModels.size());
        for (Settings settings : settingsModels.values()) {
            dest.writeParcelable(settings, flags);
        }
    }
}
