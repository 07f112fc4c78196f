// Stand-in for the photo-editor SDK's settings base (ly.img.android.sdk.models.state.manager).
package ly.img.android.sdk.models.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Settings<E extends Enum<E>> extends StateObservable<E> implements Parcelable {
    protected Settings(Class<E> eventClass) {
    }

    protected Settings(Parcel in) {
    }

    protected void saveInitState() {
    }

    public boolean hasNonDefaults() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
