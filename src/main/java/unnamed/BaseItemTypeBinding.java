/*
 * Holds the single type label of one row of the password-type list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a row of the password-type list.
 */
public abstract class BaseItemTypeBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvType;

    protected BaseItemTypeBinding(Object bindingComponent, View root, int localFieldCount, TextView tvType) {
        super(bindingComponent, root, localFieldCount);
        this.tvType = tvType;
    }
}
