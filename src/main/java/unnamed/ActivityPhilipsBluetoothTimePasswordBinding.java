/*
 * Holds the views of a refreshable list of time passwords: a pull-to-refresh layout around a
 * RecyclerView, an empty-state text, a sync text button and an add button. Two variables, the view
 * model and a hasData flag, are set through abstract setters that a generated subclass provides.
 * They are read back through the getters here.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the time-password list: the list, or a hint while it is empty, and the add and sync buttons.
 */
public abstract class ActivityPhilipsBluetoothTimePasswordBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView syncButton;
    @NonNull
    public final Button addButton;

    protected Object mViewModel;
    /**
     * Starts as false, the Java default for a boolean field, until setHasData runs in the
     * subclass. Before that, isHasData reports no data.
     */
    protected boolean mHasData;

    protected ActivityPhilipsBluetoothTimePasswordBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyText, TextView syncButton, Button addButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.syncButton = syncButton;
        this.addButton = addButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setHasData(boolean hasData);

    public boolean isHasData() {
        return mHasData;
    }
}
