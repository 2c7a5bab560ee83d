/*
 * Exposes the back icon, a layout around the network-name field, the network-name and password
 * fields with their dropdown and toggle icons, the next button, and the AddApDeviceViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.ap.AddApDeviceViewModel;

/**
 * Binding of the Wi-Fi step of access-point pairing: network name and password go two-way into the view model's ssid and password.
 */
public abstract class ApStep5Binding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout ssidLayout;
    @NonNull
    public final EditText etSsid;
    @NonNull
    public final ImageView ivSsidDropdown;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivPasswordToggle;
    @NonNull
    public final Button btnNext;

    /**
     * Set through the subclass's setViewModel and read by getViewModel, which returns null before
     * the first set.
     */
    protected AddApDeviceViewModel mViewModel;

    /**
     * Views are stored exactly as passed, in parameter order, after ViewDataBinding receives the
     * root and localFieldCount.
     */
    protected ApStep5Binding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, LinearLayout ssidLayout, EditText etSsid, ImageView ivSsidDropdown, EditText etPassword, ImageView ivPasswordToggle, Button btnNext) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ssidLayout = ssidLayout;
        this.etSsid = etSsid;
        this.ivSsidDropdown = ivSsidDropdown;
        this.etPassword = etPassword;
        this.ivPasswordToggle = ivPasswordToggle;
        this.btnNext = btnNext;
    }

    public abstract void setViewModel(@Nullable AddApDeviceViewModel viewModel);

    /**
     * Nullable since the field stays null until setViewModel runs.
     */
    @Nullable
    public AddApDeviceViewModel getViewModel() {
        return mViewModel;
    }
}
