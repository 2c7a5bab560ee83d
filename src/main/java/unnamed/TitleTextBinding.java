/*
 * Data-binding holder for a layout with one TextView. It passes the binding component, root and
 * local field count to ViewDataBinding and keeps the view in a final field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
    public final TextView titleView;

    public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
