/*
 * Abstract data-binding base for a row showing two TextViews. The subclass constructor passes both
 * views in through the protected constructor, which hands the other arguments to ViewDataBinding
 * and keeps the views as final fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a row of the Wi-Fi+Bluetooth scan list.
 */
public abstract class BaseSettingsItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvBinding;
    @NonNull
    public final TextView tvContent;

    protected BaseSettingsItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvBinding, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvBinding = tvBinding;
        this.tvContent = tvContent;
    }
}
