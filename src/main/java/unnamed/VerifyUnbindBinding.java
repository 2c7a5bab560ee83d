/*
 * Binds the unbind-verification layout. mapBindings fills 7 slots: the root (0) and content (1)
 * ConstraintLayouts, the included layout_title_bar (2), and the three TextViews and the Button
 * listed in VIEW_IDS (3 to 6). It declares no variables, so the dirty bits only track a title-bar
 * change (0x1) and a full invalidation (0x2). executeBindings clears them and runs the included
 * title bar, which also receives the lifecycle owner and every invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.philips.easykey.lock.R;

public class VerifyUnbindBinding extends VerifyUnbindBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside slot 1 and lands in slot 2. The size 7 has to match the count
        // passed to mapBindings.
        INCLUDES.setIncludes(1, new String[] {"layout_title_bar"}, new int[] {2}, new int[] {com.philips.easykey.lock.R.layout.layout_title_bar});
        // Slots 3 to 6 line up with the casts in the three-argument constructor: three TextViews
        // from 3 to 5 and the Button at 6.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_third_verification, 3);
        VIEW_IDS.put(R.id.tv_verification_to_unbind, 4);
        VIEW_IDS.put(R.id.tv_wechat, 5);
        VIEW_IDS.put(R.id.bt_query, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;

    public VerifyUnbindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    public VerifyUnbindBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[6]
                , (LayoutTitleBarBinding) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // Registers the title bar as a child binding before the root and content layouts are taken
        // from slots 0 and 1 and their tags cleared.
        setContainedBinding(this.titleBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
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
        // Flags are zeroed without being read, because no view in this layout is bound to an
        // expression. Only the title bar is executed.
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only title-bar property 0 sets bit 0x1 and asks for a rebind. Any other id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


}
