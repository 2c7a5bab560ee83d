/*
 * Binds a layout that has only two slots: a root LinearLayout (slot 0) and an included
 * layout_title_bar (slot 1). It has no VIEW_IDS and no variables of its own. Bit 0x1 marks a
 * title-bar change and 0x2 a full invalidation. executeBindings clears both and runs the title
 * bar's own binding, which also receives the lifecycle owner and every invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class TitleBarBinding extends OfficialBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside slot 0 and lands in slot 1. The size 2 matches the count passed
        // to mapBindings.
        INCLUDES.setIncludes(0, new String[]{"layout_title_bar"}, new int[]{1}, new int[]{com.philips.easykey.lock.R.layout.layout_title_bar});
        VIEW_IDS = null;
    }

    public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (LayoutTitleBarBinding) bindings[1]);
        rootLayout.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Replaces the all-ones start value of dirtyFlags with 0x2 and requests the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variable id as set.
        final boolean variableSet = true;
        return variableSet;
    }

    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        // The flags are cleared without being read, since no view here is bound to them. The title
        // bar binding handles its own state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included title bar count as pending for this binding too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleBarChanged((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitleBarChanged(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Title-bar property 0 sets bit 0x1 and returns true, which asks for a rebind. Any other
        // id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


}
