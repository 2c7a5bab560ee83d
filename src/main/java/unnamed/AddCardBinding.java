/*
 * Implements a binding for a layout whose root LinearLayout includes the title bar and holds a
 * container frame and a video player found by id. The constructor maps the four views, hands three
 * to the parent constructor, registers the title bar as a contained binding and calls
 * invalidateAll to schedule the first pass. setVariable routes the view-model and back-handler ids
 * to their setters; each setter marks a dirty bit and requests a rebind. executeBindings then
 * clears the bits and rebinds the title bar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.password.PhilipsAddMqttCardActivity.BackHandler;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttCardViewModel;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerIJK;

/**
 * Maps the add-card screen of a Wi-Fi lock: the guide video in its container.
 */
public class AddCardBinding extends AddMqttCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in all: 0 is the root, 1 the included title bar, and 2 and 3 the views found
        // by id. The include entry places layout_title_bar at slot 1 inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 2);
        sViewsWithIds.put(R.id.video_player, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits start set, so any check before the constructor's invalidateAll sees pending work.
     * Bit 0x1 is the view model, 0x2 the handler, 0x4 a full invalidation and 0x8 an observed
     * field change.
     */
    private long mDirtyFlags = -1L;

    public AddCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (LayoutTitleBarBinding) bindings[1]
                , (VideoPlayerIJK) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings, so the tag does not linger on the
        // view.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them, leaving only the full-invalidation bit.
            // The title bar is invalidated too, because its bindings run inside this one's.
            mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 56 goes to setViewModel and id 6 to setHandler. A value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false so the caller knows the
        // variable was not taken.
        if (56 == variableId) {
            setViewModel((AddMqttCardViewModel) variable);
        } else if (6 == variableId) {
            setHandler((BackHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable AddMqttCardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setHandler(@Nullable BackHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
        AddMqttCardViewModel viewModel = this.mViewModel;
        BackHandler handler = this.mHandler;
        executeBindingsOn(titleBar);
    }
}
