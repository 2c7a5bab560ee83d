/*
 * Binds a screen with an included title bar, a pull-to-refresh list, an empty-state text and two
 * buttons, and drives the list and the empty text from a hasData flag. setViewModel, setHasData
 * and observed-field changes set bits in mDirtyFlags and request a rebind; executeBindings clears
 * them and toggles the two views. The included title bar is a child binding. Invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to it, so it refreshes with this
 * screen.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.philips.easykey.lock.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Maps the views of activity_philips_bluetooth_time_password and runs its bindings.
 */
public class BluetoothTimePasswordBinding extends ActivityPhilipsBluetoothTimePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The title bar layout is included into the root (slot 0), and its binding is stored at
        // slot 1, which the constructor casts to LayoutTitleBarBinding.
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 follow the included title bar and match the view arguments of the super
        // constructor in order.
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
        sViewsWithIds.put(R.id.sync_button, 5);
        sViewsWithIds.put(R.id.add_button, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits stay set until invalidateAll. 0x1 is the view model, 0x2 hasData, 0x4 a full
     * invalidation and 0x8 an observed field change.
     */
    private long mDirtyFlags = -1L;

    public BluetoothTimePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BluetoothTimePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (SmartRefreshLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (Button) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title bar as a child, so its own bindings run under this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Forwarding the invalidation keeps the title bar from showing stale values after a full
        // rebind of this screen.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own bits pending, the answer comes from the title bar, so a pending child still
        // counts.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            // safeUnbox turns a null Boolean into false, so passing null hides the list and shows
            // the empty text.
            setHasData(safeUnbox((Boolean) variable));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same owner to observe its own LiveData.
        titleBar.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        boolean hasData = this.mHasData;
        // Any dirty bit re-applies both visibilities, and they are always opposite. For example,
        // hasData true shows the list and hides the empty text; false does the reverse.
        if (dirtyFlags != 0) {
            this.recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
            this.emptyText.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
        // Runs the title bar's pending bindings after this screen's, even when no bit of this
        // binding was set.
        executeBindingsOn(titleBar);
    }
}
