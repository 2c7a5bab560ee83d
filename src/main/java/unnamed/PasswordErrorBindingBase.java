/*
 * Keeps the dialog's six views as final fields: the confirm, retry and modify buttons, the
 * LinearLayout holding them, the title and the content text, each set once by the constructor. The
 * class is abstract, so a subclass supplies the binding logic.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the wrong-admin-password dialog of access-point pairing.
 */
public abstract class PasswordErrorBindingBase extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final Button btnRetry;
    @NonNull
    public final Button btnModify;
    @NonNull
    public final LinearLayout llButtons;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvContent;

    protected PasswordErrorBindingBase(Object bindingComponent, View root, int localFieldCount, Button btnConfirm, Button btnRetry, Button btnModify, LinearLayout llButtons, TextView title, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnRetry = btnRetry;
        this.btnModify = btnModify;
        this.llButtons = llButtons;
        this.title = title;
        this.tvContent = tvContent;
    }
}
