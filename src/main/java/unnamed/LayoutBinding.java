/*
 * Data binding for a layout whose only bound view is its root ConstraintLayout, with no variables
 * and no expressions. mDirtyFlags tracks whether a rebind is pending: invalidateAll sets it to 1
 * and requests a rebind, executeBindings clears it to 0, and hasPendingBindings reports any
 * nonzero value.
 */
package unnamed;

import android.view.View;

public class LayoutBinding extends BaseLayoutBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray views = null;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public LayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a one-slot array with no includes and no id-mapped views, so
        // bindings[0] is the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, includes, views));
    }

    public LayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After mapping, the root's tag is cleared and setRootTag attaches this binding to the
        // root view.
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
        // Accepts any variable id and ignores the value.
        return true;
    }

}
