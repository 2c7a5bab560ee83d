/*
 * Base binding for a layout with fourteen views, among them a next button, a check box, a back
 * image and three step views joined by two line views. The constructor stores each view that the
 * concrete binding maps, and no binding variables are declared here.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the first step of access-point pairing.
 */
public abstract class TaskGuideBindingBase extends ViewDataBinding {

    @NonNull
    public final Button btnNext;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOperatingTip;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvTask1Tip;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVoicePromptFailed;
    @NonNull
    public final View vTask1;
    @NonNull
    public final View vTask1N2Line;
    @NonNull
    public final View vTask2;
    @NonNull
    public final View vTask2N3Line;
    @NonNull
    public final View vTask3;

    protected TaskGuideBindingBase(Object bindingComponent, View root, int localFieldCount, Button btnNext, CheckBox checkBox, ConstraintLayout clTitle, ImageView ivBack, ImageView ivOperatingTip, LinearLayout linearLayout, TextView tvTask1Tip, TextView tvTitle, TextView tvVoicePromptFailed, View vTask1, View vTask1N2Line, View vTask2, View vTask2N3Line, View vTask3) {
        // Each view argument is stored as given. The NonNull marks on the fields depend on the
        // caller passing mapped views.
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.checkBox = checkBox;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivOperatingTip = ivOperatingTip;
        this.linearLayout = linearLayout;
        this.tvTask1Tip = tvTask1Tip;
        this.tvTitle = tvTitle;
        this.tvVoicePromptFailed = tvVoicePromptFailed;
        this.vTask1 = vTask1;
        this.vTask1N2Line = vTask1N2Line;
        this.vTask2 = vTask2;
        this.vTask2N3Line = vTask2N3Line;
        this.vTask3 = vTask3;
    }
}
