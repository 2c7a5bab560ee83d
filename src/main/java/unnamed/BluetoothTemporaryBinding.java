/*
 * Wires a layout of a back button, six digit text views, more text views and share buttons into
 * the generated base binding, and tracks pending work with a bitmask. setViewModel, invalidateAll
 * and observed-field changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

/**
 * Maps the views of activity_philips_bluetooth_temporary and runs its bindings.
 */
public class BluetoothTemporaryBinding extends ActivityPhilipsBluetoothTemporaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so slots 1 to 12 match the order of the super constructor's arguments. Changing an index
        // here means changing the cast at the same index below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.digit1, 2);
        sViewsWithIds.put(R.id.digit2, 3);
        sViewsWithIds.put(R.id.digit3, 4);
        sViewsWithIds.put(R.id.digit4, 5);
        sViewsWithIds.put(R.id.digit5, 6);
        sViewsWithIds.put(R.id.digit6, 7);
        sViewsWithIds.put(R.id.hash_view, 8);
        sViewsWithIds.put(R.id.content_text, 9);
        sViewsWithIds.put(R.id.wechat_share_button, 10);
        sViewsWithIds.put(R.id.session_share_button, 11);
        sViewsWithIds.put(R.id.timeline_share_button, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll. Bit 0x1 marks the view model, 0x2 a full invalidation and 0x4 an observed
     * field change.
     */
    private long mDirtyFlags = -1L;

    public BluetoothTemporaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 sizes the array: the root plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BluetoothTemporaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding may track, each reported back
        // through onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the binding starts out bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, since a full pass covers every finer
            // bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left by a setter, an invalidation or a field change counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model id is accepted; false tells the caller the variable does not belong
        // to this layout.
        if (56 == variableId) {
            setViewModel(variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id that setVariable routes here, then queues the
        // rebind.
        notifyPropertyChanged(56);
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
            // Reading and clearing the flags in one locked step matters: a setter running
            // meanwhile sets its bit on the zeroed value and triggers another pass, so the change
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
    }
}
