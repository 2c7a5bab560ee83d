/*
 * Holds the included title bar, a fingerprint image and a tip text. Its one view-model variable is
 * set through an abstract setter for a generated subclass and returned by getViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the add-fingerprint screen of a Bluetooth lock.
 */
public abstract class AddFingerprintBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView fingerprintImage;
    @NonNull
    public final TextView tipText;

    /**
     * Protected and assigned nowhere in this class, so getViewModel returns null until a subclass
     * sets it.
     */
    protected Object mViewModel;

    protected AddFingerprintBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, ImageView fingerprintImage, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.fingerprintImage = fingerprintImage;
        this.tipText = tipText;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }
}
