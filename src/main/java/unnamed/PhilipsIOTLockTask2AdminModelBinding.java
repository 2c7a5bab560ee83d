/*
 * Holds the views of the admin-mode step of pairing an IoT lock: title bar, a check box, a
 * forgot-password text and a next button. With no bound variables, the check box's state lives
 * only in the CheckBox view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the IoT-lock admin-mode step: the confirmation check box, forgot-password and next.
 */
public abstract class PhilipsIOTLockTask2AdminModelBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final CheckBox agreementCheckBox;
    @NonNull
    public final TextView forgetPasswordButton;
    @NonNull
    public final Button nextButton;


    /**
     * ViewDataBinding takes component, root and field count; the three views and the title bar are
     * then kept as they are.
     */
    protected PhilipsIOTLockTask2AdminModelBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, CheckBox agreementCheckBox, TextView forgetPasswordButton, Button nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.agreementCheckBox = agreementCheckBox;
        this.forgetPasswordButton = forgetPasswordButton;
        this.nextButton = nextButton;
    }
}
