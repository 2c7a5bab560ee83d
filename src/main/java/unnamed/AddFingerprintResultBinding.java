/*
 * Holds a next button, an edit field, the included title bar, a result text and a second text,
 * with two protected variables, text and enabled. Only enabled has a setter here, and it is
 * abstract. text has only a getter, so only a subclass can change it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the add-fingerprint result of a Bluetooth lock: on success (enabledState) the nickname field, two-way into text; on failure the reason in resultText.
 */
public abstract class AddFingerprintResultBinding extends ViewDataBinding {

    @NonNull
    public final Button nextButton;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView tvSecond;

    protected String text;
    /**
     * Named enabled but exposed as enabledState through setEnabledState and isEnabledState; it
     * defaults to false.
     */
    protected boolean enabled;

    protected AddFingerprintResultBinding(Object bindingComponent, View root, int localFieldCount, Button nextButton, EditText passwordEdit, LayoutTitleBarBinding titleBar, TextView resultText, TextView tvSecond) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.passwordEdit = passwordEdit;
        this.titleBar = titleBar;
        this.resultText = resultText;
        this.tvSecond = tvSecond;
    }

    public String getText() {
        return text;
    }

    public abstract void setEnabledState(boolean enabled);

    public boolean isEnabledState() {
        return enabled;
    }
}
