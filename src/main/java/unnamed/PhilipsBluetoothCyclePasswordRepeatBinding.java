/*
 * Holds the title bar and the RecyclerView of the screen that picks the weekdays a cycle password
 * repeats on. It declares no bound variables, only these two view references.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the repeat-days picker of a cycle password.
 */
public abstract class PhilipsBluetoothCyclePasswordRepeatBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final RecyclerView recyclerView;


    /**
     * Passes the component, root and local field count to ViewDataBinding, then keeps both views.
     */
    protected PhilipsBluetoothCyclePasswordRepeatBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }
}
