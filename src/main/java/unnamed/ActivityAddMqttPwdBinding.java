/*
 * Abstract holder of the form's views; the constructor only stores what the concrete binding
 * found. The abstract setters let that binding store the view model and the handler and schedule a
 * rebind. The getters return the last value given, or null before any.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.password.PhilipsAddMqttPwdActivity.PwdEventHandler;

/**
 * Binding of the add-password screen of a Wi-Fi lock: password, confirmation, a show/hide toggle and submit; taps go to the handler.
 */
public abstract class ActivityAddMqttPwdBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final EditText confirmPasswordEdit;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final Button submitButton;

    /**
     * Typed as Object, so the getter returns it uncast and a caller must cast it to use it.
     */
    protected Object mViewModel;
    protected PwdEventHandler mClickHandler;

    protected ActivityAddMqttPwdBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, EditText passwordEdit, EditText confirmPasswordEdit, ImageView passwordToggle, Button submitButton) {
        // Only the observable-field count goes to the base class; the views are kept exactly as
        // the concrete binding passed them.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.passwordToggle = passwordToggle;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setClickHandler(@Nullable PwdEventHandler clickHandler);

    @Nullable
    public PwdEventHandler getClickHandler() {
        return mClickHandler;
    }
}
