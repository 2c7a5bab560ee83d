package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a one-field editor: the field (two-way into inputText) and save, enabled once the field is not empty.
 */
public abstract class BaseInputButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etNickname;
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    protected String inputText;

    protected BaseInputButtonBinding(Object bindingComponent, View root, int localFieldCount, Button btnSave, EditText etNickname, LayoutTitleBarBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.etNickname = etNickname;
        this.titleBar = titleBar;
    }

    public abstract void setInputText(String inputText);

    public String getInputText() {
        return inputText;
    }
}
