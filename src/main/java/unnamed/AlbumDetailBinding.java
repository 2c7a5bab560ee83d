/*
 * Binds the album detail layout: the constructor maps the root and ten views with ids into the
 * superclass fields, and a dirty-flag word tracks what needs rebinding. invalidateAll and
 * setViewModel set a bit and request a rebind, onFieldChange sets one and returns true, and
 * executeBindings takes and clears the flags under the lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

/**
 * Maps the views of activity_philips_iotlock_album_detail and runs its bindings.
 */
public class AlbumDetailBinding extends ActivityPhilipsIotlockAlbumDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_delete, 3);
        sViewsWithIds.put(R.id.iv_preview, 4);
        sViewsWithIds.put(R.id.player_view, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.tv_loading, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.iv_play_switch, 9);
        sViewsWithIds.put(R.id.seek_bar, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AlbumDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AlbumDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields; each cast must match the slot filled for
        // that id above.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextureView) bindings[5]
                , (AVLoadingIndicatorView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (SeekBar) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root layout's tag is cleared and the root view is tagged with this binding so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 or 0x4 bits are replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 56 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (56 == variableId) {
            setViewModel(variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model dirty; the change is announced under the same id 56
            // before rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and zeroed together inside the lock so a change made during binding
            // stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
    }
}
