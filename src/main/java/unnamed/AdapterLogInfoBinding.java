package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a row of the log-file list: one text, the label variable.
 */
public abstract class AdapterLogInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected String mLabel;

    protected AdapterLogInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setLabel(String mLabel);

    public String getLabel() {
        return mLabel;
    }
}
