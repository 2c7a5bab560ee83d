/*
 * Abstract holder of the form's seven views, which the constructor stores as the concrete binding
 * found them. The view model has its own type, so its getter needs no cast. The model goes in
 * through the abstract setter, which the concrete binding implements.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothCyclePasswordAddViewModel;

/**
 * Binding of the add-cycle-password screen: the password (two-way into the view model's password), the time and week rows.
 */
public abstract class ActivityPhilipsBluetoothCyclePasswordAddBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final Button btnGenerate;
    @NonNull
    public final RelativeLayout startTimeLayout;
    @NonNull
    public final RelativeLayout endTimeLayout;
    @NonNull
    public final RelativeLayout weekLayout;
    @NonNull
    public final Button btnConfirm;

    /**
     * Null until the concrete setter stores a model, so getViewModel may return null.
     */
    protected PhilipsBluetoothCyclePasswordAddViewModel mViewModel;

    protected ActivityPhilipsBluetoothCyclePasswordAddBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, EditText passwordInput, Button btnGenerate, RelativeLayout startTimeLayout, RelativeLayout endTimeLayout, RelativeLayout weekLayout, Button btnConfirm) {
        // Only the field count goes to the base class; the views are kept as given and are not
        // looked up again.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.passwordInput = passwordInput;
        this.btnGenerate = btnGenerate;
        this.startTimeLayout = startTimeLayout;
        this.endTimeLayout = endTimeLayout;
        this.weekLayout = weekLayout;
        this.btnConfirm = btnConfirm;
    }

    public abstract void setViewModel(@Nullable PhilipsBluetoothCyclePasswordAddViewModel viewModel);

    @Nullable
    public PhilipsBluetoothCyclePasswordAddViewModel getViewModel() {
        return mViewModel;
    }
}
