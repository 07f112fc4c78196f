// Stand-in for the photo-editor SDK's load settings (ly.img.android.sdk.models.state).
package ly.img.android.sdk.models.state;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.sdk.models.state.manager.Settings;

public class EditorLoadSettings extends Settings<EditorLoadSettings.Event> {
    public static final Parcelable.Creator<EditorLoadSettings> CREATOR = new Parcelable.Creator<EditorLoadSettings>() {
        @Override
        public EditorLoadSettings createFromParcel(Parcel in) {
            return new EditorLoadSettings(in);
        }

        @Override
        public EditorLoadSettings[] newArray(int size) {
            return new EditorLoadSettings[size];
        }
    };
    private String imageSourcePath;
    private boolean sourceProtected;

    public EditorLoadSettings() {
        super(Event.class);
    }

    protected EditorLoadSettings(Parcel in) {
        super(in);
        imageSourcePath = in.readString();
        sourceProtected = in.readByte() != 0;
    }

    public EditorLoadSettings setImageSourcePath(String imageSourcePath, boolean sourceProtected) {
        this.imageSourcePath = imageSourcePath;
        this.sourceProtected = sourceProtected;
        notifyPropertyChanged(Event.SOURCE_IMAGE);
        return this;
    }

    public String getImageSourcePath() {
        return imageSourcePath;
    }

    public int getImageSourceWidth() {
        return readBounds().outWidth;
    }

    public int getImageSourceHeight() {
        return readBounds().outHeight;
    }

    public double getImageAspect() {
        BitmapFactory.Options bounds = readBounds();
        return bounds.outWidth / (double) bounds.outHeight;
    }

    /**
     * Reads the size of the source image; -1 while no image is readable.
     */
    private BitmapFactory.Options readBounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.outWidth = -1;
        options.outHeight = -1;
        if (imageSourcePath != null) {
            BitmapFactory.decodeFile(imageSourcePath, options);
        }
        return options;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageSourcePath);
        dest.writeByte(sourceProtected ? (byte) 1 : 0);
    }

    public enum Event {
        STATE_REVERTED, SOURCE_IMAGE, SOURCE_IMAGE_INFO, PREVIEW_IMAGE_READY, IMAGE_IS_BROKEN
    }
}
