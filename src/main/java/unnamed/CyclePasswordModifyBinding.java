/*
 * Binds the screen for editing one cycle password: it finds its views, takes a view model, a
 * nickname and a password number as variables, and writes them into text views. Each setter stores
 * its value, sets its own bit in mDirtyFlags and asks for a rebind, and executeBindings later
 * takes and clears those flags under the lock before writing. Two LiveData of the view model, the
 * period and the weekday text, are observed in slots 0 and 1, so a change in either marks the
 * binding dirty again. The included title bar is invalidated, checked and bound along with this
 * binding.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothCyclePasswordModifyViewModel;

/**
 * Maps the views of activity_philips_bluetooth_cycle_password_modify and runs its bindings.
 */
public class CyclePasswordModifyBinding extends PhilipsBluetoothCyclePasswordModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve bound views: index 0 is the root, 1 the included title bar, 2 to 9 the views
        // looked up by id, and 10 and 11 two views with bindings but no id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pwd_num_text, 2);
        sViewsWithIds.put(R.id.nickname_item, 3);
        sViewsWithIds.put(R.id.nickname_text, 4);
        sViewsWithIds.put(R.id.first_noop_item, 5);
        sViewsWithIds.put(R.id.second_noop_item, 6);
        sViewsWithIds.put(R.id.third_noop_item, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
        sViewsWithIds.put(R.id.save_button, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    private long mDirtyFlags = -1L;

    public CyclePasswordModifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-element array at the indices laid out in the static block, and
        // the private constructor casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CyclePasswordModifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-field slots, matching the LiveData slots 0 and 1
        // registered in executeBindings.
        super(bindingComponent, root, 2
                , (LayoutTitleBarBinding) bindings[1]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (Button) bindings[8]
                , (Button) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Leaves a non-zero flag, so the first binding pass writes every view.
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
        // Only ids 56, 100 and 101 are taken; any other id returns false, telling the caller this
        // layout has no such variable.
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            setNickname((String) variable);
        } else if (101 == variableId) {
            setPwdNum((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        // Any object is accepted here; executeBindings reads it only when it is a
        // PhilipsBluetoothCyclePasswordModifyViewModel, and treats anything else as no model.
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
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setPwdNum(@Nullable String pwdNum) {
        this.mPwdNum = pwdNum;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets LiveData inside the title bar observe the same lifecycle.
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
            // Reading and clearing in one synchronized block means a setter racing with this pass
            // sets its bit again and causes another pass, instead of being lost.
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        String nickname = this.mNickname;
        String pwdNum = this.mPwdNum;
        // Any non-zero flag rewrites both texts, whichever setter set it.
        if (dirtyFlags != 0) {
            this.nicknameText.setText(nickname);
        }
        if (dirtyFlags != 0) {
            this.pwdNumText.setText(pwdNum);
        }
        // The password's time slot and days, as the view model formats and keeps them.
        PhilipsBluetoothCyclePasswordModifyViewModel model = viewModel instanceof PhilipsBluetoothCyclePasswordModifyViewModel
                ? (PhilipsBluetoothCyclePasswordModifyViewModel) viewModel : null;
        LiveData<PeriodPwdBean> periodLive = model != null ? model.periodPwd : null;
        // Registering on every pass keeps slot 0 on the current model's periodPwd; with no model
        // the slot gets null and nothing is observed there.
        updateLiveDataRegistration(0, periodLive);
        PeriodPwdBean period = periodLive != null ? periodLive.getValue() : null;
        LiveData<String> weekLive = model != null ? model.textValue : null;
        updateLiveDataRegistration(1, weekLive);
        // Without a model or a period value, the time text keeps what it showed before. Otherwise
        // it shows the two formatted times joined by " - ", such as "08:00 - 18:00" if formatTime
        // returns those.
        if (model != null && period != null) {
            TextViewBindingAdapter.setText(this.mboundView10, model.formatTime(period.getStartTime()) + " - " + model.formatTime(period.getEndTime()));
        }
        // Unlike the time text, the weekday text is written on every pass and is empty when there
        // is no model or no value yet.
        TextViewBindingAdapter.setText(this.mboundView11, weekLive != null ? weekLive.getValue() : null);
        executeBindingsOn(titleBar);
    }
}
