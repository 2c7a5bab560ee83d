/*
 * Holds the dialog's title and list views, both fixed by the constructor, and the adapter
 * variable; setAdapter is left to a subclass, while getAdapter returns whatever mAdapter holds.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the password-type dialog: its list shows the adapter set as variable.
 */
public abstract class DialogPasswordTypeSelectBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null until something assigns it; getAdapter returns it as is.
     */
    protected RecyclerView.Adapter mAdapter;

    /**
     * localFieldCount is passed straight through to ViewDataBinding.
     */
    protected DialogPasswordTypeSelectBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
}
