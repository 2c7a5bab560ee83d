/*
 * Binds an account-cancellation screen to one boolean variable, enabled, and to an included title
 * bar. setEnabled and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the object lock, then styles and enables or disables
 * cancellationButton from the variable. The title bar is a contained child binding that receives
 * invalidation, pending checks, the lifecycle owner and execution.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.philips.easykey.lock.R;

public class UnbindDeviceBinding extends CancellationOneBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The array has fourteen slots: 0 is rootLayout, 1 is bottomLayout, which holds the title
        // bar at slot 3, 2 is the button, and 4 to 13 are text views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[] {"layout_title_bar"},
                new int[] {3},
                new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_one, 4);
        sViewsWithIds.put(R.id.tv_account_safe, 5);
        sViewsWithIds.put(R.id.tv_account_not_lose, 6);
        sViewsWithIds.put(R.id.tv_device_delete, 7);
        sViewsWithIds.put(R.id.tv_unbind_device, 8);
        sViewsWithIds.put(R.id.tv_permission_release, 9);
        sViewsWithIds.put(R.id.tv_unbind_with_other, 10);
        sViewsWithIds.put(R.id.tv_no_dispute, 11);
        sViewsWithIds.put(R.id.tv_compliance_phone, 12);
        sViewsWithIds.put(R.id.tv_phone, 13);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout bottomLayout;
    /**
     * Dirty bits are 0x1 for a title bar change, 0x2 for a change to enabled and 0x4 for a full
     * invalidation. The constructor's invalidateAll replaces the starting -1 with 0x4.
     */
    public long mDirtyFlags = -1L;


    public UnbindDeviceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public UnbindDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field slot, which onFieldChange maps to the title bar as
        // slot 0.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[2]
                , (LayoutTitleBarBinding) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                );
        // Tags are cleared on the button and the two layouts once mapBindings has used them to
        // locate those views.
        this.cancellationButton.setTag(null);
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so its expressions also run on the next pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 21 is the id of the enabled variable
        if (21 == variableId) {
            // Unboxing means a null value for id 21 throws a NullPointerException.
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only field id 0 sets bit 0x1; other ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a setEnabled call during this pass
            // set new bits and trigger another rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Enabled = enabled;
        Drawable unbindButtonBackground = null;
        int unbindButtonTextColor = 0;

        // The 0x6 mask matches a change to enabled or a full invalidation, so a title bar change
        // alone skips the button. Example: setEnabled(false) leaves 0x2, which gives cE04A71 text,
        // bt_compliance_enable_background and a disabled button; true gives white text,
        // bt_compliance_able_background and an enabled button.
        if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= Enabled ? 0x50L : 0x28L;

                    // read Enabled ? @color/white : @color/cE04A71
                    unbindButtonTextColor = getColorFromResource(cancellationButton, Enabled ? R.color.white : R.color.cE04A71);
                    // read Enabled ? R.drawable.bt_compliance_able_background : R.drawable.bt_compliance_enable_background
                    unbindButtonBackground = AppCompatResources.getDrawable(cancellationButton.getContext(), Enabled ? R.drawable.bt_compliance_able_background : R.drawable.bt_compliance_enable_background);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.cancellationButton, unbindButtonBackground);
            // The enabled state follows the variable directly, so the platform ignores taps on the
            // button while it is false.
            this.cancellationButton.setEnabled(Enabled);
            this.cancellationButton.setTextColor(unbindButtonTextColor);
        }
        // Runs the title bar's pending bindings after this screen's own.
        executeBindingsOn(titleBar);
    }
}
