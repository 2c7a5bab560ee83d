/*
 * Binds the add/edit time-password screen: a title bar include, a password input, start and end
 * date and time rows, and add, modify and delete controls. Three variables (presenter, pwd,
 * viewModel) and four observed sources (periodPwd LiveData, the title bar, methodName LiveData,
 * selectedPwd LiveData) each set a bit in mDirtyFlags, and requestRebind schedules
 * executeBindings. executeBindings snapshots those bits, then recomputes and applies only the view
 * groups whose masks intersect them. Clicks go through nine ClickCallback instances into onClick,
 * which forwards each to the presenter read at click time. Typing in pwdInput is written back into
 * the current PeriodPwdBean by pwdChangeListener.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.password.PhilipsMqttTimePwdAddActivity;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.mvvm.passwordViewModel.MqttTimePwdViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

public class TimePwdAddBinding extends TimePwdAddBindingBase implements ClickCallback.ClickHandler {

    /**
     * Sized to the 26 slots that mapBindings fills for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(26);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 (contentLayout) includes layout_title_bar; mapBindings puts that
        // include's binding in slot 21, which the constructor passes on as titleBar.
        sIncludes.setIncludes(
                1,
                new String[] {"layout_title_bar"},
                new int[] {21},
                new int[] {R.layout.layout_title_bar});
        // Views that have an id but no binding expression; they take slots 22 to 25, after the
        // tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_password, 22);
        sViewsWithIds.put(R.id.tv_tips, 23);
        sViewsWithIds.put(R.id.tv_time_slot, 24);
        sViewsWithIds.put(R.id.tv_choose_data, 25);
    }

    // Views
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final TextView tvTips;
    @NonNull public final LinearLayout llPassword;
    @NonNull public final RelativeLayout rlTimeSlot;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvChooseDate;
    // Listeners
    public InverseBindingListener pwdChangeListener =
            new InverseBindingListener() {
                // Runs on each text change of pwdInput. It edits the bean held by periodPwd in place
                // and never calls setValue. Nothing is written when the view model, the LiveData
                // or its value is null.
                @Override
                public void onChange() {
                    // Writes the edited text back into the view model's period password
                    String pwd = TextViewBindingAdapter.getTextString(TimePwdAddBinding.this.pwdInput);
                    MqttTimePwdViewModel viewModel = TimePwdAddBinding.this.mViewModel;

                    if (viewModel != null) {
                        LiveData periodPwdLiveData = viewModel.periodPwdLiveData;

                        if (periodPwdLiveData != null) {
                            PeriodPwdBean periodPwdBean = (PeriodPwdBean) periodPwdLiveData.getValue();
                            if (periodPwdBean != null) {
                                // Mutating the bean without setValue sends nothing to LiveData
                                // observers, so this edit raises no 0x1 flag and pwdInput's text
                                // is not pushed back while the user types.
                                periodPwdBean.setPwd(pwd);
                            }
                        }
                    }
                }
            };
    // Callbacks
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener8;
    public final View.OnClickListener clickListener9;
    // Values
    public long mDirtyFlags = -1L;

    public TimePwdAddBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views into a 26-element array indexed by binding slot; the
        // three-argument constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public TimePwdAddBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of locally observed fields, matching onFieldChange cases 0 to 3 and
        // the indices given to updateLiveDataRegistration.
        super(
                bindingComponent,
                root,
                4,
                (Button) bindings[18],
                (Button) bindings[19],
                (EditText) bindings[3],
                (LayoutTitleBarBinding) bindings[21],
                (LinearLayout) bindings[22],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[11],
                (TextView) bindings[25],
                (TextView) bindings[20],
                (TextView) bindings[14],
                (TextView) bindings[16],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[24],
                (TextView) bindings[23]);
        // Clearing the tags removes the binding markers that mapBindings used to locate each view.
        btnAdd.setTag(null);
        btnModify.setTag(null);
        pwdInput.setTag(null);
        // Makes titleBar a child binding, so a rebind it requests is routed through this binding.
        this.setContainedBinding(titleBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.tvTips = (TextView) bindings[17];
        this.tvTips.setTag(null);
        this.llPassword = (LinearLayout) bindings[5];
        this.llPassword.setTag(null);
        this.rlTimeSlot = (RelativeLayout) bindings[6];
        this.rlTimeSlot.setTag(null);
        this.tvNickName = (TextView) bindings[7];
        this.tvNickName.setTag(null);
        this.tvChooseDate = (TextView) bindings[8];
        this.tvChooseDate.setTag(null);
        rlEndDate.setTag(null);
        rlEndTime.setTag(null);
        rlStartDate.setTag(null);
        rlStartTime.setTag(null);
        tvDelete.setTag(null);
        tvEndDate.setTag(null);
        tvEndTime.setTag(null);
        tvHint.setTag(null);
        tvPwdAction.setTag(null);
        tvStartDate.setTag(null);
        tvStartTime.setTag(null);
        // Lets the binding be looked up again from the root view later.
        setRootTag(root);
        // Listeners
        clickListener7 = new ClickCallback(this, 7);
        clickListener2 = new ClickCallback(this, 2);
        clickListener8 = new ClickCallback(this, 8);
        clickListener3 = new ClickCallback(this, 3);
        clickListener9 = new ClickCallback(this, 9);
        clickListener5 = new ClickCallback(this, 5);
        clickListener4 = new ClickCallback(this, 4);
        clickListener6 = new ClickCallback(this, 6);
        clickListener1 = new ClickCallback(this, 1);
        // Leaves only 0x80 set; every mask in executeBindings includes 0x80, so the first pass
        // computes and applies everything.
        invalidateAll();
    }

    /**
     * fieldId 0 is the catch-all property id, so any title bar change marks 0x2. No mask in
     * executeBindings tests 0x2, so such a change only leads to the titleBar's own pass.
     */
    private boolean onChangeTitleBar(LayoutTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the LiveData registered at index 2, viewModel.methodName. A new value marks 0x4,
     * which reruns the mode-dependent visibility and hint.
     */
    private boolean onChangeUnlockCode(MutableLiveData<String> UnlockCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A periodPwd change marks 0x1, which reapplies the button states, the password text and the
     * four date and time texts.
     */
    private boolean onChangePeriodPwd(MutableLiveData<PeriodPwdBean> PeriodPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A selectedPwd change marks 0x8, which refreshes the nickname and, in edit mode, the tips.
     */
    private boolean onChangePwdList(MutableLiveData<WiFiLockMqttPassword.PwdListBean> PwdList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Each recognised id goes to its setter; any other id returns false, so the caller knows
        // this layout has no such variable.
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((PhilipsMqttTimePwdAddActivity.ClickHandler) variable);
        } else if (45 == variableId) {
            setPwd((String) variable);
        } else if (56 == variableId) {
            setViewModel((MqttTimePwdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the 0xa0 mask tests 0x20, so a new pwd updates tvChooseDate alone.
     */
    @Override
    public void setPwd(@Nullable String Pwd) {
        this.mPwd = Pwd;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * No mask in executeBindings tests 0x10, because the presenter is read only when a click
     * arrives; swapping it needs no view updates.
     */
    public void setPresenter(@Nullable PhilipsMqttTimePwdAddActivity.ClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Every mask in executeBindings includes 0x40, so a new view model re-reads and re-registers
     * all three LiveData and reapplies every computed view value.
     */
    public void setViewModel(@Nullable MqttTimePwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId mapping: 1 tvPwdAction, 2 rlTimeSlot, 3 rlStartDate, 4 rlStartTime, 5
        // rlEndDate, 6 rlEndTime, 7 btnAdd, 8 btnModify, 9 tvDelete. While the presenter is null,
        // every click does nothing.
        switch (sourceId) {
            case 1:
                {
                    PhilipsMqttTimePwdAddActivity.ClickHandler presenter = this.mPresenter;
                    if (presenter != null) {
                        presenter.onPwdInputChanged();
                    }
                    break;
                }
            case 2:
                {
                    PhilipsMqttTimePwdAddActivity.ClickHandler presenter1 = this.mPresenter;
                    if (presenter1 != null) {
                        presenter1.onNicknameClick();
                    }
                    break;
                }
            case 3:
                {
                    PhilipsMqttTimePwdAddActivity.ClickHandler presenter2 = this.mPresenter;
                    if (presenter2 != null) {
                        presenter2.onStartDateClick();
                    }
                    break;
                }
            case 4:
                {
                    PhilipsMqttTimePwdAddActivity.ClickHandler presenter3 = this.mPresenter;
                    if (presenter3 != null) {
                        presenter3.onStartTimeClick();
                    }
                    break;
                }
            case 5:
                {
                    PhilipsMqttTimePwdAddActivity.ClickHandler presenter4 = this.mPresenter;
                    if (presenter4 != null) {
                        presenter4.onEndDateClick();
                    }
                    break;
                }
            case 6:
                {
                    PhilipsMqttTimePwdAddActivity.ClickHandler presenter5 = this.mPresenter;
                    if (presenter5 != null) {
                        presenter5.onEndTimeClick();
                    }
                    break;
                }
            case 7:
                {
                    PhilipsMqttTimePwdAddActivity.ClickHandler presenter6 = this.mPresenter;
                    if (presenter6 != null) {
                        presenter6.onSubmitAdd();
                    }
                    break;
                }
            case 8:
                {
                    PhilipsMqttTimePwdAddActivity.ClickHandler presenter7 = this.mPresenter;
                    if (presenter7 != null) {
                        presenter7.onModifyClick();
                    }
                    break;
                }
            case 9:
                {
                    PhilipsMqttTimePwdAddActivity.ClickHandler presenter8 = this.mPresenter;
                    if (presenter8 != null) {
                        presenter8.onDeleteClick();
                    }
                    break;
                }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits: 0x1 periodPwd, 0x2 titleBar, 0x4 methodName, 0x8 selectedPwd, 0x10 presenter,
            // 0x20 pwd, 0x40 viewModel, 0x80 full invalidation. The flags are read and zeroed
            // under the lock, so a change that arrives during this pass sets a fresh bit and is
            // handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Property holders
        String pwd = mPwd;
        MqttTimePwdViewModel viewModel = mViewModel;
        // View values
        String startTimeText;
        boolean isNotAddPwd;
        String nickName;
        Drawable modifyBackground;
        String endDateText;
        int modifyTextColor;
        String hintText;
        Drawable addBackground;
        boolean isPeriodComplete;
        String endTimeText;
        int addTextColor;
        boolean isAddPwd;
        String periodPwdText;
        LiveData selectedPwdLiveData;
        String startDateText;
        WiFiLockMqttPassword.PwdListBean selectedPwd;

        // 0xcd covers 0x80, 0x40, 0x8, 0x4 and 0x1. Example, when only selectedPwd changed (0x8):
        // this block runs and the 0xc1 branch is skipped. The 0xcc branch re-reads methodName but
        // skips its 0xc4 part, and the 0xc8 branch reads the nickname.
        if ((dirtyFlags & 0xcdL) != 0L) {
            long periodPwdFlags = dirtyFlags & 0xc1L;
            if (periodPwdFlags != 0L) {
                LiveData periodPwdLiveData;
                if (viewModel != null) {
                    periodPwdLiveData = viewModel.periodPwdLiveData;
                } else {
                    periodPwdLiveData = null;
                }

                // Index 0 ties this LiveData to onChangePeriodPwd; passing null drops the previous
                // registration, for example when the view model is cleared.
                updateLiveDataRegistration(0, periodPwdLiveData);
                PeriodPwdBean periodPwdBean;
                if (periodPwdLiveData != null) {
                    periodPwdBean = (PeriodPwdBean) periodPwdLiveData.getValue();
                } else {
                    periodPwdBean = null;
                }

                long endTime;
                long startTime;
                // Without a bean both times fall back to 0. If a view model exists, 0 is still
                // passed to formatDate and formatTime.
                if (periodPwdBean != null) {
                    endTime = periodPwdBean.getEndTime();
                    startTime = periodPwdBean.getStartTime();
                    periodPwdText = periodPwdBean.getPwd();
                } else {
                    endTime = 0L;
                    startTime = 0L;
                    periodPwdText = null;
                }

                if (viewModel != null) {
                    // isPeriodComplete drives both buttons. When it is true they are enabled with
                    // the normal background and white text; otherwise they are disabled with the
                    // invalid background and the other colour resource.
                    isPeriodComplete = viewModel.isPeriodComplete(periodPwdBean);
                } else {
                    isPeriodComplete = false;
                }

                if (periodPwdFlags != 0L) {
                    dirtyFlags |= isPeriodComplete ? 0x2a200L : 0x15100L;
                }

                if (viewModel != null) {
                    endDateText = viewModel.formatDate(endTime);
                    endTimeText = viewModel.formatTime(endTime);
                    startDateText = viewModel.formatDate(startTime);
                    startTimeText = viewModel.formatTime(startTime);
                } else {
                    endDateText = null;
                    endTimeText = null;
                    startDateText = null;
                    startTimeText = null;
                }

                Context context = btnAdd.getContext();
                if (isPeriodComplete) {
                    addBackground = AppCompatResources.getDrawable(context, R.drawable.philips_shape_btn_bg);
                } else {
                    addBackground = AppCompatResources.getDrawable(context, R.drawable.philips_shape_btn_invalid_bg);
                }
                if (isPeriodComplete) {
                    modifyBackground = AppCompatResources.getDrawable(btnModify.getContext(), R.drawable.philips_shape_btn_bg);
                } else {
                    modifyBackground = AppCompatResources.getDrawable(btnModify.getContext(), R.drawable.philips_shape_btn_invalid_bg);
                }
                Button modifyButton = btnModify;
                if (isPeriodComplete) {
                    modifyTextColor = ViewDataBinding.getColorFromResource(modifyButton, R.color.white);
                } else {
                    modifyTextColor = ViewDataBinding.getColorFromResource(modifyButton, R.color.c0066A1);
                }
                Button addButton = btnAdd;
                if (isPeriodComplete) {
                    addTextColor = ViewDataBinding.getColorFromResource(addButton, R.color.white);
                } else {
                    addTextColor = ViewDataBinding.getColorFromResource(addButton, R.color.c0066A1);
                }
            } else {
                // These defaults are not applied here, because the apply step below uses the same
                // 0xc1 mask and is skipped too.
                modifyTextColor = 0;
                addTextColor = 0;
                endDateText = null;
                endTimeText = null;
                startDateText = null;
                isPeriodComplete = false;
                modifyBackground = null;
                addBackground = null;
                startTimeText = null;
                periodPwdText = null;
            }

            if ((dirtyFlags & 0xccL) != 0L) {
                LiveData methodNameLiveData;
                if (viewModel != null) {
                    methodNameLiveData = viewModel.methodName;
                } else {
                    methodNameLiveData = null;
                }

                // Index 2 routes methodName changes to onChangeUnlockCode.
                updateLiveDataRegistration(2, methodNameLiveData);
                String methodName = methodNameLiveData != null ? (String) methodNameLiveData.getValue() : null;

                if (viewModel != null) {
                    // With no view model isAddPwd is false, so the edit-mode controls are the ones
                    // made visible.
                    isAddPwd = viewModel.isAddPwd(methodName);
                } else {
                    isAddPwd = false;
                }

                if ((dirtyFlags & 0xc4L) != 0L) {
                    dirtyFlags |= isAddPwd ? 0x80000L : 0x40000L;
                }

                isNotAddPwd = !isAddPwd;
                // In the local flags, 0x800 records edit mode; it is what later triggers the
                // failure-code lookup for the tips.
                if ((dirtyFlags & 0xccL) != 0L) {
                    if (!isAddPwd) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                if ((dirtyFlags & 0xc4L) != 0L) {
                    // Add mode shows the unlock-code prompt; edit mode shows the other string.
                    hintText = tvHint.getResources()
                            .getString(isAddPwd ? R.string.please_enter_unlock_code
                            : R.string.philips_bf_bluetooth_cycle_information);
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
                isAddPwd = false;
                isNotAddPwd = false;
            }

            if ((dirtyFlags & 0xc8L) != 0L) {
                if (viewModel != null) {
                    selectedPwdLiveData = viewModel.selectedPwd;
                } else {
                    selectedPwdLiveData = null;
                }

                // Index 3 routes selectedPwd changes to onChangePwdList.
                updateLiveDataRegistration(3, selectedPwdLiveData);
                if (selectedPwdLiveData != null) {
                    selectedPwd = (WiFiLockMqttPassword.PwdListBean) selectedPwdLiveData.getValue();
                } else {
                    selectedPwd = null;
                }

                if (selectedPwd != null) {
                    nickName = selectedPwd.getNickName();
                } else {
                    nickName = null;
                }
            } else {
                selectedPwdLiveData = null;
                nickName = null;
                selectedPwd = null;
            }
        } else {
            isNotAddPwd = false;
            hintText = null;
            isAddPwd = false;
            modifyTextColor = 0;
            addTextColor = 0;
            endDateText = null;
            endTimeText = null;
            startDateText = null;
            isPeriodComplete = false;
            modifyBackground = null;
            addBackground = null;
            periodPwdText = null;
            selectedPwdLiveData = null;
            selectedPwd = null;
            startTimeText = null;
            nickName = null;
        }

        // The tips show only when editing a password whose failure code is 0
        boolean showTips;
        if ((dirtyFlags & 0x800L) != 0L) {
            if (viewModel != null) {
                // When only methodName changed (0x4), the 0xc8 branch was skipped and left
                // selectedPwd null, so it is fetched and registered again here. A missing
                // selectedPwd counts as failure code 0, so the tips show.
                selectedPwdLiveData = viewModel.selectedPwd;
            }

            updateLiveDataRegistration(3, selectedPwdLiveData);

            if (selectedPwdLiveData != null) {
                selectedPwd = (WiFiLockMqttPassword.PwdListBean) selectedPwdLiveData.getValue();
            }

            if ((selectedPwd != null ? selectedPwd.getFailureCode() : 0) == 0) {
                showTips = true;
            } else {
                showTips = false;
            }
        } else {
            showTips = false;
        }

        long modeFlags = dirtyFlags & 0xccL;
        // Tips are forced off unless a mode-related bit is set and the screen is in edit mode;
        // when modeFlags is 0, the apply step below also leaves tvTips untouched.
        if (modeFlags == 0L || !isNotAddPwd) {
            showTips = false;
        }

        // 0xc4 means a methodName change, a view-model change or full invalidation. isAddPwd goes
        // to btnAdd, pwdInput and tvPwdAction; isNotAddPwd goes to btnModify, llPassword and
        // tvDelete.
        if ((dirtyFlags & 0xc4L) != 0L) {
            ViewUtils.setVisibleState(btnAdd, isAddPwd);
            ViewUtils.setVisibleState(btnModify, isNotAddPwd);
            ViewUtils.setVisibleState(pwdInput, isAddPwd);
            ViewUtils.setVisibleState(llPassword, isNotAddPwd);
            ViewUtils.setVisibleState(tvDelete, isNotAddPwd);
            TextViewBindingAdapter.setText(tvHint, hintText);
            ViewUtils.setVisibleState(tvPwdAction, isAddPwd);
        }

        // Applies the values computed in the 0xc1 branch; both buttons share the same enabled
        // state.
        if ((dirtyFlags & 0xc1L) != 0L) {
            ViewBindingAdapter.setBackground(this.btnAdd, addBackground);
            this.btnAdd.setEnabled(isPeriodComplete);
            this.btnAdd.setTextColor(addTextColor);
            ViewBindingAdapter.setBackground(this.btnModify, modifyBackground);
            this.btnModify.setEnabled(isPeriodComplete);
            this.btnModify.setTextColor(modifyTextColor);
            TextViewBindingAdapter.setText(pwdInput, periodPwdText);
            TextViewBindingAdapter.setText(tvEndDate, endDateText);
            TextViewBindingAdapter.setText(tvEndTime, endTimeText);
            TextViewBindingAdapter.setText(tvStartDate, startDateText);
            TextViewBindingAdapter.setText(tvStartTime, startTimeText);
        }

        // Listeners and the text watcher are attached only on full invalidation (0x80), because
        // the listener objects are created once and never replaced by this class.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.btnAdd.setOnClickListener(clickListener7);
            this.btnModify.setOnClickListener(clickListener8);
            TextViewBindingAdapter.setTextWatcher(pwdInput, null, null, null, pwdChangeListener);
            rlTimeSlot.setOnClickListener(clickListener2);
            rlEndDate.setOnClickListener(clickListener5);
            rlEndTime.setOnClickListener(clickListener6);
            rlStartDate.setOnClickListener(clickListener3);
            rlStartTime.setOnClickListener(clickListener4);
            tvDelete.setOnClickListener(clickListener9);
            tvPwdAction.setOnClickListener(clickListener1);
        }

        if (modeFlags != 0L) {
            ViewUtils.setVisibleState(tvTips, showTips);
        }

        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(tvNickName, nickName);
        }

        // 0xa0 is a pwd change or full invalidation; tvChooseDate shows the pwd variable.
        if ((dirtyFlags & 0xa0L) != 0L) {
            TextViewBindingAdapter.setText(tvChooseDate, pwd);
        }
        // Runs the included title bar's pending bindings on every pass, including one where only
        // 0x2 was set.
        ViewDataBinding.executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x80 alone already selects every group, so earlier bits add
        // nothing.
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration (0, 2, 3) or 1 for the
        // title bar; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangePeriodPwd((MutableLiveData<PeriodPwdBean>) object, fieldId);
            case 1:
                return onChangeTitleBar((LayoutTitleBarBinding) object, fieldId);
            case 2:
                return onChangeUnlockCode((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangePwdList((MutableLiveData<WiFiLockMqttPassword.PwdListBean>) object, fieldId);
        }
        return false;
    }
}
