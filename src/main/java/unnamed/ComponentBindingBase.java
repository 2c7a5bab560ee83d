/*
 * Base of this page's binding: it holds final references to the page's views, the included title
 * bar as its own binding, and the checked variable, which the subclass stores and binds.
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
 * Binding of the BF Bluetooth admin-error page: the restore tip, the confirmation box (two-way into checked) and confirm, enabled once ticked.
 */
public abstract class ComponentBindingBase extends ViewDataBinding {

    @NonNull
    public final Button confirm;
    @NonNull
    public final CheckBox cbTaskAgree;
    /**
     * An included layout is exposed as its binding, so the title bar's views are reached through
     * this field.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView ivRestoreTip;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvRestoreTip;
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

    /**
     * Protected so the subclass can store the variable; it is false until the subclass sets it.
     */
    protected boolean checked;

    protected ComponentBindingBase(Object bindingComponent, View root, int localFieldCount, Button confirm, CheckBox cbTaskAgree, LayoutTitleBarBinding titleBar, ImageView ivRestoreTip, LinearLayout linearLayout, TextView tvRestoreTip, View vTask1, View vTask1N2Line, View vTask2, View vTask2N3Line, View vTask3) {
        // localFieldCount tells the base how many observable slots the subclass tracks; the view
        // references are stored as passed.
        super(bindingComponent, root, localFieldCount);
        this.confirm = confirm;
        this.cbTaskAgree = cbTaskAgree;
        this.titleBar = titleBar;
        this.ivRestoreTip = ivRestoreTip;
        this.linearLayout = linearLayout;
        this.tvRestoreTip = tvRestoreTip;
        this.vTask1 = vTask1;
        this.vTask1N2Line = vTask1N2Line;
        this.vTask2 = vTask2;
        this.vTask2N3Line = vTask2N3Line;
        this.vTask3 = vTask3;
    }

    public boolean isChecked() {
        // Reads the stored variable only; the check box itself is not queried.
        return checked;
    }
}
