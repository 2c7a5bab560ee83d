/*
 * Holds the close icon, progress bar, countdown text and three icon-and-text pairs for the check's
 * steps, plus an untyped view model.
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
 * Binding of the admin-password check of access-point pairing: three steps, progress and countdown.
 */
public abstract class ApAddStep4CheckAdminPwdBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final TextView tvCountdown;
    /**
     * ivStep1 to ivStep3 pair with tvStep1 to tvStep3 in the same order as the constructor
     * arguments.
     */
    @NonNull
    public final ImageView ivStep1;
    @NonNull
    public final TextView tvStep1;
    @NonNull
    public final ImageView ivStep2;
    @NonNull
    public final TextView tvStep2;
    @NonNull
    public final ImageView ivStep3;
    @NonNull
    public final TextView tvStep3;

    /**
     * Typed as Object, so any model can be set; callers reading getViewModel must cast it.
     */
    protected Object mViewModel;

    /**
     * Stores the nine views in argument order; swapping two arguments would tie one step's icon to
     * another step's text.
     */
    protected ApAddStep4CheckAdminPwdBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, ProgressBar progressView, TextView tvCountdown, ImageView ivStep1, TextView tvStep1, ImageView ivStep2, TextView tvStep2, ImageView ivStep3, TextView tvStep3) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.progressView = progressView;
        this.tvCountdown = tvCountdown;
        this.ivStep1 = ivStep1;
        this.tvStep1 = tvStep1;
        this.ivStep2 = ivStep2;
        this.tvStep2 = tvStep2;
        this.ivStep3 = ivStep3;
        this.tvStep3 = tvStep3;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    /**
     * Null until setViewModel stores a model.
     */
    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }
}
