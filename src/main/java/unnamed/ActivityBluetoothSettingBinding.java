/*
 * Holds direct references to the views of a Bluetooth settings screen, plus the view model and
 * click handler its bindings read. The constructor passes the root and local field count to
 * ViewDataBinding, then stores each supplied view in a final field, so the view references never
 * change after construction.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothSettingActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothSettingViewModel;

public abstract class ActivityBluetoothSettingBinding extends ViewDataBinding {
  /**
   * Not set by the constructor, so it stays null until assigned and any code that reads it must
   * allow for that.
   */
  public PhilipsBluetoothSettingViewModel mViewModel;

  public PhilipsBluetoothSettingActivity.SettingClickHandler mClickHandler;

  public final Button btnStartTest;

  /**
   * Binding of an included title bar layout rather than a single view; its own views are reached
   * through it.
   */
  public final LayoutTitleBarBinding includeTitle;

  public final TextView tvBluetoothName;

  public final ImageView imgBluetoothSignal;

  public final RelativeLayout rlBalance;

  public final RelativeLayout rlAdjustment;

  public final RelativeLayout rlPlaybackVolume;

  public final RelativeLayout rlInteractionVolume;

  public final RelativeLayout rlBluetoothName;

  public final TextView tvAdjustmentValue;

  public final TextView tvPlaybackVolumeValue;

  public final TextView tvInteractionVolumeValue;

  /**
   * Arguments are positional and several share a type, so swapping two RelativeLayouts or
   * TextViews still compiles but binds the wrong views.
   */
  public ActivityBluetoothSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStartTest, LayoutTitleBarBinding includeTitle, TextView tvBluetoothName,
      ImageView imgBluetoothSignal, RelativeLayout rlBalance, RelativeLayout rlAdjustment,
      RelativeLayout rlPlaybackVolume, RelativeLayout rlInteractionVolume,
      RelativeLayout rlBluetoothName, TextView tvAdjustmentValue, TextView tvPlaybackVolumeValue,
      TextView tvInteractionVolumeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartTest = btnStartTest;
    this.includeTitle = includeTitle;
    this.tvBluetoothName = tvBluetoothName;
    this.imgBluetoothSignal = imgBluetoothSignal;
    this.rlBalance = rlBalance;
    this.rlAdjustment = rlAdjustment;
    this.rlPlaybackVolume = rlPlaybackVolume;
    this.rlInteractionVolume = rlInteractionVolume;
    this.rlBluetoothName = rlBluetoothName;
    this.tvAdjustmentValue = tvAdjustmentValue;
    this.tvPlaybackVolumeValue = tvPlaybackVolumeValue;
    this.tvInteractionVolumeValue = tvInteractionVolumeValue;
  }
}
