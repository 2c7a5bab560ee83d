/*
 * Data-binding base for a layout with a left and a right TextView; the constructor forwards the
 * root and field count to ViewDataBinding and keeps both views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView tvLeft;
    public final TextView tvRight;

    public TwoTextBinding(Object bindingComponent, View root, int localFieldCount,
                          TextView tvLeft, TextView tvRight) {
        super(bindingComponent, root, localFieldCount);
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

}
