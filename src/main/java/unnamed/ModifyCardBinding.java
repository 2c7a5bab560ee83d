/*
 * Binds a detail screen to an AddMqttCardViewModel, three plain variables and a click handler, and
 * its labels switch between card and face strings. Each setter and each observed LiveData sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings then snapshots and clears those bits
 * and updates only the views whose inputs changed. LiveData values are tracked in registration
 * slots 0, 1, 3 and 4, the included title bar is treated as slot 2, and onFieldChange maps a
 * change in a slot back to its bit. Clicks go through numbered ClickCallback listeners to onClick,
 * which forwards each number to the current handler.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.password.PhilispModifyCardActivity;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttCardViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

public class ModifyCardBinding extends BaseModifyCardBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending work: 0x1 period bean, 0x2 repeat text, 0x4 title bar, 0x8 card name, 0x10
     * password list, 0x20 callback, 0x40 flagEnabled, 0x80 nickName, 0x100 viewModel, 0x200 full
     * rebind. Starting at -1 marks everything dirty until invalidateAll in the constructor
     * replaces it with 0x200.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final ConstraintLayout mboundView1;
    public final LinearLayout mboundView10;
    public final RelativeLayout mboundView11;
    public final TextView mboundView12;
    public final RelativeLayout mboundView13;
    public final TextView mboundView14;
    public final LinearLayout mboundView17;
    public final TextView mboundView26;
    public final LinearLayout mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final LinearLayout mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;
    /**
     * Each listener carries its number into onClick, and that number, not the field name, decides
     * which handler method runs.
     */
    public final View.OnClickListener clickListener11;
    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener9;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener8;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener10;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener3;

    static {
        // There are 31 binding slots: view 1 includes layout_title_bar, whose binding lands in
        // slot 29, and R.id.ll_info is mapped to slot 30 so it can be handed to the base class.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, new String[] { "layout_title_bar" }, new int[] { 29 }, new int[] { R.layout.layout_title_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_info, 30);
    }

    public ModifyCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and fills an array of 31 views, indexed by the
        // slots fixed in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, ModifyCardBinding.sIncludes, ModifyCardBinding.sViewsWithIds));
    }

    public ModifyCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must match the array filled by mapBindings; the base class receives the
        // views with ids, including the title bar binding from slot 29.
        super(bindingComponent, root, 5, (Button) bindings[27], (LayoutTitleBarBinding) bindings[29], (LinearLayout) bindings[30], (RelativeLayout) bindings[22], (RelativeLayout) bindings[24], (LinearLayout) bindings[15], (RelativeLayout) bindings[18], (RelativeLayout) bindings[20], (TextView) bindings[16], (TextView) bindings[28], (TextView) bindings[23], (TextView) bindings[25], (TextView) bindings[19], (TextView) bindings[21], (TextView) bindings[2]);
        // Clearing each tag drops the markers used to locate bound views during mapBindings.
        this.confirmButton.setTag(null);
        // Makes the title bar a contained binding of this one; onFieldChange treats slot 2 as the
        // title bar.
        this.setContainedBinding(this.titleBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.endDateLayout.setTag(null);
        this.endTimeLayout.setTag(null);
        this.repeatLayout.setTag(null);
        this.startDateLayout.setTag(null);
        this.startTimeLayout.setTag(null);
        this.repeatText.setTag(null);
        this.deleteText.setTag(null);
        this.endDateText.setTag(null);
        this.endTimeText.setTag(null);
        this.startDateText.setTag(null);
        this.startTimeText.setTag(null);
        this.infoTitleText.setTag(null);
        this.setRootTag(root);
        // Listeners are built once here, and executeBindings attaches them only when the
        // full-rebind bit 0x200 is set.
        this.clickListener11 = new ClickCallback(this, 11);
        this.clickListener6 = new ClickCallback(this, 6);
        this.clickListener2 = new ClickCallback(this, 2);
        this.clickListener9 = new ClickCallback(this, 9);
        this.clickListener5 = new ClickCallback(this, 5);
        this.clickListener1 = new ClickCallback(this, 1);
        this.clickListener8 = new ClickCallback(this, 8);
        this.clickListener4 = new ClickCallback(this, 4);
        this.clickListener10 = new ClickCallback(this, 10);
        this.clickListener7 = new ClickCallback(this, 7);
        this.clickListener3 = new ClickCallback(this, 3);
        // Leaves only the 0x200 bit set. Every view-update mask in executeBindings includes 0x200,
        // so the first pass attaches the listeners and computes every view.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 counts here: it sets the title bar bit 0x4 and returns true so a rebind
     * follows, while any other id returns false.
     */
    private boolean onChangeTitleBar(final LayoutTitleBarBinding layoutTitleBarBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is viewModel.timeLiveData; its bit 0x2 makes the next pass read that value again and
     * write it to repeatText.
     */
    private boolean onChangeRepeatText(final MutableLiveData<String> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is viewModel.periodPwdLiveData; its bit 0x1 recomputes the date and time strings and
     * the visibility of mboundView10, mboundView17 and mboundView26.
     */
    private boolean onChangePeriodBean(final MutableLiveData<PeriodPwdBean> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is viewModel.pwdListLiveData; its bit 0x10 feeds mboundView5 and, through the 0x311
     * mask, the visibility of mboundView26.
     */
    public final boolean onChangePwdBean(final MutableLiveData<WiFiLockMqttPassword.PwdListBean> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives only the text of mboundView9.
     */
    public final boolean onChangeValidityText(final MutableLiveData<String> observableValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwarding the owner lets the title bar's own LiveData bindings observe with the same
     * lifecycle; without an owner, LiveData changes are not observed.
     */
    @Override
    public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        if (6 == variableId) {
            this.setCallback((PhilispModifyCardActivity.ClickHandler)variable);
        }
        else if (18 == variableId) {
            this.setFlagEnabled((Boolean)variable);
        }
        else if (45 == variableId) {
            this.setNickName((String)variable);
        }
        else {
            handled = false;
            if (56 != variableId) {
                return handled;
            }
            this.setViewModel((AddMqttCardViewModel)variable);
            handled = true;
        }
        return handled;
    }

    /**
     * Each setter stores the value, sets its own dirty bit under the lock, notifies observers of
     * the property id and schedules a rebind. No mask in executeBindings tests the callback bit
     * 0x20, because onClick reads m_clickHandler at click time.
     */
    public void setCallback(final PhilispModifyCardActivity.ClickHandler clickHandler) {
        this.m_clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setFlagEnabled(final boolean flagEnabled) {
        // Bit 0x40 chooses between the card and face label strings in executeBindings.
        this.flagEnabled = flagEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setNickName(final String nickName) {
        // nickName goes straight to mboundView6 under mask 0x280; it is separate from the password
        // bean's nickname, which is shown in mboundView5.
        this.m_nickName = nickName;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setViewModel(final AddMqttCardViewModel viewModel) {
        // Bit 0x100 is part of every LiveData mask, so the next pass re-registers all four
        // LiveData slots against the new model's objects, or drops them when the model is null.
        this.m_viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int id, final View view) {
        switch (id) {
            // 11 comes from deleteText and 10 from confirmButton, as attached in executeBindings.
            case 11: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.deleteCard();
                    break;
                }
                break;
            }
            case 10: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.onSaveClick();
                    break;
                }
                break;
            }
            case 9: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.chooseEndTime();
                    break;
                }
                break;
            }
            case 8: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.chooseEndDate();
                    break;
                }
                break;
            }
            case 7: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.chooseStartTime();
                    break;
                }
                break;
            }
            case 6: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.chooseStartDate();
                    break;
                }
                break;
            }
            case 5: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.openCyclePasswordRepeat();
                    break;
                }
                break;
            }
            case 4: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.chooseEndTime();
                    break;
                }
                break;
            }
            case 3: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.chooseStartTime();
                    break;
                }
                break;
            }
            case 2: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.showPasswordTypeDialog();
                    break;
                }
                break;
            }
            case 1: {
                final PhilispModifyCardActivity.ClickHandler clickHandler = this.m_clickHandler;
                if (clickHandler != null) {
                    clickHandler.openNicknameModify();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        long startTime;
        // Copying and clearing the flags under the lock means a change that arrives while the
        // views update sets new bits and triggers another pass, instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // startTime starts at 0, so when there is no period bean both start and end are
            // formatted from 0.
            startTime = 0L;
            this.mDirtyFlags = 0L;
        }
        final boolean flagEnabled = this.flagEnabled;
        final String nickName = this.m_nickName;
        final AddMqttCardViewModel viewModel = this.m_viewModel;
        // Under 0x240, either a full rebind or a flagEnabled change recomputes the three labels.
        final long labelFlags = mDirtyFlags & 0x240L;
        String titleText;
        String validityLabel;
        String nameLabel;
        if (labelFlags != 0L) {
            if (labelFlags != 0L) {
                // These bits are added only to the local copy, never to the field mDirtyFlags.
                mDirtyFlags |= flagEnabled ? 141312L : 70656L;
            }
            // flagEnabled true picks the card strings and false the remote face strings; for
            // example, the title becomes R.string.card_info or
            // R.string.philips_remote_face_details.
            titleText = this.infoTitleText.getResources().getString(flagEnabled ? R.string.card_info : R.string.philips_remote_face_details);
            validityLabel = this.mboundView8.getResources().getString(flagEnabled ? R.string.card_prescriptive_period : R.string.philips_remote_face_validity);
            Resources resources;
            int nameRes;
            if (flagEnabled) {
                resources = this.mboundView4.getResources();
                nameRes = R.string.card_nickname;
            }
            else {
                resources = this.mboundView4.getResources();
                nameRes = R.string.philips_remote_face_name;
            }
            nameLabel = resources.getString(nameRes);
        }
        else {
            // These null labels are never written, because the setText calls below run only under
            // the same 0x240 mask.
            nameLabel = null;
            titleText = null;
            validityLabel = null;
        }
        String endTimeString;
        String startDateString;
        boolean showDateRange;
        WiFiLockMqttPassword.PwdListBean pwdListBean;
        String repeatString;
        String startTimeString;
        String endDateString;
        boolean showTimeRange;
        LiveData pwdListBeanData;
        String validityString;
        String pwdNickName;
        // 0x31B covers a full rebind, a new view model, or a change in any of LiveData slots 0, 1,
        // 3 or 4.
        if ((mDirtyFlags & 0x31BL) != 0L) {
            final long periodFlags = mDirtyFlags & 0x311L;
            if (periodFlags != 0L) {
                LiveData periodPwdBeanData;
                if (viewModel != null) {
                    periodPwdBeanData = viewModel.periodPwdLiveData;
                }
                else {
                    periodPwdBeanData = null;
                }
                // Registering slot 0 makes later changes of periodPwdLiveData reach onFieldChange,
                // and a null LiveData drops any earlier registration.
                this.updateLiveDataRegistration(0, periodPwdBeanData);
                PeriodPwdBean periodPwdBean;
                if (periodPwdBeanData != null) {
                    periodPwdBean = (PeriodPwdBean) periodPwdBeanData.getValue();
                }
                else {
                    periodPwdBean = null;
                }
                // 0x301 leaves out the password-list bit, so a slot 4 change on its own skips the
                // date formatting.
                final long periodTextFlags = mDirtyFlags & 0x301L;
                if (periodTextFlags != 0L) {
                    long endTime;
                    if (periodPwdBean != null) {
                        endTime = periodPwdBean.getEndTime();
                        startTime = periodPwdBean.getStartTime();
                    }
                    else {
                        // With no bean, endTime and startTime both stay 0, and the view model
                        // still formats them.
                        endTime = 0L;
                    }
                    if (viewModel != null) {
                        endDateString = viewModel.formatDate(endTime);
                        endTimeString = viewModel.formatTime(endTime);
                        startDateString = viewModel.formatDate(startTime);
                        startTimeString = viewModel.formatTime(startTime);
                    }
                    else {
                        startTimeString = null;
                        endTimeString = null;
                        startDateString = null;
                        endDateString = null;
                    }
                }
                else {
                    startTimeString = null;
                    endTimeString = null;
                    startDateString = null;
                    endDateString = null;
                }
                int cycleType;
                if (periodPwdBean != null) {
                    cycleType = periodPwdBean.getCycleType();
                }
                else {
                    cycleType = 0;
                }
                // cycleType 5 shows mboundView10 and cycleType 1 shows mboundView17; with no bean,
                // cycleType is 0 and both stay hidden. showTimeRange also needs 0x301, so a pass
                // started by slot 4 alone leaves it false, but that pass does not write its view
                // either.
                showTimeRange = periodTextFlags != 0L && cycleType == 5;
                showDateRange = cycleType == 1;
                if (periodFlags != 0L) {
                    // 0x8000 marks that the failure code of the password bean is needed below
                    if (showDateRange) {
                        mDirtyFlags |= 0x8000L;
                    }
                    else {
                        // Otherwise 0x4000 is set instead, the failure code is not read and
                        // noFailure stays false.
                        mDirtyFlags |= 0x4000L;
                    }
                }
            }
            else {
                // Without period data in this pass, both ranges count as hidden, but their views
                // are written only under 0x301, which cannot be set here.
                showDateRange = false;
                showTimeRange = false;
                startTimeString = null;
                endTimeString = null;
                startDateString = null;
                endDateString = null;
            }
            if ((mDirtyFlags & 0x302L) != 0L) {
                LiveData repeatData;
                if (viewModel != null) {
                    repeatData = viewModel.timeLiveData;
                }
                else {
                    repeatData = null;
                }
                // The String value of viewModel.timeLiveData becomes the text of repeatText.
                this.updateLiveDataRegistration(1, repeatData);
                if (repeatData != null) {
                    repeatString = (String) repeatData.getValue();
                }
                else {
                    repeatString = null;
                }
            }
            else {
                repeatString = null;
            }
            if ((mDirtyFlags & 0x308L) != 0L) {
                LiveData validityData;
                if (viewModel != null) {
                    validityData = viewModel.cardNameLiveData;
                }
                else {
                    validityData = null;
                }
                this.updateLiveDataRegistration(3, validityData);
                if (validityData != null) {
                    validityString = (String) validityData.getValue();
                }
                else {
                    validityString = null;
                }
            }
            else {
                validityString = null;
            }
            if ((mDirtyFlags & 0x310L) != 0L) {
                if (viewModel != null) {
                    pwdListBeanData = viewModel.pwdListLiveData;
                }
                else {
                    pwdListBeanData = null;
                }
                // The bean's nickname goes to mboundView5, and the same bean is reused below for
                // the failure code.
                this.updateLiveDataRegistration(4, pwdListBeanData);
                if (pwdListBeanData != null) {
                    pwdListBean = (WiFiLockMqttPassword.PwdListBean) pwdListBeanData.getValue();
                }
                else {
                    pwdListBean = null;
                }
                if (pwdListBean != null) {
                    pwdNickName = pwdListBean.getNickName();
                }
                else {
                    pwdNickName = null;
                }
            }
            else {
                pwdListBean = null;
                pwdNickName = null;
                pwdListBeanData = null;
            }
        }
        else {
            endDateString = null;
            showDateRange = false;
            startTimeString = null;
            pwdNickName = null;
            showTimeRange = false;
            validityString = null;
            endTimeString = null;
            startDateString = null;
            pwdListBeanData = null;
            pwdListBean = null;
            repeatString = null;
        }
        boolean noFailure;
        // Reached only when period data was processed and cycleType is 1. If this pass did not
        // include 0x310, pwdListBeanData and pwdListBean are still null from above, so here they
        // are fetched and slot 4 is registered.
        if ((mDirtyFlags & 0x8000L) != 0L) {
            if (viewModel != null) {
                pwdListBeanData = viewModel.pwdListLiveData;
            }
            this.updateLiveDataRegistration(4, pwdListBeanData);
            if (pwdListBeanData != null) {
                pwdListBean = (WiFiLockMqttPassword.PwdListBean) pwdListBeanData.getValue();
            }
            int failureCode;
            if (pwdListBean != null) {
                failureCode = pwdListBean.getFailureCode();
            }
            else {
                failureCode = 0;
            }
            // A missing bean counts as failure code 0, so noFailure is true whenever the date
            // range is shown and no password bean is available.
            noFailure = failureCode == 0;
        }
        else {
            noFailure = false;
        }
        final long visibilityFlags = mDirtyFlags & 0x311L;
        // mboundView26 is shown only when cycleType is 1 and the failure code is 0. For example,
        // cycleType 1 with failure code 3 hides it, and cycleType 5 hides it regardless of the
        // code.
        final boolean showSuccessHint = visibilityFlags != 0L ? (!showDateRange ? false : noFailure) : false;
        // Listeners are attached only on a full rebind and stay in place across later partial
        // passes.
        if ((mDirtyFlags & 0x200L) != 0L) {
            this.confirmButton.setOnClickListener(this.clickListener10);
            this.mboundView11.setOnClickListener(this.clickListener3);
            this.mboundView13.setOnClickListener(this.clickListener4);
            this.mboundView3.setOnClickListener(this.clickListener1);
            this.mboundView7.setOnClickListener(this.clickListener2);
            this.endDateLayout.setOnClickListener(this.clickListener8);
            this.endTimeLayout.setOnClickListener(this.clickListener9);
            this.repeatLayout.setOnClickListener(this.clickListener5);
            this.startDateLayout.setOnClickListener(this.clickListener6);
            this.startTimeLayout.setOnClickListener(this.clickListener7);
            this.deleteText.setOnClickListener(this.clickListener11);
        }
        if ((mDirtyFlags & 0x301L) != 0L) {
            // The start and end time strings go to two pairs of views: mboundView12 and
            // mboundView14, and startTimeText and endTimeText, get the same values.
            ViewUtils.setVisibleState(this.mboundView10, showTimeRange);
            TextViewBindingAdapter.setText(this.mboundView12, startTimeString);
            TextViewBindingAdapter.setText(this.mboundView14, endTimeString);
            ViewUtils.setVisibleState(this.mboundView17, showDateRange);
            TextViewBindingAdapter.setText(this.endDateText, endDateString);
            TextViewBindingAdapter.setText(this.endTimeText, endTimeString);
            TextViewBindingAdapter.setText(this.startDateText, startDateString);
            TextViewBindingAdapter.setText(this.startTimeText, startTimeString);
        }
        if (visibilityFlags != 0L) {
            ViewUtils.setVisibleState(this.mboundView26, showSuccessHint);
        }
        if ((mDirtyFlags & 0x240L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, nameLabel);
            TextViewBindingAdapter.setText(this.mboundView8, validityLabel);
            TextViewBindingAdapter.setText(this.infoTitleText, titleText);
        }
        if ((mDirtyFlags & 0x310L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, pwdNickName);
        }
        if ((mDirtyFlags & 0x280L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, nickName);
        }
        if ((mDirtyFlags & 0x308L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView9, validityString);
        }
        if ((mDirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(this.repeatText, repeatString);
        }
        // The included title bar runs its own pending bindings last, after this layout's views are
        // set.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing replaces any pending bits with 0x200, which every view
            // mask includes, so no view update is lost.
            this.mDirtyFlags = 512L;
        }
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots 0, 1, 3 and 4 are the LiveData registered in executeBindings and slot 2 is the
        // title bar; any other slot is reported as not handled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return this.onChangePwdBean((MutableLiveData)object, fieldId);
                    }
                    else {
                        return this.onChangeValidityText((MutableLiveData)object, fieldId);
                    }
                }
                else {
                    return this.onChangeTitleBar((LayoutTitleBarBinding)object, fieldId);
                }
            }
            else {
                return this.onChangeRepeatText((MutableLiveData)object, fieldId);
            }
        }
        else {
            return this.onChangePeriodBean((MutableLiveData)object, fieldId);
        }
    }

}
