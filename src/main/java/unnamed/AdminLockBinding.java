/*
 * Binds an admin-lock screen layout of 26 view slots, including one title-bar include, into the
 * fields of WifiVideoCircleBinding. The constructor maps the view tree once, passes the views to
 * the superclass, links the title-bar binding as a child, and then marks everything dirty.
 * Invalidation, pending-binding checks, the lifecycle owner and execution are each passed on to
 * that child. The only change tracked here is a field change on the child, which sets dirty bit
 * 0x1.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.widget.PhilipsWifiVideoCircleProgress;

public class AdminLockBinding extends WifiVideoCircleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 26 is the size of the bindings array; slot 1, the inner ConstraintLayout, hosts the
        // layout_title_bar include, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, new String[]{"layout_title_bar"}, new int[]{2}, new int[]{R.layout.layout_title_bar});
        // Views found by id fill slots 3 to 25, and each slot number must match the index that the
        // three-argument constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.vTask1, 4);
        sViewsWithIds.put(R.id.vTask1N2Line, 5);
        sViewsWithIds.put(R.id.vTask2, 6);
        sViewsWithIds.put(R.id.vTask2N3Line, 7);
        sViewsWithIds.put(R.id.vTask3, 8);
        sViewsWithIds.put(R.id.vTask3N4Line, 9);
        sViewsWithIds.put(R.id.vTask4, 10);
        sViewsWithIds.put(R.id.vTask4N5Line, 11);
        sViewsWithIds.put(R.id.vTask5, 12);
        sViewsWithIds.put(R.id.cl_send_admin, 13);
        sViewsWithIds.put(R.id.circleCountDown, 14);
        sViewsWithIds.put(R.id.tvCount, 15);
        sViewsWithIds.put(R.id.tv_close_device, 16);
        sViewsWithIds.put(R.id.ll_send_admin, 17);
        sViewsWithIds.put(R.id.iv_send_admin, 18);
        sViewsWithIds.put(R.id.tv_send_admin, 19);
        sViewsWithIds.put(R.id.ll_check_admin, 20);
        sViewsWithIds.put(R.id.iv_check_admin, 21);
        sViewsWithIds.put(R.id.tv_check_admin, 22);
        sViewsWithIds.put(R.id.ll_lock_success, 23);
        sViewsWithIds.put(R.id.iv_lock_success, 24);
        sViewsWithIds.put(R.id.tv_lock_success, 25);
    }

    public final ConstraintLayout mboundView0;
    public final ConstraintLayout mboundView1;

    public AdminLockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns a 26-element array indexed by the slots set up
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public AdminLockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, which matches the single case handled in
        // onFieldChange.
        super(bindingComponent, root, 1, (PhilipsWifiVideoCircleProgress) bindings[14], (ConstraintLayout) bindings[13], (LayoutTitleBarBinding) bindings[2],
                (ImageView) bindings[21], (ImageView) bindings[24], (ImageView) bindings[18], (LinearLayout) bindings[3], (LinearLayout) bindings[20],
                (LinearLayout) bindings[23], (LinearLayout) bindings[17], (TextView) bindings[22], (TextView) bindings[16]
                , (TextView) bindings[15], (TextView) bindings[25], (TextView) bindings[19]
                , (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7]
                , (View) bindings[8], (View) bindings[9], (View) bindings[10]
                , (View) bindings[11], (View) bindings[12]);
        // Makes the toolbar binding a child, so its rebind requests are scheduled through this
        // binding.
        setContainedBinding(toolbar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidate bit; assigning it replaces the -1 the field starts
            // with instead of adding to it.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both layouts redraw on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same owner, so its LiveData observers follow this
        // screen's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelAdmin((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelAdmin(LayoutTitleBarBinding ModelAdmin, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true tells the caller that a rebind is needed,
        // and any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flags are reset here, because all real binding work belongs to the child and
        // runs through executeBindingsOn.
        synchronized (this) {
            mDirtyFlags = 0;
        }

        executeBindingsOn(toolbar);
    }

    public long mDirtyFlags = -1L;
}
