/*
 * Concrete binding for the nickname step layout, which has no binding variables. It maps the root
 * plus four views by id into five slots. Dirty bits are 0x1 for full invalidation and 0x2 for an
 * observed field change. setVariable rejects every id. executeBindings only clears the flags,
 * because the layout has no binding expressions.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.philips.easykey.lock.R;

/**
 * Maps the views of ap_add_step_7_update_nickname and runs its bindings.
 */
public class UpdateNicknameBinding extends ApStep7Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4. These numbers must match the indexes cast in the private constructor.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.et_nickname, 2);
        sViewsWithIds.put(R.id.rv_nickname, 3);
        sViewsWithIds.put(R.id.btn_confirm, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so a first binding pass is pending.
     */
    private long mDirtyFlags = -1L;

    public UpdateNicknameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UpdateNicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (EditText) bindings[2]
                , (RecyclerView) bindings[3]
                , (Button) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full invalidation. There is no child binding to forward it to.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so generic variable setting on this binding never succeeds.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            // Any field change sets 0x2 and returns true, which asks for a rebind.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps later changes visible as new dirty bits. Nothing else
            // is bound.
            mDirtyFlags = 0;
        }
    }
}
