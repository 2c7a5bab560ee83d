/*
 * Holds the views of the help screen for a forgotten admin password during IoT pairing: title bar,
 * a tip image and text, a layout, a check box, a retry button and seven plain views, vTask1 to
 * vTask4 with a line view between each pair. It declares no abstract setters; its only extra state
 * is the checked flag read through isChecked.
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
 * Binding of the forgot-admin-password help of IoT pairing: the steps, the tip and retry.
 */
public abstract class PhilipsIotlockTask6ForgetAdminBinding extends ViewDataBinding {

    @NonNull
    public final Button btnRetry;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView ivTip;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvTip;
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

    /**
     * No m prefix, unlike the other bindings' values, and false until assigned, which is what
     * isChecked then reports.
     */
    protected boolean checked;

    /**
     * Argument order differs from the other bindings: btnRetry and checkBox come before titleBar,
     * so callers must follow this list exactly.
     */
    protected PhilipsIotlockTask6ForgetAdminBinding(Object bindingComponent, View root, int localFieldCount, Button btnRetry, CheckBox checkBox, LayoutTitleBarBinding titleBar, ImageView ivTip, LinearLayout linearLayout, TextView tvTip, View vTask1, View vTask1N2Line, View vTask2, View vTask2N3Line, View vTask3, View vTask3N4Line, View vTask4) {
        super(bindingComponent, root, localFieldCount);
        this.btnRetry = btnRetry;
        this.checkBox = checkBox;
        this.titleBar = titleBar;
        this.ivTip = ivTip;
        this.linearLayout = linearLayout;
        this.tvTip = tvTip;
        this.vTask1 = vTask1;
        this.vTask1N2Line = vTask1N2Line;
        this.vTask2 = vTask2;
        this.vTask2N3Line = vTask2N3Line;
        this.vTask3 = vTask3;
        this.vTask3N4Line = vTask3N4Line;
        this.vTask4 = vTask4;
    }

    public boolean isChecked() {
        return checked;
    }
}
