/*
 * Data-binding base for the volume screen, with three check boxes and an included title bar fixed
 * at construction. The view model and click handler are public fields, and the volume level has a
 * getter here and an abstract setter that a subclass supplies.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothVolumeActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothLockVolumelViewModel;

public abstract class VolumeActivityBinding extends ViewDataBinding {
    public final CheckBox enableCheckBox;
    public final CheckBox disableCheckBox;
    public final CheckBox resetCheckBox;
    public final LayoutTitleBarBinding includedLayout;
    public PhilipsBluetoothLockVolumelViewModel viewModel;
    public PhilipsBluetoothVolumeActivity.VolumeHandler clickHandler;
    /**
     * A primitive int, so it reads 0 until a level is assigned.
     */
    public int volumeLevel;

    public VolumeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CheckBox enableCheckBox, CheckBox disableCheckBox, CheckBox resetCheckBox, LayoutTitleBarBinding includedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableCheckBox = enableCheckBox;
        this.disableCheckBox = disableCheckBox;
        this.resetCheckBox = resetCheckBox;
        this.includedLayout = includedLayout;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    /**
     * Subclasses implement this, and because getVolumeLevel only reads the field, a level is
     * visible through the getter only once it is stored in volumeLevel.
     */
    public abstract void setVolumeLevel(int volumeLevel);
}
