// Stand-in for the photo-editor SDK's save settings (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import ly.img.android.sdk.exif.modes.ExifMode;
import ly.img.android.sdk.models.state.manager.Settings;

public class EditorSaveSettings extends Settings<EditorSaveSettings.Event> {
    public static final Parcelable.Creator<EditorSaveSettings> CREATOR = new Parcelable.Creator<EditorSaveSettings>() {
        @Override
        public EditorSaveSettings createFromParcel(Parcel in) {
            return new EditorSaveSettings(in);
        }

        @Override
        public EditorSaveSettings[] newArray(int size) {
            return new EditorSaveSettings[size];
        }
    };
    private String exportDir;
    private String exportPrefix = "";
    private SavePolicy savePolicy = SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT;

    public EditorSaveSettings() {
        super(Event.class);
    }

    protected EditorSaveSettings(Parcel in) {
        super(in);
        exportDir = in.readString();
        exportPrefix = in.readString();
        savePolicy = SavePolicy.values()[in.readInt()];
    }

    public EditorSaveSettings setExportDir(String exportDir) {
        this.exportDir = exportDir;
        notifyPropertyChanged(Event.OUTPUT_PATH);
        return this;
    }

    public EditorSaveSettings setExportPrefix(String exportPrefix) {
        this.exportPrefix = exportPrefix;
        notifyPropertyChanged(Event.OUTPUT_PATH);
        return this;
    }

    public EditorSaveSettings setSavePolicy(SavePolicy savePolicy) {
        this.savePolicy = savePolicy;
        return this;
    }

    public String generateOutputFilePath() {
        return new File(exportDir, exportPrefix + System.currentTimeMillis() + ".jpg").getPath();
    }

    public int determinedExportFormat() {
        return 0;
    }

    public int getJpegQuality() {
        return 0;
    }

    public boolean isAlwaysUseImgLyEncoder() {
        return false;
    }

    public ExifMode getExifMode() {
        return new ExifMode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(exportDir);
        dest.writeString(exportPrefix);
        dest.writeInt(savePolicy.ordinal());
    }

    public enum Event {
        OUTPUT_PATH, JPEG_QUALITY, CHANGE_SIZE, STATE_REVERTED
    }

    public enum SavePolicy {
        KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT
    }
}
