/*
 * Holds the views of a scanning step under the included title bar: a scan image, a RecyclerView of
 * found devices, a no-device layout with a tip text, and a rescan button. A generated subclass
 * passes the views in and implements setViewModel, whose value getViewModel returns.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the Wi-Fi+Bluetooth scan step: the scanning picture, the found locks or the no-device hint, and rescan.
 */
public abstract class ActivityPhilipsWifiBleTwoScanBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView scanImage;
    /**
     * Only the view is held; no adapter is attached in this class.
     */
    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final LinearLayout noDeviceLayout;
    @NonNull
    public final TextView noDeviceTip;
    @NonNull
    public final Button rescanButton;

    protected Object mViewModel;

    /**
     * localFieldCount is forwarded to ViewDataBinding, which uses it to size the slots for
     * observed fields.
     */
    protected ActivityPhilipsWifiBleTwoScanBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, ImageView scanImage, RecyclerView deviceList, LinearLayout noDeviceLayout, TextView noDeviceTip, Button rescanButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.scanImage = scanImage;
        this.deviceList = deviceList;
        this.noDeviceLayout = noDeviceLayout;
        this.noDeviceTip = noDeviceTip;
        this.rescanButton = rescanButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }
}
