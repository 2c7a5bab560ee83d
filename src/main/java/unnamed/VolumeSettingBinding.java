/*
 * Binds three check boxes to an integer volume level and routes their clicks to a volume handler.
 * setVolumeLevel and setEventHandler set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears the bits, checks the box that matches the level, and attaches the listeners on
 * a full invalidation. The included title bar binding gets the lifecycle owner, invalidation and
 * execution along with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothVolumeActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothLockVolumelViewModel;

public class VolumeSettingBinding extends VolumeActivityBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;
    public final ConstraintLayout contentLayout;
    public final View.OnClickListener onVolumeClick;
    public final View.OnClickListener onMuteClick;
    public final View.OnClickListener onAutoClick;
    /**
     * Bit 1 means a toolbar field changed, bit 2 the volume level was set, bit 4 the handler was
     * set, and bit 16 a full invalidation.
     */
    public long dirtyFlags = -1L;

    static {
        // There are six slots; slot 1 includes layout_title_bar in slot 5. No id-only views are
        // mapped.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"layout_title_bar"},
                new int[]{5},
                new int[]{R.layout.layout_title_bar});
        sViewsWithIds = null;
    }

    public VolumeSettingBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    public VolumeSettingBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 means the toolbar is the only observed local field, which reaches onFieldChange as
        // id 0.
        super(component, root, 1,
                (CheckBox) bindings[2],
                (CheckBox) bindings[4],
                (CheckBox) bindings[3],
                (LayoutTitleBarBinding) bindings[5]);
        this.disableCheckBox.setTag(null);
        this.enableCheckBox.setTag(null);
        this.resetCheckBox.setTag(null);
        this.setContainedBinding(this.includedLayout);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        // These ids match onClick: 1 calls setVolumeLow, 2 calls setVolumeMedium and 3 calls
        // setVolumeHigh.
        this.onVolumeClick = new ClickCallback(this, 3);
        this.onMuteClick = new ClickCallback(this, 1);
        this.onAutoClick = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // 37 sets the level, 6 the handler and 56 the view model; all three return true, and any
        // other id returns false.
        switch (variableId) {
            case 37:
                // A null Integer throws a NullPointerException when it is unboxed into
                // setVolumeLevel's int parameter.
                this.setVolumeLevel((Integer) value);
                break;
            case 6:
                this.setEventHandler((PhilipsBluetoothVolumeActivity.VolumeHandler) value);
                break;
            case 56:
                this.setViewModel((PhilipsBluetoothLockVolumelViewModel) value);
                break;
            default:
                return false;
        }
        return true;
    }

    private boolean onChangeViewModelState(LayoutTitleBarBinding state, int fieldId) {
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

    @Override
    public void setVolumeLevel(int level) {
        this.volumeLevel = level;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setEventHandler(PhilipsBluetoothVolumeActivity.VolumeHandler volumeHandler) {
        // onClick reads the handler at click time, so a new handler works without a rebind;
        // executeBindings never tests bit 4.
        this.clickHandler = volumeHandler;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(PhilipsBluetoothLockVolumelViewModel viewModel) {
        // Only stores the reference: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings does not read it.
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(int viewId, View view) {
        // If the handler is null, a click does nothing.
        switch (viewId) {
            case 1:
                PhilipsBluetoothVolumeActivity.VolumeHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.setVolumeLow();
                }
                break;
            case 2:
                PhilipsBluetoothVolumeActivity.VolumeHandler handler2 = this.clickHandler;
                if (handler2 != null) {
                    handler2.setVolumeMedium();
                }
                break;
            case 3:
                PhilipsBluetoothVolumeActivity.VolumeHandler handler3 = this.clickHandler;
                if (handler3 != null) {
                    handler3.setVolumeHigh();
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
        int theVolumeLevel = this.volumeLevel;
        boolean volumeLow = false;
        boolean volumeMid = false;
        boolean volumeHigh = false;
        // Because + binds before &, this tests dirtyFlags & 18, so the checks are recomputed when
        // the level changes or on a full invalidation.
        if ((dirtyFlags & 2L + 16L) != 0) {
            // Level 0 checks disableCheckBox, 1 checks resetCheckBox and 2 checks enableCheckBox.
            // Any other value, such as 3, leaves all three unchecked.
            volumeHigh = theVolumeLevel == 2;
            volumeMid = theVolumeLevel == 1;
            volumeLow = theVolumeLevel == 0;
        }
        if ((dirtyFlags & 2L + 16L) != 0) {
            CompoundButtonBindingAdapter.setCheckedSafely(this.disableCheckBox, volumeLow);
            CompoundButtonBindingAdapter.setCheckedSafely(this.enableCheckBox, volumeHigh);
            CompoundButtonBindingAdapter.setCheckedSafely(this.resetCheckBox, volumeMid);
        }
        // Listeners are wired only on a full invalidation: disableCheckBox to id 1 (low),
        // enableCheckBox to id 3 (high) and resetCheckBox to id 2 (medium).
        if ((dirtyFlags & 16L) != 0) {
            this.disableCheckBox.setOnClickListener(this.onMuteClick);
            this.enableCheckBox.setOnClickListener(this.onVolumeClick);
            this.resetCheckBox.setOnClickListener(this.onAutoClick);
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
            // Replaces all bits with 16, which passes both the 18 and the 16 tests, so checks and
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
                return this.onChangeViewModelState((LayoutTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }
}
