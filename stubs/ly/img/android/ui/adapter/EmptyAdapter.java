// Stand-in for the photo-editor SDK's empty adapter (ly.img.android.ui.adapter).
package ly.img.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class EmptyAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
