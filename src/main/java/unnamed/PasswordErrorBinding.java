/*
 * Binding for a layout with a LinearLayout root and six id-mapped views (two texts, three buttons
 * and a nested LinearLayout), with no variables. mapBindings fills seven slots using the static id
 * map, and the constructor passes six of them to PasswordErrorBindingBase. A single dirty flag
 * tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without binding anything.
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

import com.philips.easykey.lock.R;

public class PasswordErrorBinding extends PasswordErrorBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // All ids come from the app's R, which holds the library ids too.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.tvErrorTips, 2);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.btConfirm, 3);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.llBt2, 4);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.btReInput, 5);
        sViewsWithIds.put(com.philips.easykey.lock.R.id.btForget, 6);
    }

    @NonNull
    public final LinearLayout mboundView0;

    public PasswordErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the LinearLayout root at 0 and the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PasswordErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names, so bindings[3] (btConfirm) is
        // first and bindings[2] (tvErrorTips) is last; each cast must fit the view declared for
        // that id.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag and then calling setRootTag leaves this binding object as the
        // root's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll, which runs after this
     * initializer, narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings zeroes the flag.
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
        // Accepts any id and value and keeps nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so only the flag is reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
