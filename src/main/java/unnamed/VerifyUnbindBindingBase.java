/*
 * Abstract data-binding base for the third-party verification screen used when cancelling an
 * account. It holds one button, the included title bar's binding and three text views. It has no
 * binding variables, so the constructor only stores what the caller mapped.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the third-party verification of account cancellation.
 */
public abstract class VerifyUnbindBindingBase extends ViewDataBinding {

    @NonNull
    public final Button wechatLoginButton;
    /**
     * This is the binding of an included layout, reached through its own fields.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView tvThirdVerification;
    @NonNull
    public final TextView tvVerificationToUnbind;
    @NonNull
    public final TextView tvWechat;

    /**
     * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
     * the views. The three TextView arguments are positional, so their order decides which field
     * gets which view.
     */
    protected VerifyUnbindBindingBase(Object bindingComponent, View root, int localFieldCount, Button wechatLoginButton, LayoutTitleBarBinding titleBar, TextView tvThirdVerification, TextView tvVerificationToUnbind, TextView tvWechat) {
        super(bindingComponent, root, localFieldCount);
        this.wechatLoginButton = wechatLoginButton;
        this.titleBar = titleBar;
        this.tvThirdVerification = tvThirdVerification;
        this.tvVerificationToUnbind = tvVerificationToUnbind;
        this.tvWechat = tvWechat;
    }
}
