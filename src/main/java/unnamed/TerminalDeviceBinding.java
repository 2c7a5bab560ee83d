/*
 * Holds the terminal device dialog's views for data binding and shows four strings in four text
 * views. Each setter stores its string, sets its bit in mDirtyFlags, notifies observers of that
 * property and requests a rebind. executeBindings takes and clears the bits under the object's
 * lock and writes all four texts. There is no included layout and no view-model variable, so no
 * nested binding is invalidated, run or given a lifecycle owner.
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
import com.philips.easykey.lock.R;

/**
 * Maps the views of dialog_terminal_device and runs its bindings.
 */
public class TerminalDeviceBinding extends DialogTerminalDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings only needs the id map below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_name_text, 1);
        sViewsWithIds.put(R.id.login_time_text, 2);
        sViewsWithIds.put(R.id.location_text, 3);
        sViewsWithIds.put(R.id.ip_address_text, 4);
        sViewsWithIds.put(R.id.cancel_view, 5);
        sViewsWithIds.put(R.id.confirm_view, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 device name, 0x2 login time, 0x4 location, 0x8 IP address, 0x10 invalidateAll,
     * 0x20 observed field change. Starting at -1 leaves everything pending.
     */
    private long mDirtyFlags = -1L;

    public TerminalDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six views at 1 to 6. The cancel and confirm views are
        // mapped as well but have no binding expressions here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TerminalDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // With no nested binding, only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 100 to 103 select the four strings. Any other id returns false, telling the caller
        // the variable is not part of this layout.
        if (100 == variableId) {
            // A non-String value fails the cast; null is stored and later passed to setText.
            setDeviceName((String) variable);
        } else if (101 == variableId) {
            setLoginTime((String) variable);
        } else if (102 == variableId) {
            setLocation((String) variable);
        } else if (103 == variableId) {
            setIpAddress((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDeviceName(@Nullable String deviceName) {
        this.mDeviceName = deviceName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setLoginTime(@Nullable String loginTime) {
        this.mLoginTime = loginTime;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setLocation(@Nullable String location) {
        this.mLocation = location;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setIpAddress(@Nullable String ipAddress) {
        this.mIpAddress = ipAddress;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Zeroing under the same lock as the read means a setter running during this pass
            // leaves new bits and triggers another pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deviceName = this.mDeviceName;
        String loginTime = this.mLoginTime;
        String location = this.mLocation;
        String ipAddress = this.mIpAddress;
        // Each block runs on any pending bit, so setting one string rewrites all four texts. For
        // example, setLocation alone sets 0x4 and still calls setText on the other three with
        // their stored values.
        if (dirtyFlags != 0) {
            this.deviceNameText.setText(deviceName);
        }
        if (dirtyFlags != 0) {
            this.loginTimeText.setText(loginTime);
        }
        if (dirtyFlags != 0) {
            this.locationText.setText(location);
        }
        if (dirtyFlags != 0) {
            this.ipAddressText.setText(ipAddress);
        }
    }
}
