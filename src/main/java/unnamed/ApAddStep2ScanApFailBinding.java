/*
 * Holds the close icon, tip text and retry button of its layout; the constructor only stores the
 * views it is given and passes the observed-field count to ViewDataBinding.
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
 * Binding of the access-point-not-found page.
 */
public abstract class ApAddStep2ScanApFailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final Button btnRetry;


    protected ApAddStep2ScanApFailBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, TextView tipText, Button btnRetry) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.tipText = tipText;
        this.btnRetry = btnRetry;
    }
}
