/*
 * Exposes the close icon, password field, visibility toggle, forgot-password link and next button,
 * plus the AddApDeviceViewModel set through the subclass's setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.ap.AddApDeviceViewModel;

/**
 * Binding of the admin-password step of access-point pairing: the password goes two-way into the view model's adminPassword.
 */
public abstract class ApAddStep3InputAdminPwdBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivPasswordVisibility;
    @NonNull
    public final TextView tvForgotPassword;
    @NonNull
    public final Button btnNext;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it, null until one is set.
     */
    protected AddApDeviceViewModel mViewModel;

    /**
     * The views arrive already found and are only stored; localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    protected ApAddStep3InputAdminPwdBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, EditText etPassword, ImageView ivPasswordVisibility, TextView tvForgotPassword, Button btnNext) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.etPassword = etPassword;
        this.ivPasswordVisibility = ivPasswordVisibility;
        this.tvForgotPassword = tvForgotPassword;
        this.btnNext = btnNext;
    }

    public abstract void setViewModel(@Nullable AddApDeviceViewModel viewModel);

    /**
     * Nullable because nothing sets mViewModel until setViewModel is called.
     */
    @Nullable
    public AddApDeviceViewModel getViewModel() {
        return mViewModel;
    }
}
