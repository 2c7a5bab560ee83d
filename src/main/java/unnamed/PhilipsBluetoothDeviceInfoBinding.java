/*
 * Data binding for a Bluetooth lock info screen. It copies LiveData values from the view model
 * into text views and image visibilities and routes two click targets to the update handler.
 * Changes are tracked as bits in mDirtyFlags: each observed LiveData has a local field id whose
 * change sets one bit, setViewModel sets 256, setHandlers 128 and invalidateAll 512.
 * executeBindings takes and clears the bits under the lock, then re-reads, re-registers and
 * applies only the values whose mask matches; the included title bar is rebound last. The field
 * ids used in executeBindings must match the cases in onFieldChange, which send each id to the
 * method that sets its bit.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothDeviceInfoActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothDeviceInfoViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.ServerBleDevice;

public class PhilipsBluetoothDeviceInfoBinding extends DeviceInfoBinding implements ClickCallback.ClickHandler {

    /**
     * Marks the title bar layout as included inside slot 1, with its own binding placed in slot 11
     * of the 16-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to slots 12 to 15, so mapBindings can still
     * hand them to the parent constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public final ConstraintLayout mboundView1;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    /**
     * One bit per pending change: 1, 4, 8, 16, 32 and 64 for local fields 0 and 2 to 6, 2 for the
     * title bar, 128 for the handler, 256 for the view model and 512 for a full rebind.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[]{"layout_title_bar"}, new int[]{11}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_device_name, 12);
        sViewsWithIds.put(R.id.rl_device_model, 13);
        sViewsWithIds.put(R.id.rl_device_sn, 14);
        sViewsWithIds.put(R.id.tv_copy, 15);
    }

    public PhilipsBluetoothDeviceInfoBinding(DataBindingComponent dataBindingComponent, View view) {
        // Collects all 16 views from the inflated layout by slot and passes them to the array
        // constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    public PhilipsBluetoothDeviceInfoBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 7 given to the parent is the number of observed local fields, ids 0 to 6, handled in
        // onFieldChange. Array indexes decide which view fills which field, so the slot numbers
        // must agree with sIncludes and sViewsWithIds.
        super(dataBindingComponent, view, 7, (LayoutTitleBarBinding) bindings[11], (ImageView) bindings[10], (ImageView) bindings[7], (ConstraintLayout) bindings[8], (RelativeLayout) bindings[13], (RelativeLayout) bindings[12], (RelativeLayout) bindings[14], (ConstraintLayout) bindings[5], (TextView) bindings[9], (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[4]);
        // invalidateAll at the end replaces this with 512, so the first executeBindings applies
        // every binding once.
        this.mDirtyFlags = -1L;
        setContainedBinding(this.titleBar);
        this.checkingImage.setTag(null);
        this.updatingImage.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = rootLayout;
        rootLayout.setTag(null);
        ConstraintLayout titleBarContainer = (ConstraintLayout) bindings[1];
        this.mboundView1 = titleBarContainer;
        titleBarContainer.setTag(null);
        this.frontPanelUpgradeLayout.setTag(null);
        this.softwareUpgradeLayout.setTag(null);
        this.tvSoftwareUpgrade.setTag(null);
        this.versionTextView.setTag(null);
        this.nickNameTextView.setTag(null);
        this.tvFrontPanelUpgrade.setTag(null);
        this.deviceSnTextView.setTag(null);
        setRootTag(view);
        // Click id 2 belongs to mCallback1, set on the front panel upgrade layout, and id 1 to
        // mCallback2 on the software upgrade layout; onClick branches on these ids.
        this.mCallback1 = new ClickCallback(this, 2);
        this.mCallback2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    private boolean onChangeTitleBar(LayoutTitleBarBinding layoutTitleBarBinding, int propertyId) {
        // Only property id 0 counts as a change. Bit 2 is in none of the masks in executeBindings,
        // so a title bar change only triggers the closing executeBindingsOn call.
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included title bar so its LiveData bindings are observed too.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 6 takes the update handler and 56 the view model; any other id is reported
        // as not handled by returning false.
        if (6 == variableId) {
            setHandlers((PhilipsBluetoothDeviceInfoActivity.UpdateHandler) variable);
            return true;
        } else if (56 != variableId) {
            return false;
        } else {
            setViewModel((PhilipsBluetoothDeviceInfoViewModel) variable);
            return true;
        }
    }

    /**
     * Wired by onFieldChange to local field 3, which executeBindings registers as the model's
     * messageText; bit 8 selects the tvSoftwareUpgrade text update.
     */
    public final boolean onChangeModelNickname(MutableLiveData<String> observableValue, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Wired to local field 5, registered as the model's checking LiveData; bit 32 selects the
     * checking image visibility.
     */
    public final boolean onChangeModelSubtitle(MutableLiveData<Boolean> observableValue, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Wired to local field 2, the model's lockInfo; bit 4 selects the nickname and serial text
     * updates.
     */
    public final boolean onChangeModelLockInfo(MutableLiveData<BleLockInfo> observableValue, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Wired to local field 4, registered as titleText; bit 16 selects the tvFrontPanelUpgrade
     * text.
     */
    public final boolean onChangeModelSerial(MutableLiveData<String> observableValue, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Wired to local field 0, registered as the model's updating LiveData; bit 1 selects the
     * updating image visibility.
     */
    public final boolean onChangeModelOnline(MutableLiveData<Boolean> observableValue, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Wired to local field 6, registered as versionText; bit 64 selects the version text.
     */
    public final boolean onChangeModelStatus(MutableLiveData<String> observableValue, int propertyId) {
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 128 is in none of the masks in executeBindings because the handler is read only when a
     * click happens.
     */
    public void setHandlers(PhilipsBluetoothDeviceInfoActivity.UpdateHandler updateHandler) {
        this.updateHandler = updateHandler;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 256 is in every value mask, so a new view model makes each LiveData be read and
     * registered again.
     */
    public void setViewModel(PhilipsBluetoothDeviceInfoViewModel philipsBluetoothDeviceInfoViewModel) {
        this.viewModel = philipsBluetoothDeviceInfoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * A null handler turns either click into a no-op, so clicks before setHandlers do nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                PhilipsBluetoothDeviceInfoActivity.UpdateHandler handler = this.updateHandler;
                if (handler != null) {
                    handler.checkFrontPanelUpgrade();
                }
            }
        } else {
            PhilipsBluetoothDeviceInfoActivity.UpdateHandler handler = this.updateHandler;
            if (handler != null) {
                handler.checkSoftwareUpgrade();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change flagged while bindings run is kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PhilipsBluetoothDeviceInfoViewModel model = this.viewModel;
        int updatingVisibility;
        String titleText;
        String versionText;
        String deviceSN;
        String lockNickName;
        String messageText;
        int checkingVisibility;
        // 0x37d covers bits 1, 4, 8, 16, 32, 64, 256 and 512, which is every bit that leads to a
        // model read. The title bar and handler bits are left out.
        if ((0x37dL & dirtyFlags) != 0L) {
            long updatingFlags = dirtyFlags & 0x301L;
            // Defaults to 8 (View.GONE) so the checking image hides unless the checking value is
            // true.
            checkingVisibility = 8;
            if (updatingFlags != 0L) {
                LiveData<Boolean> updating;
                if (model != null) {
                    updating = model.updating;
                } else {
                    updating = null;
                }
                // Registering field 0 binds the current LiveData to onFieldChange. It is redone on
                // each pass so a replaced view model's LiveData takes over.
                updateLiveDataRegistration(0, updating);
                // safeUnbox turns a missing or null value into false, so the updating image shows
                // (0, View.VISIBLE) only for a true value and is otherwise 8 (View.GONE).
                boolean isUpdating = ViewDataBinding.safeUnbox(updating != null ? updating.getValue() : null);
                if (updatingFlags != 0L) {
                    dirtyFlags |= isUpdating ? 2048L : 1024L;
                }
                if (!isUpdating) {
                    updatingVisibility = 8;
                } else {
                    updatingVisibility = 0;
                }
            } else {
                updatingVisibility = 0;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                LiveData<BleLockInfo> lockInfo;
                if (model != null) {
                    lockInfo = model.lockInfo;
                } else {
                    lockInfo = null;
                }
                updateLiveDataRegistration(2, lockInfo);
                BleLockInfo info;
                if (lockInfo != null) {
                    info = lockInfo.getValue();
                } else {
                    info = null;
                }
                ServerBleDevice serverLockInfo;
                // Each level can be null; any null leaves nickname and serial null, and both text
                // views are then set to null.
                if (info != null) {
                    serverLockInfo = info.getServerLockInfo();
                } else {
                    serverLockInfo = null;
                }
                if (serverLockInfo != null) {
                    lockNickName = serverLockInfo.getLockNickName();
                    deviceSN = serverLockInfo.getDeviceSN();
                } else {
                    deviceSN = null;
                    lockNickName = null;
                }
            } else {
                deviceSN = null;
                lockNickName = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData<String> messageTextData;
                if (model != null) {
                    messageTextData = model.messageText;
                } else {
                    messageTextData = null;
                }
                updateLiveDataRegistration(3, messageTextData);
                if (messageTextData != null) {
                    messageText = messageTextData.getValue();
                } else {
                    messageText = null;
                }
            } else {
                messageText = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData<String> titleTextData;
                if (model != null) {
                    titleTextData = model.titleText;
                } else {
                    titleTextData = null;
                }
                updateLiveDataRegistration(4, titleTextData);
                if (titleTextData != null) {
                    titleText = titleTextData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            long checkingFlags = dirtyFlags & 0x320L;
            if (checkingFlags != 0L) {
                LiveData<Boolean> checking;
                if (model != null) {
                    checking = model.checking;
                } else {
                    checking = null;
                }
                updateLiveDataRegistration(5, checking);
                // Same unboxing rule as updating: null or false keeps visibility 8, and true
                // switches it to 0.
                boolean isChecking = ViewDataBinding.safeUnbox(checking != null ? checking.getValue() : null);
                if (checkingFlags != 0L) {
                    dirtyFlags |= isChecking ? 8192L : 4096L;
                }
                if (isChecking) {
                    checkingVisibility = 0;
                }
            } else {
                checkingVisibility = 0;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData<String> versionTextData;
                if (model != null) {
                    versionTextData = model.versionText;
                } else {
                    versionTextData = null;
                }
                updateLiveDataRegistration(6, versionTextData);
                if (versionTextData != null) {
                    versionText = versionTextData.getValue();
                } else {
                    versionText = null;
                }
            } else {
                versionText = null;
            }
        } else {
            versionText = null;
            updatingVisibility = 0;
            checkingVisibility = 0;
            messageText = null;
            lockNickName = null;
            deviceSN = null;
            titleText = null;
        }
        // Each view is touched only when its own mask matches, so one changed LiveData updates
        // only its own view.
        if ((0x320L & dirtyFlags) != 0L) {
            this.checkingImage.setVisibility(checkingVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            this.updatingImage.setVisibility(updatingVisibility);
        }
        // Click listeners are attached only on a full rebind (bit 512); they never change
        // afterwards.
        if ((0x200L & dirtyFlags) != 0L) {
            this.frontPanelUpgradeLayout.setOnClickListener(this.mCallback1);
            this.softwareUpgradeLayout.setOnClickListener(this.mCallback2);
        }
        if ((0x308L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvSoftwareUpgrade, messageText);
        }
        if ((0x340L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.versionTextView, versionText);
        }
        if ((0x304L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.nickNameTextView, lockNickName);
            TextViewBindingAdapter.setText(this.deviceSnTextView, deviceSN);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            TextViewBindingAdapter.setText(this.tvFrontPanelUpgrade, titleText);
        }
        // Runs last so the included title bar applies its own pending bindings on every pass.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true if this binding or the included title bar still has unapplied changes.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; 512 is in every mask, so the next pass reads every
            // value and attaches the listeners.
            this.mDirtyFlags = 512;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int propertyId) {
        // Local field ids follow the updateLiveDataRegistration calls, apart from id 1, which the
        // parent constructor is assumed to register for the title bar; ids outside 0 to 6 are
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeModelOnline((MutableLiveData) observable, propertyId);
            case 1:
                return onChangeTitleBar((LayoutTitleBarBinding) observable, propertyId);
            case 2:
                return onChangeModelLockInfo((MutableLiveData) observable, propertyId);
            case 3:
                return onChangeModelNickname((MutableLiveData) observable, propertyId);
            case 4:
                return onChangeModelSerial((MutableLiveData) observable, propertyId);
            case 5:
                return onChangeModelSubtitle((MutableLiveData) observable, propertyId);
            case 6:
                return onChangeModelStatus((MutableLiveData) observable, propertyId);
            default:
                return false;
        }
    }
}
