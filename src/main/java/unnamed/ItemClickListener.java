package unnamed;

import android.view.View;

/**
 * Told when an item of a BaseItemAdapter list is clicked.
 */
public interface ItemClickListener {
    void onItemClick(BaseItemAdapter<?, ?> adapter, View view, int position);
}
