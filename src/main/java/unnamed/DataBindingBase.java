/*
 * Holds the views of the temporary-password list screen for a subclass to bind. These are a list
 * inside a pull-to-refresh layout, an included title bar, a time explanation text, and action and
 * sync controls. Each view is stored exactly as handed in, and showTimeExplain keeps the flag that
 * isShowTimeExplain reads.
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
 * Binding of the temporary-password list: the list under the title bar, the explanation shown while it is empty, and the add and sync buttons.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView syncButton;
    @NonNull
    public final TextView tvTimeExplain;

    /**
     * Only subclasses or classes in this package can write this; it reads false until one does.
     */
    protected boolean showTimeExplain;

    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount, Button actionButton, LayoutTitleBarBinding titleBar, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView syncButton, TextView tvTimeExplain) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.syncButton = syncButton;
        this.tvTimeExplain = tvTimeExplain;
    }

    public abstract void setShowTimeExplain(boolean showTimeExplain);

    public boolean isShowTimeExplain() {
        return showTimeExplain;
    }
}
