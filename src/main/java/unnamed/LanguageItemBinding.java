/*
 * Binding for a language list row holding a root RelativeLayout and three id-mapped views, with no
 * variables and no observed fields. Its dirty flag only records that a pass is pending, and
 * executeBindings clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;

public class LanguageItemBinding extends LanguageItemLayoutBase {

    /**
     * No included layouts; the three child views are found by id into slots 1 to 3 and the root
     * takes slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds =  new SparseIntArray();
    sViewsWithIds.put(R.id.zh_text, 1);
    sViewsWithIds.put(R.id.tv_lange, 2);
    sViewsWithIds.put(R.id.cb_selected, 3);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public LanguageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LanguageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always reports no change.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView)
            bindings[2], (TextView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
        public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as handled without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, which keeps hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
}
