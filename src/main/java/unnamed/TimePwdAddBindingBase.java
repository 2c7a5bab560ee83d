/*
 * Abstract data-binding base for the screen that edits a time-limited password: it holds one final
 * reference per view, taken from the constructor, plus three binding variables. The constructor
 * only stores what the caller mapped and does no checks, so the @NonNull promises depend on that
 * caller. The password variable is written through the abstract setPwd. Presenter and view model
 * have getters here but no setters. All three variables read as null until they are set.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.password.PhilipsMqttTimePwdAddActivity.ClickHandler;
import com.philips.easykey.lock.mvvm.passwordViewModel.MqttTimePwdViewModel;

/**
 * Binding of the time-password editor of a Wi-Fi lock: the password, start and end date and time, add, modify and delete.
 */
public abstract class TimePwdAddBindingBase extends ViewDataBinding {

    @NonNull
    public final Button btnAdd;
    @NonNull
    public final Button btnModify;
    @NonNull
    public final EditText pwdInput;
    /**
     * This is the binding of an included layout, not a plain view. Its own views are reached
     * through it.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final LinearLayout llPassword;
    @NonNull
    public final RelativeLayout rlEndDate;
    @NonNull
    public final RelativeLayout rlEndTime;
    @NonNull
    public final RelativeLayout rlStartDate;
    @NonNull
    public final RelativeLayout rlStartTime;
    @NonNull
    public final TextView tvChooseData;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEndDate;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvPwdAction;
    @NonNull
    public final TextView tvStartDate;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvTimeSlot;
    @NonNull
    public final TextView tvTips;

    /**
     * Backing fields of the binding variables. The getters below return them as last set, or null
     * before that.
     */
    protected String mPwd;
    protected ClickHandler mPresenter;
    protected MqttTimePwdViewModel mViewModel;

    /**
     * Passes the binding component, root view and count of observed fields to ViewDataBinding,
     * then stores each view. Arguments are positional, so a caller that swaps two of the same
     * type, such as two TextViews, would bind the wrong views without any error.
     */
    protected TimePwdAddBindingBase(Object bindingComponent, View root, int localFieldCount, Button btnAdd, Button btnModify, EditText pwdInput, LayoutTitleBarBinding titleBar, LinearLayout llPassword, RelativeLayout rlEndDate, RelativeLayout rlEndTime, RelativeLayout rlStartDate, RelativeLayout rlStartTime, TextView tvChooseData, TextView tvDelete, TextView tvEndDate, TextView tvEndTime, TextView tvHint, TextView tvPwdAction, TextView tvStartDate, TextView tvStartTime, TextView tvTimeSlot, TextView tvTips) {
        super(bindingComponent, root, localFieldCount);
        this.btnAdd = btnAdd;
        this.btnModify = btnModify;
        this.pwdInput = pwdInput;
        this.titleBar = titleBar;
        this.llPassword = llPassword;
        this.rlEndDate = rlEndDate;
        this.rlEndTime = rlEndTime;
        this.rlStartDate = rlStartDate;
        this.rlStartTime = rlStartTime;
        this.tvChooseData = tvChooseData;
        this.tvDelete = tvDelete;
        this.tvEndDate = tvEndDate;
        this.tvEndTime = tvEndTime;
        this.tvHint = tvHint;
        this.tvPwdAction = tvPwdAction;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.tvTimeSlot = tvTimeSlot;
        this.tvTips = tvTips;
    }

    /**
     * Abstract so a subclass decides how storing the password triggers its rebinding.
     */
    public abstract void setPwd(String mPwd);

    public String getPwd() {
        return mPwd;
    }

    public ClickHandler getPresenter() {
        return mPresenter;
    }

    public MqttTimePwdViewModel getViewModel() {
        return mViewModel;
    }
}
