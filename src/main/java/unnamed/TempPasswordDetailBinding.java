/*
 * Binding for a temporary-password detail screen: a root and a content ConstraintLayout, an
 * included title bar and three password TextViews. mapBindings fills a six-slot array from the
 * static include and id tables, and the constructor hands those views to the superclass. The class
 * holds no bound variables. Its dirty flags track only whether a rebind is due, and
 * executeBindings clears them and then executes the title bar's bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;

public class TempPasswordDetailBinding extends HeaderTextBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 root, 1 content, 2 title bar, 3 temp password, 4 cycle password, 5
        // time-effective password.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The title bar is included under slot 1, and its binding lands in slot 2.
        sIncludes.setIncludes(1
                , new String[] {"layout_title_bar"}
                , new int[] {2}
                , new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_temp_password, 3);
        sViewsWithIds.put(R.id.tv_cycle_password, 4);
        sViewsWithIds.put(R.id.tv_time_effective_password, 5);
    }
    public final ConstraintLayout mRootLayout;
    public final ConstraintLayout mContentLayout;

    public TempPasswordDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TempPasswordDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in superclass parameter order, not slot order: slot 4 comes before
        // 3, and 5 comes last. Swapping them would attach the wrong TextViews to the fields.
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.setContainedBinding(toolbar);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Both layouts have the markers left by mapBindings cleared, so the tags are free
        // afterwards.
        this.mContentLayout = (ConstraintLayout) bindings[1];
        this.mContentLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    /**
     * This all-ones initializer takes effect right after super() returns; invalidateAll then
     * replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The lifecycle owner is forwarded so the included title bar observes the same owner.
        toolbar.setLifecycleOwner(owner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flags first means a change made during the title bar's execution is
            // still recorded.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the same lock that writers use, and the title bar is
            // asked only after that.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags with one nonzero bit, and the title bar is invalidated
            // with them so both rebind together.
            this.mDirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        switch (mLocalFieldId) {
            case 0 :
                return onChangeData((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LayoutTitleBarBinding Data, int fieldId) {
        // field id 0: the whole title bar binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is added without clearing bits set by invalidateAll.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
