package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothCyclePasswordAddViewModel;

/**
 * Maps the views of activity_philips_bluetooth_cycle_password_add and runs its bindings.
 */
public class CyclePasswordAddBinding extends ActivityPhilipsBluetoothCyclePasswordAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_input, 2);
        sViewsWithIds.put(R.id.btn_generate, 3);
        sViewsWithIds.put(R.id.start_time_layout, 4);
        sViewsWithIds.put(R.id.end_time_layout, 5);
        sViewsWithIds.put(R.id.week_layout, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    private long mDirtyFlags = -1L;

    public CyclePasswordAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CyclePasswordAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (LayoutTitleBarBinding) bindings[1]
                , (EditText) bindings[2]
                , (Button) bindings[3]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (Button) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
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
                    setLiveText(mViewModel.message, s.toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((PhilipsBluetoothCyclePasswordAddViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable PhilipsBluetoothCyclePasswordAddViewModel viewModel) {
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
        PhilipsBluetoothCyclePasswordAddViewModel viewModel = this.mViewModel;
        LiveData<String> passwordLive = viewModel != null ? viewModel.message : null;
        updateLiveDataRegistration(0, passwordLive);
        String passwordValue = passwordLive != null ? passwordLive.getValue() : null;
        if (passwordValue != null && !TextUtils.equals(passwordValue, this.passwordInput.getText())) {
            this.passwordInput.setText(passwordValue);
        }
        // The picked times and days, and Confirm enabled and styled once the period is complete.
        LiveData<PeriodPwdBean> periodLive = viewModel != null ? viewModel.periodPwd : null;
        updateLiveDataRegistration(1, periodLive);
        PeriodPwdBean period = periodLive != null ? periodLive.getValue() : null;
        LiveData<String> weekLive = viewModel != null ? viewModel.statusMessage : null;
        updateLiveDataRegistration(2, weekLive);
        boolean periodComplete = viewModel != null && viewModel.isPeriodComplete(period);
        if (viewModel != null) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModel.formatTime(period != null ? period.getStartTime() : 0L));
            TextViewBindingAdapter.setText(this.mboundView9, viewModel.formatTime(period != null ? period.getEndTime() : 0L));
        }
        TextViewBindingAdapter.setText(this.mboundView10, weekLive != null ? weekLive.getValue() : null);
        ViewBindingAdapter.setBackground(this.btnConfirm, AppCompatResources.getDrawable(this.btnConfirm.getContext(),
                periodComplete ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg));
        this.btnConfirm.setEnabled(periodComplete);
        this.btnConfirm.setTextColor(getColorFromResource(this.btnConfirm, periodComplete ? R.color.white : R.color.c0066A1));
        executeBindingsOn(titleBar);
    }

    @SuppressWarnings("unchecked")
    private static void setLiveText(LiveData<String> live, String value) {
        if (live instanceof MutableLiveData && !TextUtils.equals(live.getValue(), value)) {
            ((MutableLiveData<String>) live).setValue(value);
        }
    }
}
