/*
 * Data-binding holder for the cycle-password screen. It holds a title bar, a password input,
 * cancel and confirm buttons, cycle and time sections each with an option layout, and nine label
 * text views. It declares three bindable variables: a click handler type nested in
 * PhilipsMqttCyclePwdActivity, the password string and an MqttCyclePwdViewModel. setPassword is
 * left abstract for a subclass to implement, and the constructor only stores the views and passes
 * the binding component, root and field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.activity.device.password.PhilipsMqttCyclePwdActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.MqttCyclePwdViewModel;

public abstract class MqttCyclePwdBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout cycleLayout;

  @NonNull
  public final RelativeLayout cycleOptionLayout;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final RelativeLayout timeOptionLayout;

  @NonNull
  public final LayoutTitleBarBinding toolbar;

  /**
   * Bindable click handler of the handler type nested in the activity; it is not assigned in this
   * class.
   */
  @Bindable
  public PhilipsMqttCyclePwdActivity.PwdClickHandler mListener;

  /**
   * Bindable password string; this class declares only setPassword for it.
   */
  @Bindable
  public String mPassword;

  @Bindable
  public MqttCyclePwdViewModel mViewModel;

  /**
   * The parameter order (buttons, input, toolbar, cycle layouts, time layouts, then labels one to
   * nine) differs from the field order, so callers must pass the views in exactly this order.
   */
  public MqttCyclePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, EditText passwordInput,
      LayoutTitleBarBinding toolbar, LinearLayout cycleLayout, RelativeLayout cycleOptionLayout,
      LinearLayout timeLayout, RelativeLayout timeOptionLayout, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
      TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.passwordInput = passwordInput;
    this.toolbar = toolbar;
    this.cycleLayout = cycleLayout;
    this.cycleOptionLayout = cycleOptionLayout;
    this.timeLayout = timeLayout;
    this.timeOptionLayout = timeOptionLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
  }

  /**
   * Abstract setter for the password variable; how the value reaches the layout depends on the
   * implementing subclass.
   */
  public abstract void setPassword(@Nullable String password);
}
