/*
 * Two-way binding of the view model's adminPassword LiveData to et_password: a TextWatcher pushes
 * typed text into the LiveData, and executeBindings copies the LiveData's value back into the
 * field. Both directions compare before writing, so a change bounces at most once instead of
 * looping. mDirtyFlags, guarded by synchronized(this), marks a pending rebind; requestRebind
 * schedules executeBindings, which clears the flags and rebinds whatever bits were set.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.ap.AddApDeviceViewModel;

/**
 * Maps the views of ap_add_step_3_input_admin_pwd and runs its bindings.
 */
public class InputAdminPwdBinding extends ApAddStep3InputAdminPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Binding array indexes of the five child views with ids; index 0 is the root, so
        // mapBindings needs six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(R.id.iv_password_visibility, 3);
        sViewsWithIds.put(R.id.tv_forgot_password, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public InputAdminPwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InputAdminPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which executeBindings registers to adminPassword.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (EditText) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (Button) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two-way binding: the typed text goes into the view model.
                if (mViewModel != null) {
                    // setLiveText writes only when the text differs, so the echo back through
                    // executeBindings finds equal text and stops.
                    setLiveText(mViewModel.adminPassword, s.toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; executeBindings checks no single bit, so 0x2 (all),
            // 0x1 (view model) and 0x4 (field change) differ only as markers.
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
        if (56 == variableId) {
            setViewModel((AddApDeviceViewModel) variable);
        } else {
            // Unknown variable ids are declined with false; 56 is the id this binding shares with
            // notifyPropertyChanged.
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AddApDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            // Always true: slot 0 is the only observed field and it always feeds et_password.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change made during binding sets fresh flags
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddApDeviceViewModel viewModel = this.mViewModel;
        LiveData<String> adminPasswordLive = viewModel != null ? viewModel.adminPassword : null;
        // Re-points slot 0 at the current view model's LiveData, or drops the observation when
        // there is no view model.
        updateLiveDataRegistration(0, adminPasswordLive);
        String adminPasswordValue = adminPasswordLive != null ? adminPasswordLive.getValue() : null;
        // A null value leaves the field as typed; equal text skips setText, which would otherwise
        // re-fire the TextWatcher and move the cursor.
        if (adminPasswordValue != null && !TextUtils.equals(adminPasswordValue, this.etPassword.getText())) {
            this.etPassword.setText(adminPasswordValue);
        }
    }

    @SuppressWarnings("unchecked")
    private static void setLiveText(LiveData<String> live, String value) {
        // Only MutableLiveData can be written; a read-only LiveData is left unchanged.
        if (live instanceof MutableLiveData && !TextUtils.equals(live.getValue(), value)) {
            ((MutableLiveData<String>) live).setValue(value);
        }
    }
}
