/*
 * Holds the views of a notice screen: the included title bar, a serial text, a copy text button
 * and a time text. It has one view-model variable, whose setter a generated subclass implements
 * and whose value getViewModel returns.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the inventory-transfer notice: the serial with a copy button and the time.
 */
public abstract class ActivityPhilipsInventoryTransshipmentBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView esnText;
    @NonNull
    public final TextView copyButton;
    @NonNull
    public final TextView timeText;

    /**
     * Protected and untouched here, so only a subclass sets it; getViewModel returns null before
     * that.
     */
    protected Object mViewModel;

    protected ActivityPhilipsInventoryTransshipmentBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, TextView esnText, TextView copyButton, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.esnText = esnText;
        this.copyButton = copyButton;
        this.timeText = timeText;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }
}
