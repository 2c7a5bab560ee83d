/*
 * Binds a screen with an included title bar, a refresh layout, a list and an empty-state hint, and
 * switches between the hint and a container from one showEmpty flag. The setter and the title
 * bar's change callback set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the object's lock and applies only the view changes they call for.
 * The title bar binding is held as a contained binding, so lifecycle owner, invalidation, pending
 * checks and execution are all passed on to it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CycleCodeBinding extends CyclePasswordBinding {

    /**
     * Ten view slots in all; the view in slot 1 holds the layout_title_bar include, whose binding
     * is stored in slot 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"layout_title_bar"}, new int[]{4}, new int[]{R.layout.layout_title_bar});
        // Views located by resource id rather than by binding tag, each mapped to its slot in the
        // bindings array (slots 5 to 9).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl, 5);
        sViewsWithIds.put(R.id.tv_cycle_explain, 6);
        sViewsWithIds.put(R.id.tv_synchronized, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.btn_cycle_code, 9);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout layoutSecondary;
    @NonNull
    public final TextView tvEmptyHint;
    /**
     * Bit 1 marks a title bar change, bit 2 a new showEmpty value and bit 4 a full invalidation.
     * The starting value of -1 sets every bit until the constructor's invalidateAll replaces it
     * with 4.
     */
    public long mDirtyFlags = -1L;

    public CycleCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 10-slot array that the other
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public CycleCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which here is only the title bar at local
        // field 0.
        super(bindingComponent, root, 1, (Button) bindings[9], (FrameLayout) bindings[5], (LayoutTitleBarBinding) bindings[4]
                , (SmartRefreshLayout) bindings[8], (RecyclerView) bindings[3], (TextView) bindings[6]
                , (TextView) bindings[7]);
        // Links the included title bar binding to this one, so it is rebound along with it.
        this.setContainedBinding(this.header);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.layoutSecondary = (ConstraintLayout) bindings[1];
        this.layoutSecondary.setTag(null);
        this.tvEmptyHint = (TextView) bindings[2];
        this.tvEmptyHint.setTag(null);
        this.flContainer.setTag(null);
        this.setRootTag(root);
        // Ensures the first executeBindings pass applies the visibility for the current showEmpty
        // value.
        this.invalidateAll();
    }

    /**
     * Local field 0 is the title bar, and fieldId 0 means the whole object changed; other ids are
     * ignored. Bit 1 only makes hasPendingBindings report true, because executeBindings runs the
     * header on every pass anyway.
     */
    private boolean onChangeViewModelFlag(LayoutTitleBarBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id 23 is showEmpty; the value must be a non-null Boolean, because it is
        // unboxed.
        if (23 == variableId) {
            this.setShowEmpty((Boolean) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowEmpty(boolean showEmpty) {
        // Stores the value first and then marks bit 2, so the next executeBindings pass reads the
        // new value.
        this.showEmpty = showEmpty;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a change made while binding sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ShowEmpty = this.showEmpty;

        int emptyHintVisibility = 0;
        int showEmptyGONEShowEmptyVISIBLE;
        // 0x6 covers bit 2 (showEmpty changed) and bit 4 (full invalidation).
        if ((dirtyFlags & 0x6L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= ShowEmpty ? 0x50L : 0x28L;
            }
            // Example: with showEmpty true the container becomes VISIBLE and the hint GONE; with
            // false the container becomes GONE and the hint keeps 0, which is View.VISIBLE.
            showEmptyGONEShowEmptyVISIBLE = (ShowEmpty) ? (View.VISIBLE) : (View.GONE);
            if (ShowEmpty) {
                emptyHintVisibility = View.GONE;
            }
        } else {
            showEmptyGONEShowEmptyVISIBLE = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvEmptyHint.setVisibility(emptyHintVisibility);
            this.flContainer.setVisibility(showEmptyGONEShowEmptyVISIBLE);
        }
        // The title bar binding is executed on every pass, whatever the flags.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or the title bar binding has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already passes the 0x6 check that
            // covers every view this class sets.
            mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is ever registered, so any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
}
