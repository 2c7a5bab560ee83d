/*
 * Abstract binding for one row of a terminal list, holding the model-name and current-terminal
 * TextViews and the two values a row shows. Subclasses implement the setters, which store into the
 * protected fields that the getters read.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a row of the terminal list: the model, marked when it is this terminal.
 */
public abstract class ItemTerminalBinding extends ViewDataBinding {

    @NonNull
    public final TextView terminalModelText;
    @NonNull
    public final TextView currentTerminalText;

    protected String mTerminalModel;
    protected boolean mTerminalSelf;

    /**
     * The views are passed in already looked up, so this class never searches the layout.
     */
    protected ItemTerminalBinding(Object bindingComponent, View root, int localFieldCount, TextView terminalModelText, TextView currentTerminalText) {
        super(bindingComponent, root, localFieldCount);
        this.terminalModelText = terminalModelText;
        this.currentTerminalText = currentTerminalText;
    }

    public abstract void setTerminalModel(@Nullable String terminalModel);

    @Nullable
    public String getTerminalModel() {
        return mTerminalModel;
    }

    public abstract void setTerminalSelf(boolean terminalSelf);

    public boolean isTerminalSelf() {
        return mTerminalSelf;
    }
}
