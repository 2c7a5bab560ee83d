/*
 * Holds the views of the official web page's layout: the root LinearLayout and the binding of the
 * included title bar, both set once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the official web page: the title bar above the page.
 */
public abstract class OfficialBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    protected OfficialBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, LayoutTitleBarBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
    }
}
