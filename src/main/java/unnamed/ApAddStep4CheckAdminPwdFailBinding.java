/*
 * Holds the close icon, tip text and retry button found by the subclass; the class only stores
 * them and has no view model or binding logic.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the admin-password-check failure page.
 */
public abstract class ApAddStep4CheckAdminPwdFailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final Button btnRetry;


    /**
     * localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected ApAddStep4CheckAdminPwdFailBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, TextView tipText, Button btnRetry) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.tipText = tipText;
        this.btnRetry = btnRetry;
    }
}
