/*
 * Holds the views of a detail screen for one terminal under the included toolbar: name and model
 * texts, a current-device text and a delete button. It has four variables: the view model, the
 * name, the model and an is-current flag. Each has an abstract setter for a generated subclass and
 * a getter here that returns the protected field.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a signed-in terminal: its name and model; the current terminal cannot be removed.
 */
public abstract class ActivityTerminalDetailBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding includedToolbar;
    @NonNull
    public final TextView terminalNameText;
    @NonNull
    public final TextView terminalModelText;
    @NonNull
    public final TextView currentDeviceText;
    @NonNull
    public final Button deleteButton;

    protected Object mViewModel;
    /**
     * Both strings stay null until their setters run, and the setters accept null, so readers of
     * getTerminalName and getTerminalModel must handle null.
     */
    protected String mTerminalName;
    protected String mTerminalModel;
    /**
     * Defaults to false until setIsCurrentDevice runs in the subclass, so isCurrentDevice reports
     * a non-current terminal before then.
     */
    protected boolean mIsCurrentDevice;

    protected ActivityTerminalDetailBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding includedToolbar, TextView terminalNameText, TextView terminalModelText, TextView currentDeviceText, Button deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.includedToolbar = includedToolbar;
        this.terminalNameText = terminalNameText;
        this.terminalModelText = terminalModelText;
        this.currentDeviceText = currentDeviceText;
        this.deleteButton = deleteButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setTerminalName(@Nullable String terminalName);

    @Nullable
    public String getTerminalName() {
        return mTerminalName;
    }

    public abstract void setTerminalModel(@Nullable String terminalModel);

    @Nullable
    public String getTerminalModel() {
        return mTerminalModel;
    }

    public abstract void setIsCurrentDevice(boolean isCurrentDevice);

    public boolean isCurrentDevice() {
        return mIsCurrentDevice;
    }
}
