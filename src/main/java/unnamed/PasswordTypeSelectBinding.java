/*
 * Concrete data binding for the password-type dialog: it locates the title text and the
 * RecyclerView, accepts one variable (the adapter) and installs that adapter on the list on each
 * rebind. Setting the adapter marks a flag and asks for a rebind. The next executeBindings then
 * gives the list a fresh vertical LinearLayoutManager and the current adapter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.philips.easykey.lock.R;

/**
 * Maps the views of dialog_password_type_select and runs its bindings.
 */
public class PasswordTypeSelectBinding extends DialogPasswordTypeSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new adapter, 0x2 a full invalidation and 0x4 a change of an observed field.
     * The starting value of -1 makes the first check report pending work.
     */
    private long mDirtyFlags = -1L;

    public PasswordTypeSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PasswordTypeSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Variable id 2 is the adapter. A value that is not a RecyclerView.Adapter fails the cast
        // with a ClassCastException, and any other id returns false.
        if (2 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = this.mAdapter;
        // Any set flag triggers the same work, so each rebind also replaces the layout manager.
        // For example, after setAdapter the flags are 0x1, which is non-zero, so both calls run
        // with the adapter read just above.
        if (dirtyFlags != 0) {
            this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.recyclerView.getContext()));
            this.recyclerView.setAdapter(adapter);
        }
    }
}
