/*
 * Abstract holder of the list screen's views, stored as the concrete binding found them, and of
 * one flag, expanded. The concrete binding implements the flag's setter, and isExpanded reads back
 * the stored value.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the password list of a Bluetooth lock: the list (shown when expanded), the add/delete and sync buttons.
 */
public abstract class ActivityPhilipsBluetoothPasswordBinding extends ViewDataBinding {

    @NonNull
    public final Button tvOperation;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvFinger;
    @NonNull
    public final TextView tvSync;

    /**
     * False until setExpanded runs, so isExpanded reports the list as collapsed before then.
     */
    protected boolean expanded;

    /**
     * localFieldCount goes to the base class; the six views are stored without any further lookup.
     */
    protected ActivityPhilipsBluetoothPasswordBinding(Object bindingComponent, View root, int localFieldCount, Button tvOperation, LayoutTitleBarBinding titleBar, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView tvFinger, TextView tvSync) {
        super(bindingComponent, root, localFieldCount);
        this.tvOperation = tvOperation;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvFinger = tvFinger;
        this.tvSync = tvSync;
    }

    public abstract void setExpanded(boolean expanded);

    public boolean isExpanded() {
        return expanded;
    }
}
