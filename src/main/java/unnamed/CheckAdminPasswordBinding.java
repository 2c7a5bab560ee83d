/*
 * Holds the views of the admin-password check and its two bound variables, the view model and the
 * typed password. The abstract setters are left to a concrete binding; the getters only return
 * what that binding stored in mViewModel and mInputPassword.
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

/**
 * Binding of the admin-password check: the password field (two-way into inputPassword), its show/hide toggle, the forgot link and confirm.
 */
public abstract class CheckAdminPasswordBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    /**
     * Typing here reaches mInputPassword only through the concrete binding's two-way binding code.
     */
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final TextView forgotPassword;
    @NonNull
    public final Button confirm;

    protected Object mViewModel;
    /**
     * Null until the concrete binding stores a value, so callers of getInputPassword must handle
     * null.
     */
    protected String mInputPassword;

    protected CheckAdminPasswordBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, EditText passwordInput, ImageView passwordToggle, TextView forgotPassword, Button confirm) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
        this.forgotPassword = forgotPassword;
        this.confirm = confirm;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    /**
     * The concrete binding is expected to store the value and push it into passwordInput.
     */
    public abstract void setInputPassword(@Nullable String inputPassword);

    @Nullable
    public String getInputPassword() {
        return mInputPassword;
    }
}
