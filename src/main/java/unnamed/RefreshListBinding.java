/*
 * Data-binding base for a list screen with a title bar, a SmartRefreshLayout around a
 * RecyclerView, and empty-state and count labels. The views are fixed at construction, and the
 * refresh flag is a public field whose setter is left abstract for a subclass.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    /**
     * A binding for the included toolbar layout, through which the toolbar's own views are
     * reached.
     */
    public final LayoutTitleBarBinding includedToolbar;
    public final ConstraintLayout contentLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final TextView countText;
    /**
     * A boxed Boolean, so it can be null until a value is bound, unlike a primitive flag.
     */
    public Boolean refreshEnabled;

    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LayoutTitleBarBinding includedToolbar, ConstraintLayout contentLayout, SmartRefreshLayout refreshLayout,
                              RecyclerView recyclerView, TextView emptyText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedToolbar = includedToolbar;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.countText = countText;
    }

    public abstract void setRefreshEnabled(Boolean refreshEnabled);
}
