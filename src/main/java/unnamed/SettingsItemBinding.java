/*
 * Data binding for a settings item whose root ConstraintLayout holds two bound text views,
 * tv_content and tv_binding, with no variables or expressions. mapBindings fills a three-slot
 * array from the static id table with the root at slot 0, and the two views are handed to the
 * superclass. mDirtyFlags is set to 1 by invalidateAll, cleared by executeBindings, and any
 * nonzero value counts as a pending rebind.
 */
package unnamed;

import android.view.View;

import com.philips.easykey.lock.R;

public class SettingsItemBinding extends BaseSettingsItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray views = new android.util.SparseIntArray();
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        // Slot numbers must stay below the count of 3 passed to mapBindings and match the casts in
        // the constructor.
        views.put(R.id.tv_content, 1);
        views.put(R.id.tv_binding, 2);
    }

    public SettingsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, views));
    }
    public SettingsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_binding (slot 2) is passed before tv_content (slot 1), so the superclass's parameter
        // order decides which field receives each.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

}
