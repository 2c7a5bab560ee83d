/*
 * Data-binding base for the lock model screen. Two check boxes and an included title bar are fixed
 * at construction, while the view model and click handler are public fields with no setters
 * declared here, so callers assign them directly.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothLockModelActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothLockModelViewModel;

public abstract class LockModelActivityBinding extends ViewDataBinding {
    public final CheckBox enableCheckBox;
    public final CheckBox disableCheckBox;
    /**
     * A binding for the included title bar layout rather than a plain view, so the title bar's own
     * views are reached through it.
     */
    public final LayoutTitleBarBinding includedLayout;
    public PhilipsBluetoothLockModelViewModel viewModel;
    public PhilipsBluetoothLockModelActivity.PhilipsBluetoothLockModelClickHandler clickHandler;

    public LockModelActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CheckBox enableCheckBox, CheckBox disableCheckBox, LayoutTitleBarBinding includedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableCheckBox = enableCheckBox;
        this.disableCheckBox = disableCheckBox;
        this.includedLayout = includedLayout;
    }

}
