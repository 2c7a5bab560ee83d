/*
 * Binds a fingerprint sync screen to one boolean variable, expanded, and to an included title bar.
 * Setting the variable or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, then recolours
 * fingerLayout and swaps visibility between syncTextView and recyclerView. The title bar is a
 * contained child binding, so invalidation, pending checks, the lifecycle owner and execution are
 * all passed on to it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.philips.easykey.lock.R;

public class FingerprintSyncBinding extends ActivityPhilipsBluetoothPasswordBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has ten slots: 0 to 4 are tagged views, 5 holds the title bar
        // included inside slot 1, and 6 to 9 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[] {"layout_title_bar"},
                new int[] {5},
                new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_finger, 6);
        sViewsWithIds.put(R.id.tv_synchronized, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.btn_add_pin_code, 9);
    }
    // views
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout fingerLayout;
    public final TextView syncTextView;
    /**
     * Dirty bits are 0x1 for a title bar change, 0x2 for a change to expanded and 0x4 for a full
     * invalidation. The constructor's call to invalidateAll replaces the starting -1 with 0x4.
     */
    public long mDirtyFlags = -1L;


    public FingerprintSyncBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FingerprintSyncBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field slot, and onFieldChange treats slot 0 as the title
        // bar.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[9]
                , (LayoutTitleBarBinding) bindings[5]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                );
        setContainedBinding(this.titleBar);
        this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once mapBindings has used them to find the views.
        this.mainLayout.setTag(null);
        this.footerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.fingerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.fingerLayout.setTag(null);
        this.syncTextView = (android.widget.TextView) bindings[3];
        this.syncTextView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its own expressions are also applied on the
        // next pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 24 is the id of the expanded variable
        if (24 == variableId) {
            // The Boolean is unboxed, so passing null for id 24 throws a NullPointerException.
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        // Only field id 0 sets bit 0x1; any other field id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a setExpanded call during
            // this pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Expanded = expanded;
        int fingerLayoutBackgroundColor = 0;
        int syncTextViewVisibility = 0;
        int recyclerViewVisibility = 0;

        // The 0x6 mask matches a change to expanded or a full invalidation, so a title bar change
        // alone (0x1) leaves these views untouched. Example: setExpanded(true) leaves 0x2, which
        // gives fingerLayout cF7F7F7, makes syncTextView GONE and makes recyclerView VISIBLE;
        // false gives white, VISIBLE and GONE.
        if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= Expanded ? 0x150L : 0xa8L;

                    // read Expanded ? @color/cF7F7F7 : @color/white
                    fingerLayoutBackgroundColor = getColorFromResource(fingerLayout, Expanded ? R.color.cF7F7F7 : R.color.white);
                    // read Expanded ? View.GONE : View.VISIBLE
                    syncTextViewVisibility = Expanded ? View.GONE : View.VISIBLE;
                    // read Expanded ? View.VISIBLE : View.GONE
                    recyclerViewVisibility = Expanded ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A new ColorDrawable is built on every pass that reaches here.
            ViewBindingAdapter.setBackground(this.fingerLayout, new android.graphics.drawable.ColorDrawable(fingerLayoutBackgroundColor));
            this.syncTextView.setVisibility(syncTextViewVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Runs the title bar's pending bindings after this layout's own.
        executeBindingsOn(titleBar);
    }
}
