/*
 * Holds the result screen's views for data binding and switches between two sets of controls by a
 * boolean. setCheckAdminResult and setViewModel each store their value, mark a bit in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the bits under the object's lock, sets
 * the visibility of five views from the boolean and then runs the included title bar's bindings.
 * The title bar is also invalidated, checked for pending work and given the lifecycle owner along
 * with this binding.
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
 * Maps the views of activity_philips_iotlock_task5_result and runs its bindings.
 */
public class Task5ResultBinding extends PhilipsIotlockTask5ResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, the included title bar at 1 and the six views below at 2 to
        // 7, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_image, 2);
        sViewsWithIds.put(R.id.et_nickname, 3);
        sViewsWithIds.put(R.id.rv_name_list, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
        sViewsWithIds.put(R.id.btn_skip, 6);
        sViewsWithIds.put(R.id.btn_retry, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 view model, 0x2 admin result, 0x4 invalidateAll, 0x8 observed field change. The
     * starting value of -1 marks everything dirty before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public Task5ResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private Task5ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (ImageView) bindings[2]
                , (EditText) bindings[3]
                , (RecyclerView) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // This schedules the first pass; until a pass runs, the five views keep the visibility
        // they were inflated with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, since executeBindings runs it.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            // A null Boolean unboxes to false, which selects the retry layout.
            setCheckAdminResult(safeUnbox((Boolean) variable));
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
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setCheckAdminResult(boolean checkAdminResult) {
        this.mCheckAdminResult = checkAdminResult;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and zeroed together under the lock. A setter that runs during this
            // pass therefore adds new bits and makes its own rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        boolean checkAdminResult = this.mCheckAdminResult;
        if (dirtyFlags != 0) {
            // The two sets exclude each other. True shows the nickname field, the name list and
            // the save and skip buttons, and hides retry; false shows only retry among these five.
            // Any nonzero dirty value reapplies all five.
            this.etNickname.setVisibility(checkAdminResult ? View.VISIBLE : View.GONE);
            this.rvNameList.setVisibility(checkAdminResult ? View.VISIBLE : View.GONE);
            this.btnSave.setVisibility(checkAdminResult ? View.VISIBLE : View.GONE);
            this.btnSkip.setVisibility(checkAdminResult ? View.VISIBLE : View.GONE);
            this.btnRetry.setVisibility(checkAdminResult ? View.GONE : View.VISIBLE);
        }
        executeBindingsOn(titleBar);
    }
}
