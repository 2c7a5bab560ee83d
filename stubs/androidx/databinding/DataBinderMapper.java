// Stand-in for the androidx data-binding runtime, written from what the project's bindings call.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout (by resource id, or by the tag "layout/NAME_0" of its root view) to the binding
 * class generated for it. Each module has one; a mapper names the mappers of the modules it
 * builds on through collectDependencies.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /** Resource id of the layout whose root carries this tag, or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
