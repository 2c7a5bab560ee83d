/*
 * Binds activity_mqtt_password, a screen of five rows (password, fingerprint, card, face, share)
 * under an included title bar. Each row is shown or hidden from its own boolean flag. Each setShow
 * setter stores its flag, sets its own dirty bit and requests a rebind, and setVariable routes ids
 * 100 to 104 to those setters. executeBindings then applies all five flags together and runs the
 * title bar's bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

/**
 * Maps the views of activity_mqtt_password and runs its bindings.
 */
public class MqttPasswordBinding extends ActivityMqttPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root at 0, the title bar at 1 through the include, and the five row ids
        // at 2 to 6, cast to RelativeLayout in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_item, 2);
        sViewsWithIds.put(R.id.fingerprint_item, 3);
        sViewsWithIds.put(R.id.card_item, 4);
        sViewsWithIds.put(R.id.face_item, 5);
        sViewsWithIds.put(R.id.share_item, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits 0x1 to 0x10 are the five show flags in setter order, 0x20 is full invalidation and 0x40
     * an observed field change.
     */
    private long mDirtyFlags = -1L;

    public MqttPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MqttPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x20; since executeBindings just tests for nonzero, this still
            // reapplies every row.
            mDirtyFlags = 0x20L;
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
        // Ids 100 to 104 map to password, fingerprint, card, face and share. safeUnbox turns a
        // null Boolean into false, so null hides the row instead of throwing. Any other id returns
        // false.
        if (100 == variableId) {
            setShowPassword(safeUnbox((Boolean) variable));
        } else if (101 == variableId) {
            setShowFingerprint(safeUnbox((Boolean) variable));
        } else if (102 == variableId) {
            setShowCard(safeUnbox((Boolean) variable));
        } else if (103 == variableId) {
            setShowFace(safeUnbox((Boolean) variable));
        } else if (104 == variableId) {
            setShowShare(safeUnbox((Boolean) variable));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setShowPassword(boolean showPassword) {
        this.mShowPassword = showPassword;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setShowFingerprint(boolean showFingerprint) {
        this.mShowFingerprint = showFingerprint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setShowCard(boolean showCard) {
        this.mShowCard = showCard;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setShowFace(boolean showFace) {
        this.mShowFace = showFace;
        synchronized (this) {
            // Example: setShowFace(true) leaves bit 0x8 set. The next executeBindings sees nonzero
            // flags, makes faceItem VISIBLE and resets the other four rows from their current
            // fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setShowShare(boolean showShare) {
        this.mShowShare = showShare;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title bar's observed data follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            // Any observed field change marks 0x40 and returns true, which forces a rebind.
            mDirtyFlags |= 0x40L;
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
        boolean showPassword = this.mShowPassword;
        boolean showFingerprint = this.mShowFingerprint;
        boolean showCard = this.mShowCard;
        boolean showFace = this.mShowFace;
        boolean showShare = this.mShowShare;
        // Every row uses the same nonzero check rather than its own bit, so a change to any one
        // flag rewrites all five visibilities; GONE, unlike INVISIBLE, also frees the row's space.
        if (dirtyFlags != 0) {
            this.passwordItem.setVisibility(showPassword ? View.VISIBLE : View.GONE);
        }
        if (dirtyFlags != 0) {
            this.fingerprintItem.setVisibility(showFingerprint ? View.VISIBLE : View.GONE);
        }
        if (dirtyFlags != 0) {
            this.cardItem.setVisibility(showCard ? View.VISIBLE : View.GONE);
        }
        if (dirtyFlags != 0) {
            this.faceItem.setVisibility(showFace ? View.VISIBLE : View.GONE);
        }
        if (dirtyFlags != 0) {
            this.shareItem.setVisibility(showShare ? View.VISIBLE : View.GONE);
        }
        // Runs the title bar's pending bindings after the rows, in the same pass.
        executeBindingsOn(titleBar);
    }
}
