/*
 * Holds the views of the first pairing step: five step markers joined by four connecting lines, a
 * tip picture, an agreement box, help and next. The checked variable is set through setChecked and
 * read back with isChecked, which keeps the box and the code in step. The constructor only stores
 * the view references.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the first step of Wi-Fi+Bluetooth pairing: the step line, the tip picture, the confirmation box (two-way into checked), help and next.
 */
public abstract class BaseCheckTaskBinding extends ViewDataBinding {

    /**
     * Next belongs to the same step screen as the agreement box; any enabling or disabling of it
     * is done by the layout's expressions or by the caller.
     */
    @NonNull
    public final Button btnNext;
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView ivOperatingTip;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvTask1Tip;
    @NonNull
    public final TextView tvHelp;
    /**
     * The step markers vTask1 to vTask5 alternate with the lines vTask1N2Line to vTask4N5Line,
     * each line sitting between the two markers named in it.
     */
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
    @NonNull
    public final View vTask3N4Line;
    @NonNull
    public final View vTask4;
    @NonNull
    public final View vTask4N5Line;
    @NonNull
    public final View vTask5;

    /**
     * Read by isChecked. It is false until setChecked stores a value.
     */
    protected boolean checked;

    protected BaseCheckTaskBinding(Object bindingComponent, View root, int localFieldCount, Button btnNext, CheckBox cbAgreement, LayoutTitleBarBinding titleBar, ImageView ivOperatingTip, LinearLayout linearLayout, TextView tvTask1Tip, TextView tvHelp, View vTask1, View vTask1N2Line, View vTask2, View vTask2N3Line, View vTask3, View vTask3N4Line, View vTask4, View vTask4N5Line, View vTask5) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.cbAgreement = cbAgreement;
        this.titleBar = titleBar;
        this.ivOperatingTip = ivOperatingTip;
        this.linearLayout = linearLayout;
        this.tvTask1Tip = tvTask1Tip;
        this.tvHelp = tvHelp;
        this.vTask1 = vTask1;
        this.vTask1N2Line = vTask1N2Line;
        this.vTask2 = vTask2;
        this.vTask2N3Line = vTask2N3Line;
        this.vTask3 = vTask3;
        this.vTask3N4Line = vTask3N4Line;
        this.vTask4 = vTask4;
        this.vTask4N5Line = vTask4N5Line;
        this.vTask5 = vTask5;
    }

    /**
     * Abstract: the concrete binding stores the value in checked and refreshes the views bound to
     * it.
     */
    public abstract void setChecked(boolean checked);

    public boolean isChecked() {
        return checked;
    }
}
