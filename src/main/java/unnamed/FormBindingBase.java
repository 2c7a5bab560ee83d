/*
 * Abstract base of a generated ViewDataBinding that holds the form's five views and two bound
 * values, inputText and valid, leaving setValid and the binding logic to the subclass.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a result form: on success (valid) a nickname field, two-way into text; on failure the reason.
 */
public abstract class FormBindingBase extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText etUserInput;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView tvInputTitle;
    @NonNull
    public final TextView failReasonText;

    /**
     * Read by getText; nothing in this class writes it, so it stays null until a subclass sets it.
     */
    protected String inputText;
    /**
     * isValid reports this field, so a subclass's setValid has to store the flag here for isValid
     * to change; it is false until then.
     */
    protected boolean valid;

    /**
     * localFieldCount goes to ViewDataBinding unchanged as the number of observable fields; the
     * views are whatever the subclass mapped.
     */
    protected FormBindingBase(Object bindingComponent, View root, int localFieldCount, Button confirmButton, EditText etUserInput, LayoutTitleBarBinding titleBar, TextView tvInputTitle, TextView failReasonText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.etUserInput = etUserInput;
        this.titleBar = titleBar;
        this.tvInputTitle = tvInputTitle;
        this.failReasonText = failReasonText;
    }

    public String getText() {
        return inputText;
    }

    public abstract void setValid(boolean valid);

    public boolean isValid() {
        return valid;
    }
}
