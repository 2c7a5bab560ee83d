/*
 * Implements a binding for a layout whose root LinearLayout includes the title bar and holds a
 * video view and a start button found by id. setVariable routes id 56 to setViewModel and id 100
 * to setCountingDown. Each setter stores its value, sets a dirty bit, notifies the property and
 * requests a rebind. executeBindings then enables btnStart only while countingDown is false, and
 * rebinds the title bar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerIJK;

/**
 * Binding of the add-face screen: the guide video and the start button, disabled while the lock counts down.
 */
public class AddMqttFaceBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final VideoPlayerIJK videoView;
    @NonNull
    public final Button btnStart;

    protected Object mViewModel;
    /**
     * False until setCountingDown runs, so the button starts enabled on the first pass.
     */
    protected boolean mCountingDown;

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public boolean isCountingDown() {
        return mCountingDown;
    }

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 the included title bar, 2 the video view and 3 the start
        // button, matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.btn_start, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at first. 0x1 marks the view model, 0x2 the countdown flag, 0x4 a full
     * invalidation and 0x8 an observed field change.
     */
    private long mDirtyFlags = -1L;

    public AddMqttFaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddMqttFaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives ViewDataBinding one slot for an observed field, whose changes
        // reach onFieldChange.
        super(bindingComponent, root, 1);
        this.titleBar = (LayoutTitleBarBinding) bindings[1];
        this.videoView = (VideoPlayerIJK) bindings[2];
        this.btnStart = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Schedules the first binding pass, so the button state is applied even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has dirty bits; otherwise pending only if the included title
            // bar has bits of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            // safeUnbox turns a null Boolean into false, so setVariable(100, null) enables the
            // button rather than throwing.
            setCountingDown(safeUnbox((Boolean) variable));
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setCountingDown(boolean countingDown) {
        this.mCountingDown = countingDown;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        boolean countingDown = this.mCountingDown;
        // Any dirty bit reapplies the button state. For example, setCountingDown(true) sets 0x2,
        // so the next pass runs setEnabled(false); a later setCountingDown(false) turns the button
        // back on.
        if (dirtyFlags != 0) {
            this.btnStart.setEnabled(!countingDown);
        }
        executeBindingsOn(titleBar);
    }
}
