/*
 * Binds a periodic-password screen to an MqttCyclePwdViewModel, a String password and a
 * PwdClickHandler, with an included title bar. Five view-model LiveData values and the title bar
 * are observed under local ids 0 to 5, and each change or setter call sets one bit in dirtyFlags
 * and schedules a rebind. executeBindings takes and clears those bits, re-reads only the affected
 * LiveData, derives button styles, visibility and texts, and writes them to the views. Text typed
 * into passwordInput is written back to the view model's textLiveData, and clicks on eight views
 * reach the handler through onClick by source id.
 */
package unnamed;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.password.PhilipsMqttCyclePwdActivity;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.mvvm.passwordViewModel.MqttCyclePwdViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

public class MqttCyclePwdBinding2 extends MqttCyclePwdBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Click listeners, each built with a fixed id that onClick switches on to pick the handler
     * method.
     */
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener8;
    public final View.OnClickListener clickListener2;
    public InverseBindingListener passwordTextListener;

    /**
     * Bits: 0x1 periodPwdLiveData, 0x2 resultText, 0x4 title bar, 0x8 textLiveData, 0x10
     * currentMethod, 0x20 selectedPwd, 0x40 handler, 0x80 password, 0x100 view model, 0x200 full
     * refresh. Each mask tested in executeBindings is one source bit plus 0x300, so replacing the
     * view model or invalidating everything refreshes every view-model-derived view.
     */
    public long dirtyFlags;

    static {
        // 23 slots: the title-bar include lives inside the view at index 1 and is stored at index
        // 18; slots 19 to 22 hold views that have ids but no binding expressions.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1,
                        new String[]{"layout_title_bar"},
                        new int[]{18},
                        new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_password, 19);
        sViewsWithIds.put(R.id.tv_tips, 20);
        sViewsWithIds.put(R.id.tv_time_slot, 21);
        sViewsWithIds.put(R.id.tv_repeat_setup, 22);
    }

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout containerLayout;
    public final LinearLayout llPassword;
    public final RelativeLayout rlTimeSlot;
    public final TextView tvNickname;
    public final TextView tvTips;

    public MqttCyclePwdBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Walks the view tree once into the 23-entry bindings array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public MqttCyclePwdBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 6 reserves ids 0 to 5: period, result text, title bar, input text,
        // current method and selected password, as dispatched in onFieldChange.
        super(bindingComponent, root, 6
            , (Button) bindings[15], (Button) bindings[16]
            , (EditText) bindings[3], (LayoutTitleBarBinding) bindings[18]
            , (LinearLayout) bindings[19], (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[13], (RelativeLayout) bindings[9]
            , (TextView) bindings[14], (TextView) bindings[17]
            , (TextView) bindings[12], (TextView) bindings[2]
            , (TextView) bindings[4], (TextView) bindings[22]
            , (TextView) bindings[10], (TextView) bindings[21]
            , (TextView) bindings[20]);
        // Runs on each edit of passwordInput; with no view model or no textLiveData the edit stays
        // only in the field. The write to textLiveData comes back as local field 3 and sets
        // passwordInput again, and TextViewBindingAdapter.setText leaves unchanged text alone, so
        // the round trip stops there.
        this.passwordTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Two-way binding: writes the edited password text back to the view model
                String text = TextViewBindingAdapter.getTextString(MqttCyclePwdBinding2.this.passwordInput);
                MqttCyclePwdViewModel viewModel = MqttCyclePwdBinding2.this.mViewModel;
                if (viewModel != null) {
                    MutableLiveData<String> textLiveData = viewModel.textLiveData;
                    if (textLiveData != null) {
                        textLiveData.setValue(text);
                    }
                }
            }
        };
        // All bits stay set only until invalidateAll replaces them with 0x200.
        this.dirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.passwordInput.setTag(null);
        // Makes the title bar a child binding so it is rebound along with this one.
        setContainedBinding(this.toolbar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.llPassword = (LinearLayout) bindings[5];
        this.llPassword.setTag(null);
        this.rlTimeSlot = (RelativeLayout) bindings[6];
        this.rlTimeSlot.setTag(null);
        this.tvNickname = (TextView) bindings[7];
        this.tvNickname.setTag(null);
        this.tvTips = (TextView) bindings[8];
        this.tvTips.setTag(null);
        this.cycleOptionLayout.setTag(null);
        this.timeLayout.setTag(null);
        this.timeOptionLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        this.labelSeven.setTag(null);
        setRootTag(root);
        // Ids 1 to 8 match the cases in onClick; which view receives which listener is decided in
        // executeBindings on a full refresh.
        this.clickListener3 = new ClickCallback(this, 3);
        this.clickListener6 = new ClickCallback(this, 6);
        this.clickListener4 = new ClickCallback(this, 4);
        this.clickListener7 = new ClickCallback(this, 7);
        this.clickListener5 = new ClickCallback(this, 5);
        this.clickListener1 = new ClickCallback(this, 1);
        this.clickListener8 = new ClickCallback(this, 8);
        this.clickListener2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 alone gives a full pass, because every mask tested in executeBindings includes
            // it.
            dirtyFlags = 0x200L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        // Pending when any local bit is set or the title bar still has unexecuted bindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
        public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 6, 45 and 56 select handler, password and view model; other ids return false,
            // and a value of the wrong type throws ClassCastException.
            if (6 == variableId) {
                setHandler((PhilipsMqttCyclePwdActivity.PwdClickHandler) variable);
            }
            else if (45 == variableId) {
                setPassword((String) variable);
            }
            else if (56 == variableId) {
                setViewModel((MqttCyclePwdViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the title bar observe too; LiveData registered through
        // updateLiveDataRegistration is only followed once an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration or the title bar's slot; each
        // case casts the object and sets that source's bit, and unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangePeriodPwd((MutableLiveData<PeriodPwdBean>) object, fieldId);
            case 1 :
                return onChangeResultText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeToolbar((LayoutTitleBarBinding) object, fieldId);
            case 3 :
                return onChangeStatusText((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeTipText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangePwdList((MutableLiveData<WiFiLockMqttPassword.PwdListBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePeriodPwd(MutableLiveData<PeriodPwdBean> ViewModelPeriodPwd, int fieldId) {
        // fieldId 0 means the whole value changed, which is what a LiveData update reports; only
        // then is the bit set and true returned.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTipText(MutableLiveData<String> ViewModelTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeResultText(MutableLiveData<String> ViewModelResultText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Observes textLiveData, the same value passwordTextListener writes to, so every edit also
     * marks bit 0x8.
     */
    public final boolean onChangeStatusText(MutableLiveData<String> ViewModelTextLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutTitleBarBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePwdList(MutableLiveData<WiFiLockMqttPassword.PwdListBean> ViewModelSelectedPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPassword(String Password) {
        this.mPassword = Password;
        synchronized(this) {
            // Bit 0x80 only refreshes tvTips, which shows this password string.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setHandler(PhilipsMqttCyclePwdActivity.PwdClickHandler Handler) {
        this.mListener = Handler;
        synchronized(this) {
            // Bit 0x40 is not tested in executeBindings: the click listeners read mListener when a
            // click happens, so a new handler takes effect without a rebind.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(MqttCyclePwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every view-model mask, so a new view model re-registers all five
            // LiveData sources and refreshes their views.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock so changes made during the pass set bits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String password = this.mPassword;
        MqttCyclePwdViewModel viewModel = this.mViewModel;
        boolean periodComplete;
        String endTimeText;
        int confirmTextColor;
        boolean notAddPwd;
        int cancelTextColor;
        String resultText;
        boolean addPwd;
        String nickName;
        String startTimeText;
        String tipText;
        Drawable confirmBackground;
        String inputText;
        Drawable cancelBackground;
        // 0x33b is the union of every view-model mask; when none of its bits is set, as after only
        // a password or title-bar change, the defaults in the else branch are never applied,
        // because every later mask except 0x280 lies inside 0x33b.
        if ((0x33bL & dirtyFlags) != 0L) {
            long periodFlags = dirtyFlags & 0x301L;
            if (periodFlags != 0L) {
                LiveData periodPwdLiveData;
                if (viewModel != null) {
                    periodPwdLiveData = viewModel.periodPwdLiveData;
                } else {
                    periodPwdLiveData = null;
                }
                // Moves the observer for local id 0 to the current LiveData, or drops it when
                // null, so later period changes arrive through onChangePeriodPwd.
                updateLiveDataRegistration(0, periodPwdLiveData);
                PeriodPwdBean periodPwd;
                if (periodPwdLiveData != null) {
                    periodPwd = (PeriodPwdBean) periodPwdLiveData.getValue();
                } else {
                    periodPwd = null;
                }
                long endTime;
                long startTime;
                // Without a period bean both times fall back to 0, though formatTime is only
                // called when a view model exists.
                if (periodPwd != null) {
                    endTime = periodPwd.getEndTime();
                    startTime = periodPwd.getStartTime();
                } else {
                    endTime = 0L;
                    startTime = 0L;
                }
                // With no view model the period counts as incomplete, so both buttons end up
                // disabled with the invalid style.
                if (viewModel != null) {
                    periodComplete = viewModel.isPeriodComplete(periodPwd);
                } else {
                    periodComplete = false;
                }
                if (periodFlags != 0L) {
                    dirtyFlags |= periodComplete ? 567296L : 283648L;
                }
                if (viewModel != null) {
                    endTimeText = viewModel.formatTime(endTime);
                    startTimeText = viewModel.formatTime(startTime);
                } else {
                    endTimeText = null;
                    startTimeText = null;
                }
                Context confirmContext = confirmButton.getContext();
                // Example: periodComplete true gives both buttons philips_shape_btn_bg and white
                // text; false gives philips_shape_btn_invalid_bg and c0066A1 text, and the same
                // flag later enables or disables both buttons.
                confirmBackground = periodComplete ? AppCompatResources.getDrawable(confirmContext, R.drawable.philips_shape_btn_bg)
                        : AppCompatResources.getDrawable(confirmContext, R.drawable.philips_shape_btn_invalid_bg);
                cancelBackground = periodComplete ? AppCompatResources.getDrawable(cancelButton.getContext(), R.drawable.philips_shape_btn_bg)
                        : AppCompatResources.getDrawable(cancelButton.getContext(), R.drawable.philips_shape_btn_invalid_bg);
                if (periodComplete) {
                    cancelTextColor = ViewDataBinding.getColorFromResource(cancelButton, R.color.white);
                } else {
                    cancelTextColor = ViewDataBinding.getColorFromResource(cancelButton, R.color.c0066A1);
                }
                confirmTextColor = periodComplete ? ViewDataBinding.getColorFromResource(confirmButton, R.color.white)
                        : ViewDataBinding.getColorFromResource(confirmButton, R.color.c0066A1);
            } else {
                cancelTextColor = 0;
                confirmTextColor = 0;
                endTimeText = null;
                periodComplete = false;
                startTimeText = null;
                cancelBackground = null;
                confirmBackground = null;
            }
            // The result, input and selected-password sections follow one pattern: re-register the
            // LiveData under its local id, then read its current value, using null when the view
            // model or LiveData is missing.
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData resultTextLiveData;
                if (viewModel != null) {
                    resultTextLiveData = viewModel.resultText;
                } else {
                    resultTextLiveData = null;
                }
                updateLiveDataRegistration(1, resultTextLiveData);
                if (resultTextLiveData != null) {
                    resultText = (String) resultTextLiveData.getValue();
                } else {
                    resultText = null;
                }
            } else {
                resultText = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData textLiveData;
                if (viewModel != null) {
                    textLiveData = viewModel.textLiveData;
                } else {
                    textLiveData = null;
                }
                updateLiveDataRegistration(3, textLiveData);
                if (textLiveData != null) {
                    inputText = (String) textLiveData.getValue();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
            }
            long methodFlags = dirtyFlags & 0x310L;
            if (methodFlags != 0L) {
                LiveData currentMethodLiveData;
                if (viewModel != null) {
                    currentMethodLiveData = viewModel.currentMethod;
                } else {
                    currentMethodLiveData = null;
                }
                updateLiveDataRegistration(4, currentMethodLiveData);
                // With no view model addPwd is false and notAddPwd becomes true, so the non-add
                // group of views is the one switched on.
                String currentMethod = currentMethodLiveData != null ? (String) currentMethodLiveData.getValue() : null;
                if (viewModel != null) {
                    addPwd = viewModel.isAddPwd(currentMethod);
                } else {
                    addPwd = false;
                }
                if (methodFlags != 0L) {
                    dirtyFlags |= addPwd ? 131072L : 65536L;
                }
                // labelFour's resources supply the tip: please_enter_unlock_code when adding,
                // philips_bf_bluetooth_cycle_information otherwise.
                tipText = labelFour.getResources()
                        .getString(addPwd ? R.string.please_enter_unlock_code
                        : R.string.philips_bf_bluetooth_cycle_information);
                notAddPwd = !addPwd;
            } else {
                tipText = null;
                notAddPwd = false;
                addPwd = false;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData selectedPwdLiveData;
                if (viewModel != null) {
                    selectedPwdLiveData = viewModel.selectedPwd;
                } else {
                    selectedPwdLiveData = null;
                }
                updateLiveDataRegistration(5, selectedPwdLiveData);
                WiFiLockMqttPassword.PwdListBean selectedPwd;
                if (selectedPwdLiveData != null) {
                    selectedPwd = (WiFiLockMqttPassword.PwdListBean) selectedPwdLiveData.getValue();
                } else {
                    selectedPwd = null;
                }
                // nickName stays null when nothing is selected, which clears tvNickname.
                if (selectedPwd != null) {
                    nickName = selectedPwd.getNickName();
                } else {
                    nickName = null;
                }
            } else {
                nickName = null;
            }
        } else {
            nickName = null;
            confirmTextColor = 0;
            cancelTextColor = 0;
            endTimeText = null;
            addPwd = false;
            periodComplete = false;
            tipText = null;
            startTimeText = null;
            cancelBackground = null;
            inputText = null;
            confirmBackground = null;
            notAddPwd = false;
            resultText = null;
        }
        // confirmButton, passwordInput and labelFive take addPwd while cancelButton, llPassword
        // and labelTwo take its negation, so the two groups always get opposite states.
        if ((dirtyFlags & 0x310L) != 0L) {
            ViewUtils.setVisibleState(this.confirmButton, addPwd);
            ViewUtils.setVisibleState(this.cancelButton, notAddPwd);
            ViewUtils.setVisibleState(this.passwordInput, addPwd);
            ViewUtils.setVisibleState(this.llPassword, notAddPwd);
            ViewUtils.setVisibleState(this.labelTwo, notAddPwd);
            TextViewBindingAdapter.setText(this.labelFour, tipText);
            ViewUtils.setVisibleState(this.labelFive, addPwd);
        }
        // Period-driven updates: background, enabled state and text color for both buttons, plus
        // the end time in labelThree and the start time in labelSeven.
        if ((dirtyFlags & 0x301L) != 0L) {
            ViewBindingAdapter.setBackground(this.confirmButton, confirmBackground);
            this.confirmButton.setEnabled(periodComplete);
            this.confirmButton.setTextColor(confirmTextColor);
            ViewBindingAdapter.setBackground(this.cancelButton, cancelBackground);
            this.cancelButton.setEnabled(periodComplete);
            this.cancelButton.setTextColor(cancelTextColor);
            TextViewBindingAdapter.setText(this.labelThree, endTimeText);
            TextViewBindingAdapter.setText(this.labelSeven, startTimeText);
        }
        // Listeners and the text watcher are attached only on a full refresh: confirmButton 6 to
        // onConfirmClick, cancelButton 7 and labelTwo 8 both to onDeleteClick, rlTimeSlot 2 to
        // onStartTimeClick, cycleOptionLayout 4 to onEndTimeClick, timeLayout 5 to onModifyClick,
        // timeOptionLayout 3 to onRepeatClick, labelFive 1 to onNicknameClick.
        if ((0x200L & dirtyFlags) != 0L) {
            this.confirmButton.setOnClickListener(this.clickListener6);
            this.cancelButton.setOnClickListener(this.clickListener7);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordTextListener);
            this.rlTimeSlot.setOnClickListener(this.clickListener2);
            this.cycleOptionLayout.setOnClickListener(this.clickListener4);
            this.timeLayout.setOnClickListener(this.clickListener5);
            this.timeOptionLayout.setOnClickListener(this.clickListener3);
            this.labelTwo.setOnClickListener(this.clickListener8);
            this.labelFive.setOnClickListener(this.clickListener1);
        }
        if ((0x308L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, inputText);
        }
        if ((0x320L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvNickname, nickName);
        }
        // 0x280 is the password variable or a full refresh; tvTips shows mPassword as is.
        if ((0x280L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvTips, password);
        }
        // labelOne shows the view model's resultText, or nothing when it is null.
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(this.labelOne, resultText);
        }
        // The title bar's own bindings run last.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads mListener at click time and does nothing while it is null; unknown ids
        // are ignored.
        switch(sourceId) {
            case 1: {
                PhilipsMqttCyclePwdActivity.PwdClickHandler handler = mListener;
                if (handler != null) {
                    handler.onNicknameClick();
                }
                break;
            }
            case 2: {
                PhilipsMqttCyclePwdActivity.PwdClickHandler handler = mListener;
                if (handler != null) {
                    handler.onStartTimeClick();
                }
                break;
            }
            case 3: {
                PhilipsMqttCyclePwdActivity.PwdClickHandler handler = mListener;
                if (handler != null) {
                    handler.onRepeatClick();
                }
                break;
            }
            case 4: {
                PhilipsMqttCyclePwdActivity.PwdClickHandler handler = mListener;
                if (handler != null) {
                    handler.onEndTimeClick();
                }
                break;
            }
            case 5: {
                PhilipsMqttCyclePwdActivity.PwdClickHandler handler = mListener;
                if (handler != null) {
                    handler.onModifyClick();
                }
                break;
            }
            case 6: {
                PhilipsMqttCyclePwdActivity.PwdClickHandler handler = mListener;
                if (handler != null) {
                    handler.onConfirmClick();
                }
                break;
            }
            case 7: {
                PhilipsMqttCyclePwdActivity.PwdClickHandler handler = mListener;
                if (handler != null) {
                    handler.onDeleteClick();
                }
                break;
            }
            case 8: {
                PhilipsMqttCyclePwdActivity.PwdClickHandler handler = mListener;
                if (handler != null) {
                    handler.onDeleteClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
