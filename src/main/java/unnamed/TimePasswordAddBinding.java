/*
 * Binds the add-timed-password screen: an included title bar, a password EditText, a
 * random-password button, four date and time views and a confirm button. The password EditText is
 * kept in two-way sync with the view model's displayText LiveData. Values flow in through
 * executeBindings, which observes displayText and copies it into the input. Text typed by the user
 * flows back through the TextWatcher. Both directions compare before writing, which stops each
 * side from feeding the other in a loop.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothTimePasswordAddViewModel;

/**
 * Maps the views of activity_philips_bluetooth_time_password_add and runs its bindings.
 */
public class TimePasswordAddBinding extends ActivityPhilipsBluetoothTimePasswordAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root's include puts the title bar's binding in slot 1, and the seven mapped views
        // take slots 2 to 8.
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_input, 2);
        sViewsWithIds.put(R.id.random_password_button, 3);
        sViewsWithIds.put(R.id.start_date_view, 4);
        sViewsWithIds.put(R.id.start_time_view, 5);
        sViewsWithIds.put(R.id.end_date_view, 6);
        sViewsWithIds.put(R.id.end_time_view, 7);
        sViewsWithIds.put(R.id.confirm_button, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TimePasswordAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TimePasswordAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (EditText) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (Button) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        this.passwordInput.addTextChangedListener(new TextWatcher() {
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
                    // Writes only when the LiveData is mutable and holds a different string; with
                    // a null view model the typed text stays only in the EditText.
                    setLiveText(mViewModel.displayText, s.toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; 0x1 marks the view model and 0x4 a change in the
            // observed LiveData.
            mDirtyFlags = 0x2L;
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
            // A non-null value of another type makes this cast throw ClassCastException.
            setViewModel((PhilipsBluetoothTimePasswordAddViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable PhilipsBluetoothTimePasswordAddViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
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
            mDirtyFlags |= 0x4L;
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
        PhilipsBluetoothTimePasswordAddViewModel viewModel = this.mViewModel;
        // With no view model, a null LiveData goes to slot 0, which drops any earlier observation
        // there.
        LiveData<String> pwdTextLive = viewModel != null ? viewModel.displayText : null;
        // Slot 0 is the single observable slot reserved by the 1 passed to the super constructor;
        // a change to displayText calls onFieldChange and schedules another pass.
        updateLiveDataRegistration(0, pwdTextLive);
        String pwdTextValue = pwdTextLive != null ? pwdTextLive.getValue() : null;
        // A null value leaves the input as it is. The equality check skips setText when the input
        // already shows the value, e.g. right after the watcher pushed typed text into
        // displayText, so the cursor is not reset and the watcher does not fire again.
        if (pwdTextValue != null && !TextUtils.equals(pwdTextValue, this.passwordInput.getText())) {
            this.passwordInput.setText(pwdTextValue);
        }
        executeBindingsOn(titleBar);
    }

    @SuppressWarnings("unchecked")
    private static void setLiveText(LiveData<String> live, String value) {
        // Non-mutable LiveData is left alone, and an equal value is not set again, which ends the
        // cycle input → LiveData → executeBindings → input.
        if (live instanceof MutableLiveData && !TextUtils.equals(live.getValue(), value)) {
            ((MutableLiveData<String>) live).setValue(value);
        }
    }
}
