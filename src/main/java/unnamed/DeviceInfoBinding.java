/*
 * Holds the views of a Bluetooth lock's device-information screen for a subclass to bind. These
 * are rows for name, model and serial, version and copy texts, and front-panel and software
 * upgrade layouts with their status images, all under an included title bar. Besides the views, it
 * keeps a view model and an update handler, which the getters return as stored and which are null
 * until set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothDeviceInfoActivity.UpdateHandler;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothDeviceInfoViewModel;

/**
 * Binding of the device information of a Bluetooth lock: name, model, serial, versions and the two upgrade rows.
 */
public abstract class DeviceInfoBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView checkingImage;
    @NonNull
    public final ImageView updatingImage;
    @NonNull
    public final ConstraintLayout frontPanelUpgradeLayout;
    @NonNull
    public final RelativeLayout rlDeviceModel;
    @NonNull
    public final RelativeLayout rlDeviceName;
    @NonNull
    public final RelativeLayout rlDeviceSn;
    @NonNull
    public final ConstraintLayout softwareUpgradeLayout;
    @NonNull
    public final TextView versionTextView;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView nickNameTextView;
    @NonNull
    public final TextView deviceSnTextView;
    @NonNull
    public final TextView tvFrontPanelUpgrade;
    @NonNull
    public final TextView tvSoftwareUpgrade;

    /**
     * Protected, so only subclasses and classes in this package write it; getViewModel returns it
     * unchanged.
     */
    protected PhilipsBluetoothDeviceInfoViewModel viewModel;
    /**
     * Same access as viewModel: null until a subclass or package class sets it, and returned
     * unchanged by getUpdateHandler.
     */
    protected UpdateHandler updateHandler;

    protected DeviceInfoBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, ImageView checkingImage, ImageView updatingImage, ConstraintLayout frontPanelUpgradeLayout, RelativeLayout rlDeviceModel, RelativeLayout rlDeviceName, RelativeLayout rlDeviceSn, ConstraintLayout softwareUpgradeLayout, TextView versionTextView, TextView tvCopy, TextView nickNameTextView, TextView deviceSnTextView, TextView tvFrontPanelUpgrade, TextView tvSoftwareUpgrade) {
        // localFieldCount tells the base class how many observed-field slots a subclass uses; the
        // views are stored in the order the subclass passes them.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.checkingImage = checkingImage;
        this.updatingImage = updatingImage;
        this.frontPanelUpgradeLayout = frontPanelUpgradeLayout;
        this.rlDeviceModel = rlDeviceModel;
        this.rlDeviceName = rlDeviceName;
        this.rlDeviceSn = rlDeviceSn;
        this.softwareUpgradeLayout = softwareUpgradeLayout;
        this.versionTextView = versionTextView;
        this.tvCopy = tvCopy;
        this.nickNameTextView = nickNameTextView;
        this.deviceSnTextView = deviceSnTextView;
        this.tvFrontPanelUpgrade = tvFrontPanelUpgrade;
        this.tvSoftwareUpgrade = tvSoftwareUpgrade;
    }

    public PhilipsBluetoothDeviceInfoViewModel getViewModel() {
        return viewModel;
    }

    public UpdateHandler getUpdateHandler() {
        return updateHandler;
    }
}
