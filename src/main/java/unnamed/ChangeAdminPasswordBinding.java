/*
 * Connects the Wi-Fi and Bluetooth pairing guide to DeviceListBinding: mapBindings fills sixteen
 * slots. Slot 0 is the root LinearLayout, slot 1 the included title bar, and 2 to 15 are views
 * found by id. The view model, under variable id 56, enters through setVariable or setViewModel.
 * Dirty state is three bits in mDirtyFlags, kept under the binding's lock: 0x1 for the view model,
 * 0x2 for invalidateAll and 0x4 for a changed observed field. executeBindings clears them and runs
 * the title bar's bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

/**
 * Maps the change-admin-password guide of Wi-Fi+Bluetooth pairing: the steps, the confirmation and the button.
 */
public class ChangeAdminPasswordBinding extends DeviceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root, slot 0, includes layout_title_bar as slot 1; the fourteen ids below take slots
        // 2 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.view3, 5);
        sViewsWithIds.put(R.id.view4, 6);
        sViewsWithIds.put(R.id.view5, 7);
        sViewsWithIds.put(R.id.view6, 8);
        sViewsWithIds.put(R.id.view7, 9);
        sViewsWithIds.put(R.id.view8, 10);
        sViewsWithIds.put(R.id.view9, 11);
        sViewsWithIds.put(R.id.view10, 12);
        sViewsWithIds.put(R.id.view11, 13);
        sViewsWithIds.put(R.id.check_box, 14);
        sViewsWithIds.put(R.id.button, 15);
    }

    private Object mViewModel;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ChangeAdminPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ChangeAdminPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own parameter order, which starts with the button
        // (slot 15) and check box (slot 14) rather than following the slot numbers.
        super(bindingComponent, root, 1
                , (Button) bindings[15]
                , (CheckBox) bindings[14]
                , (LayoutTitleBarBinding) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
                , (View) bindings[13]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag data binding used to find the root while mapping, before setRootTag ties
        // the root to this binding.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits give way to the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        // The title bar keeps its own flags, so it is invalidated alongside this binding.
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
        // Pending work in the included title bar also makes this binding pending.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 56 is accepted. Any other id returns false, so callers learn this binding does
        // not take that variable.
        if (56 == variableId) {
            setViewModel(variable);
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
        // Observers of this binding hear that property 56 changed before the rebind is scheduled.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same owner, so LiveData it observes follows the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            // Marks the change with its own bit and returns true, which tells the data binding
            // framework that a rebind is needed.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting the flags together under the lock lets a change during the
            // rebind set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        // Brings the included title bar up to date; the other views are not set from the view
        // model here.
        executeBindingsOn(titleBar);
    }
}
