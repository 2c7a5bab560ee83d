/*
 * Declares an abstract binding base that holds the views of an account-cancellation screen as
 * final fields, plus an enabled flag. A concrete binding passes the views to the constructor in
 * its argument order and implements setEnabled. isEnabled returns the protected enabled field,
 * which this class never writes, so only a subclass can change it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the first account-cancellation step: the conditions and the button, enabled after the wait.
 */
public abstract class CancellationOneBinding extends ViewDataBinding {

    @NonNull
    public final Button cancellationButton;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView tvAccountNotLose;
    @NonNull
    public final TextView tvAccountSafe;
    @NonNull
    public final TextView tvCompliancePhone;
    @NonNull
    public final TextView tvDeviceDelete;
    @NonNull
    public final TextView tvNoDispute;
    @NonNull
    public final TextView tvOne;
    @NonNull
    public final TextView tvPermissionRelease;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvUnbindDevice;
    @NonNull
    public final TextView tvUnbindWithOther;

    /**
     * Protected so a subclass's setEnabled can store it; until then it reads false.
     */
    protected boolean enabled;

    protected CancellationOneBinding(Object bindingComponent, View root, int localFieldCount, Button cancellationButton, LayoutTitleBarBinding titleBar, TextView tvAccountNotLose, TextView tvAccountSafe, TextView tvCompliancePhone, TextView tvDeviceDelete, TextView tvNoDispute, TextView tvOne, TextView tvPermissionRelease, TextView tvPhone, TextView tvUnbindDevice, TextView tvUnbindWithOther) {
        // localFieldCount is passed on so the base can track that many observable fields.
        super(bindingComponent, root, localFieldCount);
        this.cancellationButton = cancellationButton;
        this.titleBar = titleBar;
        this.tvAccountNotLose = tvAccountNotLose;
        this.tvAccountSafe = tvAccountSafe;
        this.tvCompliancePhone = tvCompliancePhone;
        this.tvDeviceDelete = tvDeviceDelete;
        this.tvNoDispute = tvNoDispute;
        this.tvOne = tvOne;
        this.tvPermissionRelease = tvPermissionRelease;
        this.tvPhone = tvPhone;
        this.tvUnbindDevice = tvUnbindDevice;
        this.tvUnbindWithOther = tvUnbindWithOther;
    }

    /**
     * Has no body here; the concrete binding supplies it.
     */
    public abstract void setEnabled(boolean enabled);

    public boolean isEnabled() {
        return enabled;
    }
}
