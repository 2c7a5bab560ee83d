package unnamed;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binding adapters for lists: the adapter, the items (handed to a ListAdapter) and a divider.
 */
public final class RecyclerViewBindings {

    private RecyclerViewBindings() {
    }

    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    /** Gives the items to the list's ListAdapter; other adapters keep their own data. */
    @SuppressWarnings("unchecked")
    public static <T> void setItems(RecyclerView recyclerView, List<T> items) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof ListAdapter) {
            ((ListAdapter<T, ?>) adapter).submitList(items);
        }
    }

    /**
     * Adds a divider between the rows, once; a null decoration means the default vertical divider.
     */
    public static void setDividerItemDecor(RecyclerView recyclerView,
            RecyclerView.ItemDecoration decoration) {
        if (recyclerView.getItemDecorationCount() > 0) {
            return;
        }
        recyclerView.addItemDecoration(decoration != null ? decoration
                : new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }
}
