// Stand-in for the photo-editor SDK's list adapter (ly.img.android.ui.adapter); the editor's lists are not rebuilt.
package ly.img.android.ui.adapter;

import android.support.v7.widget.RecyclerView;

import ly.img.android.sdk.models.config.interfaces.DataSourceInterface;

public abstract class DataSourceListAdapter extends RecyclerView.Adapter {
    public int getPosition(DataSourceInterface item) {
        return -1;
    }
}
