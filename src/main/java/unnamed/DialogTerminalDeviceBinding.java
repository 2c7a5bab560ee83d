/*
 * Holds the new-terminal dialog's six text views, fixed by the constructor, and four string
 * variables. Each variable has an abstract setter left to a subclass and a getter that returns its
 * protected field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the new-terminal dialog: device, login time, location and address, confirm and cancel.
 */
public abstract class DialogTerminalDeviceBinding extends ViewDataBinding {

    @NonNull
    public final TextView deviceNameText;
    @NonNull
    public final TextView loginTimeText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView ipAddressText;
    /**
     * The cancel and confirm buttons are plain text views; this class attaches no click handling
     * to them.
     */
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView confirmView;

    /**
     * These four fields back the getters and stay null until assigned; the getters return them as
     * is and never read the text views.
     */
    protected String mDeviceName;
    protected String mLoginTime;
    protected String mLocation;
    protected String mIpAddress;

    /**
     * The view arguments arrive in the same order as the fields. Because all six are text views,
     * swapping two of them still compiles but fills the wrong field.
     */
    protected DialogTerminalDeviceBinding(Object bindingComponent, View root, int localFieldCount, TextView deviceNameText, TextView loginTimeText, TextView locationText, TextView ipAddressText, TextView cancelView, TextView confirmView) {
        super(bindingComponent, root, localFieldCount);
        this.deviceNameText = deviceNameText;
        this.loginTimeText = loginTimeText;
        this.locationText = locationText;
        this.ipAddressText = ipAddressText;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    public abstract void setDeviceName(@Nullable String deviceName);

    @Nullable
    public String getDeviceName() {
        return mDeviceName;
    }

    public abstract void setLoginTime(@Nullable String loginTime);

    @Nullable
    public String getLoginTime() {
        return mLoginTime;
    }

    public abstract void setLocation(@Nullable String location);

    @Nullable
    public String getLocation() {
        return mLocation;
    }

    public abstract void setIpAddress(@Nullable String ipAddress);

    @Nullable
    public String getIpAddress() {
        return mIpAddress;
    }
}
