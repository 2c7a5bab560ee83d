/*
 * Binds a title-bar layout so that the Boolean refreshEnabled switches between a text view and a
 * list with its count label. setRefreshEnabled sets dirty bit 2 and requests a rebind.
 * executeBindings takes and clears the bits and sets the visibilities. The included toolbar
 * binding gets the lifecycle owner, invalidation and execution as well.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceIllustrateBinding extends RefreshListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;
    public final TextView titleView;
    /**
     * Bit 1 means a toolbar field changed, bit 2 means refreshEnabled was set, and bit 4 means a
     * full invalidation.
     */
    public long dirtyFlags = -1L;

    static {
        // There are eight slots: slot 1 includes layout_title_bar in slot 5, and slots 6 and 7
        // hold the id-only text view and refresh layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"layout_title_bar"},
                new int[]{5},
                new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_illustrate, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
    }

    public DeviceIllustrateBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    public DeviceIllustrateBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 means the toolbar is the only observed local field, which reaches onFieldChange as
        // id 0.
        super(component, root, 1,
                (LayoutTitleBarBinding) bindings[5],
                (ConstraintLayout) bindings[0],
                (SmartRefreshLayout) bindings[7],
                (RecyclerView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[2]);
        this.setContainedBinding(this.includedToolbar);
        this.contentLayout.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.countText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedToolbar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            // Only id 15 is accepted. The Boolean may be null, and executeBindings treats null as
            // false.
            case 15:
                this.setRefreshEnabled((Boolean) value);
                return true;
            default:
                return false;
        }
    }

    /**
     * A toolbar change sets bit 1, which only keeps hasPendingBindings true; the visibility test
     * ignores it.
     */
    private boolean onChangeViewModelState(LayoutTitleBarBinding state, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setRefreshEnabled(Boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean theRefreshEnabled = this.refreshEnabled;
        int titleVisible = 0;
        int listVisible = 0;
        // Because + binds before &, this tests dirtyFlags & 6, so visibility is recomputed when
        // refreshEnabled changes or on a full invalidation.
        if ((dirtyFlags & 2L + 4L) != 0L) {
            boolean safeRefreshEnabled = ViewDataBinding.safeUnbox(theRefreshEnabled);
            if ((dirtyFlags & 2L + 4L) != 0L) {
                dirtyFlags |= (safeRefreshEnabled ? 16L + 64L : 8L + 32L);
            }
            // 0 and 8 are View.VISIBLE and View.GONE. true shows the list and count and hides
            // titleView; false or null does the reverse.
            listVisible = (safeRefreshEnabled ? 0 : 8);
            titleVisible = (safeRefreshEnabled ? 8 : 0);
        }
        if ((dirtyFlags & 2L + 4L) != 0L) {
            this.titleView.setVisibility(titleVisible);
            this.recyclerView.setVisibility(listVisible);
            this.countText.setVisibility(listVisible);
        }
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 4, which passes the 6 test, so the next pass applies the
            // current refreshEnabled.
            dirtyFlags = 4L;
        }
        this.includedToolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelState((LayoutTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }
}
