/*
 * Data-binding base for an input dialog layout with a confirm button, two EditTexts, a title bar
 * binding and a title TextView. The constructor forwards the root view and local field count to
 * ViewDataBinding and stores each child in a final field. The title and subtitle are plain public
 * fields, read back through their getters.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputDialogBinding extends ViewDataBinding {
    public final Button btnConfirm;
    public final EditText etInput;
    public final EditText etPassword;
    public final LayoutTitleBarBinding titleBar;
    public final TextView tvTitle;
    /**
     * Plain fields: assigning them here sends no change notification to the layout.
     */
    public String title;
    public String subtitle;

    public InputDialogBinding(Object bindingComponent, View root, int localFieldCount,
                              Button btnConfirm, EditText etInput, EditText etPassword,
                              LayoutTitleBarBinding titleBar, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etInput = etInput;
        this.etPassword = etPassword;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
