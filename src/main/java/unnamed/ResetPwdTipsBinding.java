/*
 * Holds the back image, the confirm check box and the next button of the reset-admin-password tips
 * layout for callers, and leaves finding and rebinding them to the concrete binding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the reset-admin-password tips: next is enabled once the user confirms.
 */
public abstract class ResetPwdTipsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final CheckBox cbConfirm;
    @NonNull
    public final Button btnNext;


    /**
     * localFieldCount is the number of observable slots the base class tracks; the concrete
     * binding passes 1.
     */
    protected ResetPwdTipsBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, CheckBox cbConfirm, Button btnNext) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.cbConfirm = cbConfirm;
        this.btnNext = btnNext;
    }
}
