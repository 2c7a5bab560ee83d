/*
 * Binds the edit screen of a timed password: an included title bar, a number text, a nickname row
 * with its text, and delete and save buttons. Three variables can be set: the untyped view model
 * (id 56), the nickname (100) and the number (101). Each has a setter that stores the value, sets
 * its own dirty bit, notifies and schedules a rebind. executeBindings then writes the nickname and
 * number into their text views and runs the title bar's bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

/**
 * Maps the views of activity_philips_bluetooth_time_password_modify and runs its bindings.
 */
public class TimePasswordModifyBinding extends ActivityTimePasswordModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The title bar's binding goes to slot 1; slots 2 to 6 hold the mapped views listed below.
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number_text, 2);
        sViewsWithIds.put(R.id.nickname_item, 3);
        sViewsWithIds.put(R.id.nickname_text, 4);
        sViewsWithIds.put(R.id.delete_button, 5);
        sViewsWithIds.put(R.id.save_button, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits in use: 0x1 view model, 0x2 nickname, 0x4 number, 0x8 full invalidation, 0x10 LiveData
     * change.
     */
    private long mDirtyFlags = -1L;

    public TimePasswordModifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TimePasswordModifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title bar's binding to this one, so its rebinds run through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            // A non-String value for id 100 or 101 makes the cast throw ClassCastException. Null
            // is accepted and shows empty text on the next pass.
            setNickname((String) variable);
        } else if (101 == variableId) {
            setNumber((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setNickname(@Nullable String nickname) {
        this.mNickname = nickname;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 100, so anything observing this binding sees the new
        // nickname.
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setNumber(@Nullable String number) {
        this.mNumber = number;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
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
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot, then clear, under the lock: a setter that runs after this point sets new
            // bits and gets its own pass.
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        String nickname = this.mNickname;
        String number = this.mNumber;
        // Any dirty bit refreshes both texts; e.g. setNumber alone (0x4) also rewrites the
        // nickname with its stored value.
        if (dirtyFlags != 0) {
            this.nicknameText.setText(nickname);
        }
        if (dirtyFlags != 0) {
            this.numberText.setText(number);
        }
        // The title bar's bindings run last, inside this same pass.
        executeBindingsOn(titleBar);
    }
}
