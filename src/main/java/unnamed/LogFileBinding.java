/*
 * Binds a log-file dialog layout of five slots into RecyclerDialogBinding fields: a root, an inner
 * container holding a title-bar include in slot 2, a RecyclerView in slot 3 and a Button in slot
 * 4. It keeps no variables of its own. Invalidation, pending checks, the lifecycle owner and
 * execution are passed on to the title-bar binding, and a field change on that binding sets dirty
 * bit 0x1.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;

public class LogFileBinding extends RecyclerDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"layout_title_bar"}, new int[]{2}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 must match the indices that the three-argument constructor casts.
        sViewsWithIds.put(R.id.rv_log_file, 3);
        sViewsWithIds.put(R.id.bt_sure, 4);
    }

    public final ConstraintLayout mboundView0;
    public final ConstraintLayout mboundView1;

    public LogFileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LogFileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[4], (LayoutTitleBarBinding) bindings[2], (RecyclerView) bindings[3]);
        // Makes the title-bar binding a child, so its rebinds are scheduled through this one.
        setContainedBinding(toolbar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidate; the child is invalidated as well, so both redraw.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the title bar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is reported as set, and nothing is kept.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so its LiveData observers follow this dialog's
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelLogFile((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelLogFile(LayoutTitleBarBinding ModelLogFile, int fieldId) {
        // Field id 0 from the title bar sets bit 0x1 and asks for a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // Runs the title bar's pending bindings, since this layout binds nothing else.
        executeBindingsOn(toolbar);
    }

    public long mDirtyFlags = -1L;
}
