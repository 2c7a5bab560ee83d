/*
 * Data-binding base for a screen with a confirm button, a text input, an embedded title bar
 * binding and three text views. The constructor hands the root view and local field count to
 * ViewDataBinding, then stores each child view in a final field. The selected and content fields
 * are plain state, with content read back through getContent.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBinding extends ViewDataBinding {
    public final Button btnConfirm;
    public final EditText etInput;
    public final LayoutTitleBarBinding titleBar;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvHint;
    public boolean selected;
    public String content;

    public ActionBinding(Object bindingComponent, View root, int localFieldCount,
                         Button btnConfirm, EditText etInput, LayoutTitleBarBinding titleBar,
                         TextView tvTitle, TextView tvSubtitle, TextView tvHint) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etInput = etInput;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvHint = tvHint;
    }

    public String getContent() {
        return content;
    }


    /**
     * Implemented by a subclass, which decides how the flag is applied to the bound views.
     */
    public abstract void setSelected(boolean selected);
}
