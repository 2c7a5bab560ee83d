/*
 * Binding for a layout with a ConstraintLayout root and six views with ids and no variables. The
 * static map gives each id a slot in the array that mapBindings fills, and the constructor hands
 * those views to the superclass. The dirty flag starts set, invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings only clears it, binding nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;

public class OperatingTipBinding extends ApStep6FailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers index the array filled by mapBindings; slot 0 is reserved for the root,
        // which needs no id.
        sViewsWithIds.put(R.id.clTitle, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivOperatingTip, 4);
        sViewsWithIds.put(R.id.tvTask1Tip, 5);
        sViewsWithIds.put(R.id.btnNext, 6);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    public OperatingTipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public OperatingTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in alphabetical order of their id names rather than slot order, so
        // bindings[6] (btnNext) comes first; each cast must match the view type of its id in the
        // layout.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapped, and setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field initializers run right after the super call, so this -1 is in place before the
     * constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // Executing only clears the flag, so hasPendingBindings reports false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
