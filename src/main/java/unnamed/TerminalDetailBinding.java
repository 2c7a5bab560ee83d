/*
 * Holds the terminal detail screen's views for data binding and keeps them in step with a name, a
 * model and a current-device flag. Each setter stores its value, sets its own bit in mDirtyFlags,
 * notifies observers of that property and requests a rebind. executeBindings takes and clears the
 * bits under the object's lock, writes both texts and the two visibilities, then runs the included
 * toolbar's bindings. The toolbar is invalidated, checked for pending work and given the lifecycle
 * owner together with this binding.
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
import com.philips.easykey.lock.R;

/**
 * Maps the views of activity_philips_terminal_detail and runs its bindings.
 */
public class TerminalDetailBinding extends ActivityTerminalDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root at 0, the included title bar at 1 and the four views at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.terminal_name_text, 2);
        sViewsWithIds.put(R.id.terminal_model_text, 3);
        sViewsWithIds.put(R.id.current_device_text, 4);
        sViewsWithIds.put(R.id.delete_button, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 view model, 0x2 name, 0x4 model, 0x8 current-device flag, 0x10 invalidateAll, 0x20
     * observed field change. Starting at -1 marks all of them pending.
     */
    private long mDirtyFlags = -1L;

    public TerminalDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TerminalDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (Button) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation bit replaces whatever was set. That is enough because every
            // step in executeBindings runs on any nonzero value.
            mDirtyFlags = 0x10L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includedToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            // The cast accepts null, which later goes to setText; a non-String value throws
            // ClassCastException.
            setTerminalName((String) variable);
        } else if (101 == variableId) {
            setTerminalModel((String) variable);
        } else if (102 == variableId) {
            // safeUnbox maps a null Boolean to false, which shows the delete button and hides the
            // current-device text.
            setIsCurrentDevice(safeUnbox((Boolean) variable));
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
    public void setTerminalName(@Nullable String terminalName) {
        this.mTerminalName = terminalName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setTerminalModel(@Nullable String terminalModel) {
        this.mTerminalModel = terminalModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setIsCurrentDevice(boolean isCurrentDevice) {
        this.mIsCurrentDevice = isCurrentDevice;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step lets a setter that runs during this
            // pass leave new bits and a fresh rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        String terminalName = this.mTerminalName;
        String terminalModel = this.mTerminalModel;
        boolean isCurrentDevice = this.mIsCurrentDevice;
        // All three checks test for any pending bit, so a change to one value rewrites every view.
        // For example, setTerminalName alone sets 0x2 and still reapplies the model text and both
        // visibilities.
        if (dirtyFlags != 0) {
            this.terminalNameText.setText(terminalName);
        }
        if (dirtyFlags != 0) {
            this.terminalModelText.setText(terminalModel);
        }
        if (dirtyFlags != 0) {
            // The two views exclude each other. For the current device the marker text shows and
            // delete is GONE; otherwise the delete button shows and the marker is GONE.
            this.currentDeviceText.setVisibility(isCurrentDevice ? View.VISIBLE : View.GONE);
            this.deleteButton.setVisibility(isCurrentDevice ? View.GONE : View.VISIBLE);
        }
        // Runs after this layout's own views, so the nested toolbar's pending bindings are applied
        // in the same pass.
        executeBindingsOn(includedToolbar);
    }
}
