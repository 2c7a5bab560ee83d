/*
 * Holds the views of the Wi-Fi step of pairing an IoT lock: title bar, a network name field with
 * an arrow image, a password field with a toggle image, and a next button. Its bound values are
 * the view model and the two strings, each set through an abstract setter and read back through a
 * getter.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the IoT-lock Wi-Fi step: the network name and password, both two-way into wifiSsid and wifiPassword.
 */
public abstract class PhilipsIOTLockTask1WifiInfoBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final EditText wifiNameEdit;
    @NonNull
    public final ImageView wifiArrow;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final Button nextButton;

    protected Object mViewModel;
    protected String mWifiSsid;
    /**
     * Both strings start null, so getWifiSsid and getWifiPassword return null before anything is
     * assigned.
     */
    protected String mWifiPassword;

    /**
     * Only views are passed in; the bound strings are not constructor arguments.
     */
    protected PhilipsIOTLockTask1WifiInfoBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, EditText wifiNameEdit, ImageView wifiArrow, EditText passwordEdit, ImageView passwordToggle, Button nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.wifiNameEdit = wifiNameEdit;
        this.wifiArrow = wifiArrow;
        this.passwordEdit = passwordEdit;
        this.passwordToggle = passwordToggle;
        this.nextButton = nextButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setWifiSsid(@Nullable String wifiSsid);

    @Nullable
    public String getWifiSsid() {
        return mWifiSsid;
    }

    public abstract void setWifiPassword(@Nullable String wifiPassword);

    @Nullable
    public String getWifiPassword() {
        return mWifiPassword;
    }
}
