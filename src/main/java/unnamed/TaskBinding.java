/*
 * Binds the task screen's views. mapBindings fills 24 slots: the root, the content layout, an
 * included layout_title_bar in slot 4, and the views listed in VIEW_IDS. The constructor hands
 * these to the base class, and the single bound variable, loading, drives visibility through
 * dirty-flag bits: 0x1 marks a title-bar change, 0x2 a new loading value and 0x4 a full
 * invalidation. Setters and invalidateAll set bits under the object lock and request a rebind, and
 * executeBindings consumes them. The included toolbar shares the lifecycle owner and is rebound
 * and invalidated together with this binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;

public class TaskBinding extends TaskBindingBase {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 1, the content layout, contains the included title bar, which mapBindings places in
        // slot 4. The size 24 matches the count passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        INCLUDES.setIncludes(1, new String[] {"layout_title_bar"}, new int[] {4}, new int[] {R.layout.layout_title_bar});
        // Maps view ids to fixed slots 5 to 23. The casts in the three-argument constructor read
        // those same slots, so the two have to change together.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.linearLayout, 5);
        VIEW_IDS.put(R.id.vTask1, 6);
        VIEW_IDS.put(R.id.vTask1N2Line, 7);
        VIEW_IDS.put(R.id.vTask2, 8);
        VIEW_IDS.put(R.id.vTask2N3Line, 9);
        VIEW_IDS.put(R.id.vTask3, 10);
        VIEW_IDS.put(R.id.vTask3N4Line, 11);
        VIEW_IDS.put(R.id.vTask4, 12);
        VIEW_IDS.put(R.id.vTask4N5Line, 13);
        VIEW_IDS.put(R.id.vTask5, 14);
        VIEW_IDS.put(R.id.ivState, 15);
        VIEW_IDS.put(R.id.tvTip, 16);
        VIEW_IDS.put(R.id.etName, 17);
        VIEW_IDS.put(R.id.rvNames, 18);
        VIEW_IDS.put(R.id.btnUse, 19);
        VIEW_IDS.put(R.id.iv_fail, 20);
        VIEW_IDS.put(R.id.tv_fail_one, 21);
        VIEW_IDS.put(R.id.bt_cancel, 22);
        VIEW_IDS.put(R.id.bt_philips_redistribution, 23);

    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;

    public TaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_IDS));
    }
    public TaskBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is routed to
        // onTitleBarChanged. Slots 2 and 3, which have no VIEW_IDS entry, are the two
        // ConstraintLayouts handed to the base class.
        super(bindingComponent, root, 1
                , (Button) bindings[22]
                , (Button) bindings[23]
                , (Button) bindings[19]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (EditText) bindings[17]
                , (LayoutTitleBarBinding) bindings[4]
                , (ImageView) bindings[20]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[18]
                , (TextView) bindings[21]
                , (TextView) bindings[16]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
                , (View) bindings[13]
                , (View) bindings[14]
        );
        // mapBindings finds bound views by their tags, so each captured view has its tag cleared.
        this.contentRespondLayout.setTag(null);
        this.helperLayout.setTag(null);
        // Registers the included toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value of dirtyFlags with 0x4, so the first
        // pass applies the loading visibility.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included title bar observe with the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        final boolean variableSet = true;
        // 30 is the only variable id accepted, and any other id returns false to mark it as not
        // handled. The value is cast to Boolean and unboxed, so null throws NullPointerException.
        if (30 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            return false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Bit 0x2 is set under the same lock executeBindings takes, so a change made during a
            // binding pass is kept for the next one.
            dirtyFlags |= 0x2L;
        }
        // Property 30 is reported to observers, and requestRebind schedules executeBindings to
        // apply the new value.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Starts with every bit set, but the constructor's final invalidateAll overwrites it with 0x4.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together under the lock, so bits set while the views are
        // being updated stay for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = this.loading;

        int loadingViewGONE = 0;
        int loadingViewVISIBLE = 0;

        // Mask 0x6 covers the loading bit 0x2 and the invalidate bit 0x4. A title-bar-only change
        // (0x1) leaves both visibilities alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // read if

            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= loading ? 0x50L: 0x28L;
            }
            // The two visibilities are opposites. With loading true, contentRespondLayout becomes
            // GONE and helperLayout VISIBLE; with false they swap.
            loadingViewGONE = ((loading) ? (View.GONE) : (View.VISIBLE));
            loadingViewVISIBLE = ((loading) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.contentRespondLayout.setVisibility(loadingViewGONE);
            this.helperLayout.setVisibility(loadingViewVISIBLE);
        }
        // Runs on every pass, whatever bits were set, so the toolbar applies its own pending
        // changes.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work means either an own bit is still set or the included toolbar still has
            // changes.
            if (dirtyFlags != 0) {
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
            // Assigns rather than ORs, so earlier bits are dropped. 0x4 alone is enough because it
            // falls inside the 0x6 mask.
            dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so a full rebind refreshes both bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar. Any other id returns false, so no rebind is
                // requested.
                return onTitleBarChanged((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only title-bar property 0 sets bit 0x1. That bit changes no view here, while the toolbar
        // itself is executed on every pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


}
