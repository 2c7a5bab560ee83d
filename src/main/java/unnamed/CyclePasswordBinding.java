/*
 * Holds the views of the cycle-password list screen for a subclass to bind. These are a
 * refreshable list inside a container, an included title bar, an explanation text, and add and
 * sync controls. The constructor stores each view exactly as it is handed in, and showEmpty keeps
 * the empty-state flag.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the cycle-password list: the list in its container, the explanation while it is empty, add and sync.
 */
public abstract class CyclePasswordBinding extends ViewDataBinding {

    @NonNull
    public final Button addButton;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final LayoutTitleBarBinding header;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCycleExplain;
    @NonNull
    public final TextView syncButton;

    /**
     * Only subclasses or classes in this package can write this flag; isShowEmpty returns it as
     * stored, false until one does.
     */
    protected boolean showEmpty;

    protected CyclePasswordBinding(Object bindingComponent, View root, int localFieldCount, Button addButton, FrameLayout flContainer, LayoutTitleBarBinding header, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView tvCycleExplain, TextView syncButton) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.flContainer = flContainer;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvCycleExplain = tvCycleExplain;
        this.syncButton = syncButton;
    }

    public abstract void setShowEmpty(boolean showEmpty);

    public boolean isShowEmpty() {
        return showEmpty;
    }
}
