/*
 * Binds the operation-log layout: a LinearLayout root holding an included title bar and a content
 * area with a pull-to-refresh list, whose views go to RefreshListBinding2. Setting the view model
 * or the refreshing flag, invalidating, or a change of an observed field sets bits in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock and
 * rebinds the title bar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.philips.easykey.lock.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Maps the operation log: a refreshable list under the title bar.
 */
public class OperationLogBinding extends RefreshListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots: 0 is the root, 1 the title bar included in it, and 2 to 4 the views
        // found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    private Object mViewModel;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at creation, so the binding reports pending work until the first
     * executeBindings. The bits are 0x1 view model, 0x2 refreshing, 0x4 invalidateAll and 0x8 a
     * field change.
     */
    private long mDirtyFlags = -1L;

    public OperationLogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OperationLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (SmartRefreshLayout) bindings[3]
                , (RecyclerView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the title bar as contained in this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.includedHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The title bar is invalidated too, so a full refresh reaches the included views.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; when they are clear, pending work of the title bar still
        // counts.
        return includedHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 56 and 100 are the ones this layout declares; any other id returns false, so the
        // caller can tell that the variable does not belong to this binding.
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            setRefreshing((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setRefreshing(@Nullable Boolean refreshing) {
        this.mRefreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so its observers follow this screen's lifecycle.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs in the meantime sets
            // its bit again for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        Boolean refreshing = this.mRefreshing;
        executeBindingsOn(includedHeader);
    }
}
