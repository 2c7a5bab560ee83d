/*
 * Concrete binding for the scan screen layout. It maps seven slots (root, included title bar, five
 * views by id) and passes them to the base class. Dirty state is a bit mask: 0x1 means the view
 * model was set, 0x2 means full invalidation, 0x4 means an observed field changed. executeBindings
 * clears the mask and then runs the title bar's pending bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.philips.easykey.lock.R;

/**
 * Maps the views of activity_philips_wifi_ble_two_scan and runs its bindings.
 */
public class TwoScanBinding extends ActivityPhilipsWifiBleTwoScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for all seven slots. Slot 0, the root, includes layout_title_bar, whose binding
        // goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are looked up by id. These numbers must match the indexes cast in the
        // private constructor.
        sViewsWithIds.put(R.id.scan_image, 2);
        sViewsWithIds.put(R.id.device_list, 3);
        sViewsWithIds.put(R.id.no_device_layout, 4);
        sViewsWithIds.put(R.id.no_device_tip, 5);
        sViewsWithIds.put(R.id.rescan_button, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TwoScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a seven-element array, using the
        // include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TwoScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields given to ViewDataBinding.
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (Button) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root layout so the view is free for normal use.
        this.mboundView0.setTag(null);
        // Registers the title bar as a child binding, so it follows this binding's rebinds.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full invalidation. The title bar is invalidated as well, because it keeps
            // its own dirty state.
            mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included title bar also counts, even when this binding's own flags
        // are clear.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 56 is the one this class routes to setViewModel. Any other id returns false, so the
        // caller learns the variable is unknown here.
        if (56 == variableId) {
            setViewModel(variable);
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
        // Tells listeners on this binding that variable 56 changed, and then schedules a rebind.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on to the included binding, so it also observes LiveData with
        // the right lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            // Sets 0x4 whichever field changed.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during the
            // pass sets new flags and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        // Runs the included title bar's bindings as part of this pass.
        executeBindingsOn(titleBar);
    }
}
