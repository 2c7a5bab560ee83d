/*
 * Binds a screen that has an included title bar, a refreshable list and an explanation text, and
 * toggles two views from one boolean. Dirty bits in mDirtyFlags record what changed: a title-bar
 * change sets 0x1, setShowTimeExplain sets 0x2 and invalidateAll sets 0x4. requestRebind then
 * leads the data binding framework to call executeBindings. That method snapshots and clears the
 * bits under the lock and updates only the views whose bits are set. The included title-bar
 * binding is rebound, invalidated and given the lifecycle owner along with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityVideoBinding extends DataBindingBase {
    /**
     * Nine mapped views; the view at index 1 includes the title-bar layout, whose binding
     * mapBindings stores at array index 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to their slots 5 to 8 in the array
     * mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final TextView explainText;
    /**
     * Bit set of pending changes, guarded by synchronizing on this binding; zero means nothing is
     * left to bind.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"layout_title_bar"}, new int[]{4}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time_explain, 5);
        sViewsWithIds.put(R.id.tv_synchronized, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.btn_time_code, 8);
    }

    public ActivityVideoBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks root and fills a 9-slot array whose indices match sIncludes and
        // sViewsWithIds; the next constructor unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, ActivityVideoBinding.sIncludes, ActivityVideoBinding.sViewsWithIds));
    }

    public ActivityVideoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The 1 is the count of observed local field slots; slot 0 is the title bar, which
        // onFieldChange routes to onTitleBarChanged.
        super(bindingComponent, root, 1, (Button) array[8], (LayoutTitleBarBinding) array[4], (SmartRefreshLayout) array[7], (RecyclerView) array[3], (TextView) array[6], (TextView) array[5]);
        this.mDirtyFlags = -1L;
        // Links the included title-bar binding to this one as its containing binding.
        this.setContainedBinding(this.titleBar);
        (this.rootLayout = (ConstraintLayout) array[0]).setTag(null);
        (this.contentLayout = (ConstraintLayout) array[1]).setTag(null);
        (this.explainText = (TextView) array[2]).setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(root);
        // Replaces the initial all-ones flags with 0x4 and requests the first bind, so the
        // starting showTimeExplain value gets applied.
        this.invalidateAll();
    }

    private boolean onTitleBarChanged(final LayoutTitleBarBinding layoutTitleBarBinding, final int fieldId) {
        boolean changed = true;
        // Only field id 0 sets bit 0x1 and reports a change; any other id returns false with the
        // flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return changed;
            }
        }
        changed = false;
        return changed;
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags = 0L;
        // Snapshotting and clearing under the lock means a setter that runs during this pass
        // re-dirties the flags for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int explainVisibility = 0;
        int listVisibility = 0;
        final boolean showTimeExplain = this.showTimeExplain;
        // Bit 0x2 (showTimeExplain set) or 0x4 (invalidateAll) forces both visibilities to be
        // recomputed.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            if ((mDirtyFlags & 0x6L) != 0x0L) {
                long extraFlags;
                if (showTimeExplain) {
                    extraFlags = 80L;
                } else {
                    extraFlags = 40L;
                }
                mDirtyFlags |= extraFlags;
            }
            // Example: showTimeExplain true gives explainText GONE (8) and actionButton VISIBLE
            // (0); false swaps them.
            if (showTimeExplain) {
                explainVisibility = 8;
            } else {
                explainVisibility = 0;
            }
            if (showTimeExplain) {
                listVisibility = 0;
            } else {
                listVisibility = 8;
            }
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.explainText.setVisibility(explainVisibility);
            this.actionButton.setVisibility(listVisibility);
        }
        // The title bar is bound on every pass, whatever the flags, and its own binding decides
        // what it updates.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone stands for a full refresh and matches the 0x6 mask in executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onTitleBarChanged((LayoutTitleBarBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title bar so both bindings share one lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        // Only variable id 26 is handled. The value is cast to Boolean and unboxed, so passing
        // null throws NullPointerException.
        if (26 == variableId) {
            this.setShowTimeExplain((Boolean) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setShowTimeExplain(final boolean showTimeExplain) {
        // The field is inherited and read by executeBindings. Bit 0x2 marks it dirty, and
        // listeners of id 26 are notified before a rebind is requested.
        this.showTimeExplain = showTimeExplain;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(26);
        super.requestRebind();
    }
}
