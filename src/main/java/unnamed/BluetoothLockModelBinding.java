/*
 * Binds two check boxes to a lock mode held in the view model's LiveData and routes their clicks
 * to a click handler. Setter calls and LiveData changes set bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears the bits, re-registers the LiveData observer, checks
 * the box that matches the mode, and attaches the listeners on a full invalidation. The included
 * title bar binding gets the lifecycle owner, invalidation and execution along with this one.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothLockModelActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothLockModelViewModel;

public class BluetoothLockModelBinding extends LockModelActivityBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;
    public final ConstraintLayout contentLayout;
    public final View.OnClickListener onFirstClick;
    public final View.OnClickListener onSecondClick;
    /**
     * Bit 1 means modeLiveData changed, bit 2 a toolbar field changed, bit 4 the handler was set,
     * bit 8 the view model was set, and bit 16 a full invalidation.
     */
    public long dirtyFlags = -1L;

    static {
        // There are five slots; slot 1 (contentLayout) includes layout_title_bar in slot 4. No
        // id-only views are mapped.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"layout_title_bar"},
                new int[]{4},
                new int[]{R.layout.layout_title_bar});
        sViewsWithIds = null;
    }

    public BluetoothLockModelBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    public BluetoothLockModelBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 2 is the number of observed local fields: 0 is modeLiveData and 1 is the toolbar, which
        // matches onFieldChange.
        super(component, root, 2,
                (CheckBox) bindings[3],
                (CheckBox) bindings[2],
                (LayoutTitleBarBinding) bindings[4]);
        this.disableCheckBox.setTag(null);
        this.enableCheckBox.setTag(null);
        this.setContainedBinding(this.includedLayout);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        // The ids 1 and 2 match the cases in onClick, where 1 calls selectManualMode and 2 calls
        // selectAutoMode.
        this.onFirstClick = new ClickCallback(this, 1);
        this.onSecondClick = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            // 56 sets the view model and 6 sets the handler; both return true, and any other id
            // returns false.
            case 56:
                this.setViewModel((PhilipsBluetoothLockModelViewModel) value);
                break;
            case 6:
                this.setEventHandler((PhilipsBluetoothLockModelActivity.PhilipsBluetoothLockModelClickHandler) value);
                return true;
            default:
                return false;
        }
        return true;
    }

    private boolean onChangeViewModelState(LayoutTitleBarBinding state, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Reached through onFieldChange when the registered LiveData changes; bit 1 makes
     * executeBindings recompute the checks.
     */
    public final boolean onChangeViewModelLiveData(MutableLiveData<Integer> viewModelLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    public void setEventHandler(PhilipsBluetoothLockModelActivity.PhilipsBluetoothLockModelClickHandler lockModeClickHandler) {
        // onClick reads the handler at click time, so a new handler works without a rebind;
        // executeBindings never tests bit 4.
        this.clickHandler = lockModeClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(PhilipsBluetoothLockModelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        // If the handler is null, a click does nothing.
        switch (viewId) {
            case 1:
                PhilipsBluetoothLockModelActivity.PhilipsBluetoothLockModelClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.selectManualMode();
                }
                break;
            case 2:
                PhilipsBluetoothLockModelActivity.PhilipsBluetoothLockModelClickHandler handler2 = this.clickHandler;
                if (handler2 != null) {
                    handler2.selectAutoMode();
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean manual = false;
        boolean auto = false;
        PhilipsBluetoothLockModelViewModel theModel = this.viewModel;
        // 25 is 16 + 8 + 1, so the mode is recomputed on a full invalidation, a new view model or
        // a LiveData change.
        if ((dirtyFlags & 25L) != 0) {
            LiveData<Integer> viewModelLiveData = null;
            if (theModel != null) {
                viewModelLiveData = theModel.modeLiveData;
            }
            // Registers the observer under local field 0, so later values go through onFieldChange
            // to onChangeViewModelLiveData.
            this.updateLiveDataRegistration(0, viewModelLiveData);
            // A missing view model, a missing LiveData or a null value unboxes to 0 and selects
            // auto. Mode 0 checks disableCheckBox, 1 checks enableCheckBox, and any other value
            // leaves both unchecked.
            int lockMode = ViewDataBinding.safeUnbox(viewModelLiveData != null ? viewModelLiveData.getValue() : null);
            auto = (lockMode == 0);
            manual = (lockMode == 1);
        }
        if ((dirtyFlags & 25L) != 0) {
            CompoundButtonBindingAdapter.setCheckedSafely(this.disableCheckBox, auto);
            CompoundButtonBindingAdapter.setCheckedSafely(this.enableCheckBox, manual);
        }
        // Listeners are attached only on a full invalidation: enableCheckBox gets callback 1
        // (manual) and disableCheckBox gets callback 2 (auto).
        if ((dirtyFlags & 16L) != 0) {
            this.enableCheckBox.setOnClickListener(this.onFirstClick);
            this.disableCheckBox.setOnClickListener(this.onSecondClick);
        }
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 16, which passes both the 25 and the 16 tests, so checks and
            // listeners are rewritten.
            dirtyFlags = 16L;
        }
        this.includedLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelLiveData((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return this.onChangeViewModelState((LayoutTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }
}
