/*
 * Holds the views of a form for a time-limited password under the included title bar: a text input
 * with a random-password button, start and end date and time views, and a confirm button. A
 * generated subclass supplies the views to the constructor and implements setViewModel.
 * getViewModel reads mViewModel back.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothTimePasswordAddViewModel;

/**
 * Binding of the add-time-password screen: the password (two-way into the view model's pwdText), start and end date and time.
 */
public abstract class ActivityPhilipsBluetoothTimePasswordAddBinding extends ViewDataBinding {

    /**
     * A nested binding for the included title layout, not a plain view, so its own fields are
     * reached through it.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final Button randomPasswordButton;
    @NonNull
    public final TextView startDateView;
    @NonNull
    public final TextView startTimeView;
    @NonNull
    public final TextView endDateView;
    @NonNull
    public final TextView endTimeView;
    @NonNull
    public final Button confirmButton;

    /**
     * Typed to the specific view model, unlike the Object-typed fields in the sibling bindings, so
     * callers reach its members without a cast. It stays null until a subclass assigns it.
     */
    protected PhilipsBluetoothTimePasswordAddViewModel mViewModel;

    protected ActivityPhilipsBluetoothTimePasswordAddBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, EditText passwordInput, Button randomPasswordButton, TextView startDateView, TextView startTimeView, TextView endDateView, TextView endTimeView, Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.passwordInput = passwordInput;
        this.randomPasswordButton = randomPasswordButton;
        this.startDateView = startDateView;
        this.startTimeView = startTimeView;
        this.endDateView = endDateView;
        this.endTimeView = endTimeView;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(@Nullable PhilipsBluetoothTimePasswordAddViewModel viewModel);

    @Nullable
    public PhilipsBluetoothTimePasswordAddViewModel getViewModel() {
        return mViewModel;
    }
}
