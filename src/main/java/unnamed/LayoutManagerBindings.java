package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Binding adapter that gives a list the layout manager a factory makes. */
public final class LayoutManagerBindings {

    private LayoutManagerBindings() {
    }

    public static void setLayoutManager(RecyclerView recyclerView,
            LayoutManagers.LayoutManagerFactory factory) {
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }
}
