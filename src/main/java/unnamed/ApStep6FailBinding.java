/*
 * Holds the retry button, title bar with its title text, back icon, an operating-tip image and tip
 * text for the failure page; there is no view model and no binding logic.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the Wi-Fi-check failure page of access-point pairing.
 */
public abstract class ApStep6FailBinding extends ViewDataBinding {

    @NonNull
    public final Button btnRetry;
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOperatingTip;
    @NonNull
    public final TextView tvTask1Tip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Unlike the other pairing bindings, the button comes first in the argument list, so
     * subclasses must pass views in this order.
     */
    protected ApStep6FailBinding(Object bindingComponent, View root, int localFieldCount, Button btnRetry, ConstraintLayout clTitle, ImageView ivBack, ImageView ivOperatingTip, TextView tvTask1Tip, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnRetry = btnRetry;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivOperatingTip = ivOperatingTip;
        this.tvTask1Tip = tvTask1Tip;
        this.tvTitle = tvTitle;
    }
}
