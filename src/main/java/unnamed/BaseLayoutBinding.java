package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the access-point pairing host; the layout holds only the fragment container.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {


    protected BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
