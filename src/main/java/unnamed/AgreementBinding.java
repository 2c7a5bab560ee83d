/*
 * Binds a layout that has no data variables. It finds the root ConstraintLayout and seven views by
 * id and hands them to the base binding. A dirty flag only records whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;

public class AgreementBinding extends BaseAgreementBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so mapBindings
     * is asked for 8 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout boundView;


    // 记录数据有无变化(如果数据有变化则重新绑定)
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_privacy_policy, 3);
        sViewsWithIds.put(R.id.tv_terms_of_use, 4);
        sViewsWithIds.put(R.id.tv_third_info_list, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
        sViewsWithIds.put(R.id.tv_left, 7);
    }

    public AgreementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public AgreementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 2
        // (tv_content) comes first, then 7, 3, 6, 4, 5 and finally 1 (tv_title). Reordering them
        // would put views in the wrong fields or fail a cast.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (Button) bindings[7]
                , (TextView) bindings[3]
                , (Button) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.boundView = (ConstraintLayout) bindings[0];
        this.boundView.setTag(null);
        setRootTag(root);
        // Runs last, after the root is tagged, so the dirty flag is set and a rebind is requested
        // once every view field is in place.
        invalidateAll();
    }

    // 无绑定变量，仅清除变化标记
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // 判断数据有无变化
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 数据更新，需要从新绑定数据
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing anything, since no variable feeds the
        // views.
        return true;
    }
}
