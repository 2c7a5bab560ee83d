/*
 * Creates a BindingProxy for a binding and a view id, tied to a reference queue.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.ReferenceQueue;

public interface DataBindingFactory {
    BindingProxy createBinding(ViewDataBinding binding, int viewId, ReferenceQueue<ViewDataBinding> queue);
}
