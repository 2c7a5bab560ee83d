/*
 * Holds the views of a connection step with two layouts under the included title bar: one with a
 * progress bar and a countdown text, and one with a restart button. A generated subclass passes
 * them in and implements setViewModel. Which layout shows is not decided in this class.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the Wi-Fi+Bluetooth connect step: progress and countdown while connecting, the restart button after a failure.
 */
public abstract class ActivityPhilipsWifiBleThreeConnectBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final LinearLayout connectingLayout;
    @NonNull
    public final ProgressBar connectProgress;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final LinearLayout connectFailLayout;
    @NonNull
    public final Button restartButton;

    protected Object mViewModel;

    protected ActivityPhilipsWifiBleThreeConnectBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, LinearLayout connectingLayout, ProgressBar connectProgress, TextView countdownText, LinearLayout connectFailLayout, Button restartButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.connectingLayout = connectingLayout;
        this.connectProgress = connectProgress;
        this.countdownText = countdownText;
        this.connectFailLayout = connectFailLayout;
        this.restartButton = restartButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }
}
