/*
 * Gives typed access to the back icon, progress bar and countdown text; the subclass builds it
 * with views already looked up, and nothing here updates them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the access-point scan page: progress and countdown.
 */
public abstract class ApAddStep2ScanDeviceApBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final TextView tvCountdown;


    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observed-field tracking
     * from it.
     */
    protected ApAddStep2ScanDeviceApBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, ProgressBar progressView, TextView tvCountdown) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.progressView = progressView;
        this.tvCountdown = tvCountdown;
    }
}
