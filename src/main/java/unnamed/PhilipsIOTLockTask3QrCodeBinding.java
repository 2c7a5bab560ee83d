/*
 * Holds the views of the QR-code step of pairing an IoT lock: title bar, the code image, a
 * progress bar, two text buttons and outOfAdminButton. The view model and a loading flag are its
 * bound values, set through abstract setters and read back through getters.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the IoT-lock QR-code step: the code to show the lock and, while it waits, a progress line.
 */
public abstract class PhilipsIOTLockTask3QrCodeBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView detailButton;
    @NonNull
    public final TextView wifiSettingsButton;
    @NonNull
    public final Button outOfAdminButton;

    protected Object mViewModel;
    /**
     * False by default, so isLoading reports idle until the flag is assigned.
     */
    protected boolean mLoading;

    /**
     * The argument order matches the field order: image, then progress bar, then the two text
     * buttons, then the button.
     */
    protected PhilipsIOTLockTask3QrCodeBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, ImageView qrCodeImage, ProgressBar loadingBar, TextView detailButton, TextView wifiSettingsButton, Button outOfAdminButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.qrCodeImage = qrCodeImage;
        this.loadingBar = loadingBar;
        this.detailButton = detailButton;
        this.wifiSettingsButton = wifiSettingsButton;
        this.outOfAdminButton = outOfAdminButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setLoading(boolean loading);

    public boolean isLoading() {
        return mLoading;
    }
}
