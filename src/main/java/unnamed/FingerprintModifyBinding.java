/*
 * Binds a layout's views to three inputs: an AddMqttFingerprintViewModel, a fingerprint name
 * string and a ClickHandler. Each setter and each LiveData change callback ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits, reads
 * only the LiveData whose bits are set, derives texts and visibility flags, and pushes them to the
 * views and to the included title bar binding. Every click listener built in the constructor
 * funnels into onClick, which dispatches by source id to whatever ClickHandler is stored at click
 * time.
 */
package unnamed;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.password.PhilispModifyFingerprintActivity;
import com.philips.easykey.lock.bean.PeriodPwdBean;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttFingerprintViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

/**
 * Bits of mDirtyFlags: 0x1 periodPwd, 0x2 time, 0x4 title bar, 0x8 endDate, 0x10 pwdList, 0x20
 * loading (these six match observer slots 0 to 5), 0x40 listener, 0x80 fingerprint name, 0x100
 * view model, 0x200 full invalidation. 0x400 and 0x800 are only ever added to the local copy
 * inside executeBindings. They record which branch the cycle type chose.
 */
public class FingerprintModifyBinding extends BaseFingerprintBinding implements ClickCallback.ClickHandler {

    /**
     * Layout inclusion table for 33 binding slots: the view at slot 1 hosts the included title bar
     * layout, whose binding lands in slot 27.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions. They are mapped to slots 28 to 32, after the
     * slots of bound views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The size 33 must equal the slot count passed to mapBindings, or the casts in the second
        // constructor would index past the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // Registers exactly one included layout, so bindings[27] is a LayoutTitleBarBinding rather
        // than a plain View.
        sIncludes.setIncludes(1,
                new String[]{"layout_title_bar"},
                new int[]{27},
                new int[]{R.layout.layout_title_bar});
        // Keyed by view id. The value is the slot in the bindings array where mapBindings stores
        // that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_userName, 28);
        sViewsWithIds.put(R.id.ll_info, 29);
        sViewsWithIds.put(R.id.tv_time_slot, 30);
        sViewsWithIds.put(R.id.tv_repeat_setup, 31);
        sViewsWithIds.put(R.id.tv_choose_data, 32);
    }

    // views
    @NonNull
    public final ConstraintLayout layoutTitleBarContainer;
    /**
     * This and the following view fields are filled from fixed bindings slots in the constructor.
     * Each slot number must match the layout mapping, or the cast fails at runtime.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final RelativeLayout rlAddressRow;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llEndTimeRow;
    @NonNull
    public final LinearLayout llStartTimeRow;
    @NonNull
    public final TextView tvSelectedDate;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvFingerprintName;
    @NonNull
    public final LinearLayout llRepeatRow;
    @NonNull
    public final TextView tvRepeatValue;
    @NonNull
    public final LinearLayout llTimeSlotRow;
    @NonNull
    public final RelativeLayout rlDeleteRow;
    @NonNull
    public final TextView tvDeleteText;
    /**
     * The click listener fields are created once in the constructor and never reassigned. That is
     * why executeBindings attaches them only on a full invalidation.
     */
    @Nullable
    public final View.OnClickListener nicknameClickListener;
    @Nullable
    public final View.OnClickListener addressClickListener;
    @Nullable
    public final View.OnClickListener cycleClickListener;
    @Nullable
    public final View.OnClickListener startTimeClickListener;
    @Nullable
    public final View.OnClickListener endTimeClickListener;
    @Nullable
    public final View.OnClickListener saveClickListener;
    @Nullable
    public final View.OnClickListener deleteClickListener;
    @Nullable
    public final View.OnClickListener repeatClickListener;
    @Nullable
    public final View.OnClickListener nameClickListener;
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener timeSlotClickListener;
    @Nullable
    public final View.OnClickListener periodClickListener;
    // bit set of bindings that still have to be re-evaluated
    public long mDirtyFlags = -1L;

    /**
     * Entry point for inflation: mapBindings walks the root and returns the 33-slot array that the
     * second constructor unpacks.
     */
    public FingerprintModifyBinding(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // Passes the static inclusion and id tables so the slot indexes below line up with the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * Expects bindings already filled by mapBindings. A null in any slot used below would fail at
     * the setTag call on it.
     */
    public FingerprintModifyBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The 6 is the number of observable slots (0 to 5) that onFieldChange handles. The
        // remaining arguments hand the superclass the views it owns, such as rlNameRow,
        // tvStartTime and the title bar binding.
        super(bindingComponent, root, 6, (android.widget.Button) bindings[24],
                (LayoutTitleBarBinding) bindings[27],
                (android.widget.LinearLayout) bindings[29],
                (android.widget.RelativeLayout) bindings[19],
                (android.widget.RelativeLayout) bindings[21],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[15],
                (android.widget.RelativeLayout) bindings[17],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[28]);
        // Clearing each tag drops the marker that mapBindings used to find the view, so later
        // lookups do not mistake it for an unmapped binding.
        this.rlNameRow.setTag(null);
        // Links the title bar binding to this one so that it runs its pending bindings as part of
        // this binding.
        this.setContainedBinding(titleBar);
        this.layoutTitleBarContainer = (ConstraintLayout) bindings[0];
        this.layoutTitleBarContainer.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.rlAddressRow = (android.widget.RelativeLayout) bindings[10];
        this.rlAddressRow.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[11];
        this.tvTitle.setTag(null);
        this.llEndTimeRow = (android.widget.LinearLayout) bindings[14];
        this.llEndTimeRow.setTag(null);
        this.llStartTimeRow = (android.widget.LinearLayout) bindings[2];
        this.llStartTimeRow.setTag(null);
        this.tvSelectedDate = (android.widget.TextView) bindings[23];
        this.tvSelectedDate.setTag(null);
        this.btnSave = (android.widget.Button) bindings[26];
        this.btnSave.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[3];
        this.tvNickName.setTag(null);
        this.tvFingerprintName = (android.widget.TextView) bindings[4];
        this.tvFingerprintName.setTag(null);
        this.llRepeatRow = (android.widget.LinearLayout) bindings[5];
        this.llRepeatRow.setTag(null);
        this.tvRepeatValue = (android.widget.TextView) bindings[6];
        this.tvRepeatValue.setTag(null);
        this.llTimeSlotRow = (android.widget.LinearLayout) bindings[7];
        this.llTimeSlotRow.setTag(null);
        this.rlDeleteRow = (android.widget.RelativeLayout) bindings[8];
        this.rlDeleteRow.setTag(null);
        this.tvDeleteText = (android.widget.TextView) bindings[9];
        this.tvDeleteText.setTag(null);
        this.llNicknameRow.setTag(null);
        this.startTimeRow.setTag(null);
        this.endTimeRow.setTag(null);
        this.deleteRow.setTag(null);
        this.timeSlotRow.setTag(null);
        this.tvNameValue.setTag(null);
        this.cycleRow.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvStartDate.setTag(null);
        this.tvStartTime.setTag(null);
        // Associates this binding with the root view so that a lookup from the view can find this
        // object again.
        setRootTag(root);
        // listeners
        nicknameClickListener = new ClickCallback(this, 8);
        // The second argument is the source id that onClick switches on. For example,
        // saveClickListener carries 12, and case 12 calls onSaveClick.
        addressClickListener = new ClickCallback(this, 4);
        cycleClickListener = new ClickCallback(this, 11);
        startTimeClickListener = new ClickCallback(this, 9);
        endTimeClickListener = new ClickCallback(this, 5);
        saveClickListener = new ClickCallback(this, 12);
        deleteClickListener = new ClickCallback(this, 6);
        repeatClickListener = new ClickCallback(this, 2);
        nameClickListener = new ClickCallback(this, 10);
        backClickListener = new ClickCallback(this, 1);
        timeSlotClickListener = new ClickCallback(this, 7);
        periodClickListener = new ClickCallback(this, 3);
        // Sets only the 0x200 bit, which every mask in executeBindings includes, so the first pass
        // binds every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Forwards the owner to the title bar binding as well, so LiveData observed there follows the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only for the ids 6, 45 and 56, each routed to the setter that notifies the same
     * id. Any other id, or a variable of another type, either returns false or fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setListener((PhilispModifyFingerprintActivity.ClickHandler) variable);
        } else if (45 == variableId) {
            setFingerprintName((String) variable);
        } else if (56 == variableId) {
            setViewModel((AddMqttFingerprintViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x80. In executeBindings only the 0x280 branch tests it, so changing the name
     * updates tvFingerprintName and skips every view model read.
     */
    @Override
    public void setFingerprintName(@Nullable String FingerprintName) {
        this.fingerprintName = FingerprintName;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Sets bit 0x40, which no mask in executeBindings tests. No view update is needed because
     * onClick reads this.clickHandler each time a click arrives.
     */
    public void setListener(@Nullable PhilispModifyFingerprintActivity.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Sets bit 0x100, which is inside every view model mask (0x3xx). Swapping the view model
     * therefore re-reads all five LiveData values and re-registers their observers.
     */
    public void setViewModel(@Nullable AddMqttFingerprintViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * The sourceId comes from the ClickCallback that fired. If no handler is set, a click is
     * silently ignored in every case.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Fired by btnSave through saveClickListener.
            case 12: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;


                // The check runs on the local copy, so a concurrent setListener(null) cannot null
                // the handler between the check and the call.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onSaveClick();
                }
                break;
            }
            // Fired by llRepeatRow. Case 11 (cycleRow) calls the same handler method.
            case 2: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onWeekRepeatClick();
                }
                break;
            }
            // Fired by endTimeRow through endTimeClickListener.
            case 5: {
                // localize variables for thread safety
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onEndTimeClick();
                }
                break;
            }
            // Fired by rlDeleteRow through periodClickListener. Case 7 (timeSlotRow) calls the
            // same handler method.
            case 3: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onPasswordTypeClick();
                }
                break;
            }
            // Fired by llNicknameRow.
            case 8: {
                // localize variables for thread safety
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onNicknameClick();
                }
                break;
            }
            // Fired by cycleRow and forwarded to the same method as case 2.
            case 11: {
                // localize variables for thread safety
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onWeekRepeatClick();
                }
                break;
            }
            // Fired by rlAddressRow. Case 1 (llStartTimeRow) calls the same handler method.
            case 4: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onStartDateClick();
                }
                break;
            }
            // Fired by startTimeRow.
            case 9: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onStartTimeClick();
                }
                break;
            }
            // Fired by rlNameRow through nameClickListener.
            case 10: {
                // localize variables for thread safety
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onAddFingerprintClick();
                }
                break;
            }
            // Fired by timeSlotRow and forwarded to the same method as case 3.
            case 7: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onPasswordTypeClick();
                }
                break;
            }
            // Fired by llStartTimeRow through backClickListener.
            case 1: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onStartDateClick();
                }
                break;
            }
            // Fired by deleteRow through deleteClickListener.
            case 6: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                PhilispModifyFingerprintActivity.ClickHandler clickHandler = this.clickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onDeleteClick();
                }
                break;
            }
        }
    }

    /**
     * Only the view groups whose dirty bits are set are recomputed. Bits that arrive while this
     * runs stay in mDirtyFlags and cause another pass.
     */
    @Override
    public void executeBindings() {
        // The snapshot and reset happen under the lock. A setter running on another thread
        // therefore either lands in this snapshot or leaves its bit for the next pass, and is
        // never lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts as false or null. A null view model or a null LiveData value
        // therefore leaves these defaults, which are then pushed to the views.
        boolean viewModelIsLoadingJavaLangBooleanGetBoolean = false;
        boolean isPeriodCycle = false;
        java.lang.String viewModelPwdListNickName = null;
        boolean booleanBooleanNotViewModelIsLoadingJavaLangBoolean = false;
        java.lang.String viewModelEndDate = null;
        java.lang.String viewModelEndTimeJavaLangStringFormatViewModelEndTimeLongViewModelTimeFormat1 = null;
        java.lang.String viewModelStartDateJavaLangStringFormatViewModelStartTimeLongViewModelDateFormat = null;
        PeriodPwdBean viewModelPeriodPwd = null;
        java.lang.String viewModelStartTimeJavaLangStringFormatViewModelStartTimeLongViewModelTimeFormat1 = null;
        java.lang.String viewModelEndTimeJavaLangStringFormatViewModelEndTimeLongViewModelDateFormat = null;
        java.lang.String viewModelTimeJavaLangObjectNullViewModelTimeGetValue = null;
        java.lang.String fingerprintName = this.fingerprintName;
        boolean viewModelIsOnceCycle = false;
        boolean viewModelPwdListFailureCode0 = false;
        boolean viewModelPeriodPwdIsOnceCycleViewModelPwdListFailureCode0 = false;
        com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword.PwdListBean viewModelPwdList = null;
        MutableLiveData<WiFiLockMqttPassword.PwdListBean> pwdListLiveData = null;
        AddMqttFingerprintViewModel viewModel = this.viewModel;
        int viewModelPeriodPwdCycleType;
        boolean viewModelPeriodPwdIsPeriodCycle = false;

        // 0x33b is the union of every bit feeding a view model value (0x1, 0x2, 0x8, 0x10, 0x20,
        // 0x100, 0x200). A change to only the name, listener or title bar skips this whole block.
        if ((dirtyFlags & 0x33bL) != 0) {


            // periodPwd is read when 0x10 (pwdList) is set too, because tvSelectedDate's
            // visibility needs both the cycle type and the pwdList failure code.
            if ((dirtyFlags & 0x311L) != 0) {
                    // read viewModel.periodPwd
                    LiveData<PeriodPwdBean> periodPwdLiveData = (viewModel != null) ? viewModel.periodPwdLiveData : null;
                    // Observer slot 0 matches case 0 of onFieldChange. A later periodPwd change
                    // then sets 0x1 and triggers a rebind. A null argument drops any earlier
                    // observer.
                    updateLiveDataRegistration(0, periodPwdLiveData);


                // When periodPwd is missing or has no value, viewModelPeriodPwd stays null. The
                // cycle type below then falls back to 0, which counts as neither once nor period.
                if (periodPwdLiveData != null) {
                    // read viewModel.periodPwd.getValue()
                    viewModelPeriodPwd = periodPwdLiveData.getValue();
                }

                // The start and end texts are formatted only on a periodPwd, view model or full
                // change. A pwdList-only change (0x310) skips the four format calls.
                if ((dirtyFlags & 0x301L) != 0) {
                    // The times default to 0L, so with a view model but no periodPwd the views
                    // show whatever formatDate(0L) and formatTime(0L) return.
                    long viewModelPeriodPwdEndTime = 0L;
                    long viewModelPeriodPwdStartTime = 0L;
                    if (viewModelPeriodPwd != null) {
                        // read viewModel.periodPwd.getEndTime()
                        viewModelPeriodPwdEndTime = viewModelPeriodPwd.getEndTime();
                        // read viewModel.periodPwd.getStartTime()
                        viewModelPeriodPwdStartTime = viewModelPeriodPwd.getStartTime();
                    }
                    // With no view model, all four strings stay null even if a periodPwd value
                    // exists.
                    if (viewModel != null) {
                            // read viewModel.formatDate(viewModel.periodPwd.getEndTime())
                            viewModelEndTimeJavaLangStringFormatViewModelEndTimeLongViewModelDateFormat = viewModel.formatDate(viewModelPeriodPwdEndTime);
                            // read viewModel.formatTime(viewModel.periodPwd.getEndTime())
                            viewModelEndTimeJavaLangStringFormatViewModelEndTimeLongViewModelTimeFormat1 = viewModel.formatTime(viewModelPeriodPwdEndTime);
                            // read viewModel.formatDate(viewModel.periodPwd.getStartTime())
                            viewModelStartDateJavaLangStringFormatViewModelStartTimeLongViewModelDateFormat = viewModel.formatDate(viewModelPeriodPwdStartTime);
                            // read viewModel.formatTime(viewModel.periodPwd.getStartTime())
                            viewModelStartTimeJavaLangStringFormatViewModelStartTimeLongViewModelTimeFormat1 = viewModel.formatTime(viewModelPeriodPwdStartTime);
                    }
                }

                    // read viewModel.periodPwd.cycleType
                    viewModelPeriodPwdCycleType = (viewModelPeriodPwd != null) ? viewModelPeriodPwd.getCycleType()
                            : 0;
                    // read viewModel.periodPwd.isPeriodCycle
                    viewModelPeriodPwdIsPeriodCycle = ((dirtyFlags & 0x301L) != 0) && (viewModelPeriodPwdCycleType == 5);
                    // read viewModel.periodPwd.isOnceCycle
                    viewModelIsOnceCycle = (viewModelPeriodPwdCycleType == 1);
                // The 0x800 bit goes only into the local copy, so the failure code branch below
                // runs in this pass just for a once cycle. For example, cycle type 1 adds 0x800,
                // and cycle type 5 adds 0x400 instead.
                if ((dirtyFlags & 0x311L) != 0) {
                    if (viewModelIsOnceCycle) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }

            // Slot 1 observes the time LiveData. Its value goes unchanged into tvNameValue.
            if ((dirtyFlags & 0x302L) != 0) {
                    // read viewModel.time
                    LiveData<String> timeLiveData = (viewModel != null) ? viewModel.timeLiveData : null;
                    updateLiveDataRegistration(1, timeLiveData);


                // No formatting happens here: a null value is passed straight to setText.
                if (timeLiveData != null) {
                    // read viewModel.time.getValue()
                    viewModelTimeJavaLangObjectNullViewModelTimeGetValue = timeLiveData.getValue();
                }


            }
            // Slot 3 observes endDate. onFieldChange routes that slot to onNameChanged, which sets
            // the 0x8 bit tested here. The value ends up in tvRepeatValue.
            if ((dirtyFlags & 0x308L) != 0) {
                    // read viewModel.endDate
                    LiveData<String> endDateLiveData = (viewModel != null) ? viewModel.endDateLiveData : null;
                    updateLiveDataRegistration(3, endDateLiveData);


                if (endDateLiveData != null) {
                    // read viewModel.endDate.getValue()
                    viewModelEndDate = endDateLiveData.getValue();
                }


            }
            // Slot 4 observes pwdList, which feeds the nickname here and the failure code check
            // below.
            if ((dirtyFlags & 0x310L) != 0) {
                    // read viewModel.pwdList
                    pwdListLiveData = (viewModel != null) ? viewModel.pwdListLiveData : null;
                    updateLiveDataRegistration(4, pwdListLiveData);


                // A missing pwdList value leaves the nickname null.
                if (pwdListLiveData != null) {
                    // read viewModel.pwdList.getValue()
                    viewModelPwdList = pwdListLiveData.getValue();
                }


                    // read viewModel.pwdList.nickName
                    viewModelPwdListNickName = (viewModelPwdList != null) ? viewModelPwdList.getNickName()
                            : null;
            }
            // Slot 5 observes the loading flag.
            if ((dirtyFlags & 0x320L) != 0) {
                    // read viewModel.isLoading
                    LiveData<Boolean> isLoadingLiveData = (viewModel != null) ? viewModel.loadingLiveData : null;
                    // safeUnbox turns a null Boolean into false. With no value yet, loading counts
                    // as false: the rows get true and btnSave gets false.
                    updateLiveDataRegistration(5, isLoadingLiveData);


                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingJavaLangBooleanGetBoolean = ViewDataBinding.safeUnbox(
                            (isLoadingLiveData != null) ? isLoadingLiveData.getValue() : null);


                    // read !viewModel.isLoading
                    booleanBooleanNotViewModelIsLoadingJavaLangBoolean = ViewDataBinding.safeUnbox(!viewModelIsLoadingJavaLangBooleanGetBoolean);
            }
        }

        // Reached only when the cycle type is 1 in this pass. pwdList is read again because a
        // periodPwd-only change (0x301) would not have passed the 0x310 branch above.
        if ((dirtyFlags & 0x800L) != 0) {

            // read viewModel.pwdList
            pwdListLiveData = (viewModel != null) ? viewModel.pwdListLiveData : null;
            // Registering the same LiveData on slot 4 again keeps that one observer. A different
            // instance would replace it.
            updateLiveDataRegistration(4, pwdListLiveData);
            // A missing pwdList counts as failure code 0. For example, a once cycle with no
            // pwdList value still makes tvSelectedDate's flag true.
            if (pwdListLiveData != null) {

                // read viewModel.pwdList.getValue()
                viewModelPwdList = pwdListLiveData.getValue();
            }

                // read viewModel.pwdList.failureCode
                long viewModelPwdListFailureCode = (viewModelPwdList != null) ? (long) viewModelPwdList.getFailureCode()
                        : 0;
            // read viewModel.pwdList.failureCode == 0
            viewModelPwdListFailureCode0 = (viewModelPwdListFailureCode == 0);
        }
        // For a non-once cycle, the 0x800 branch was skipped and the failure check is still false,
        // so the result is false. For cycle 1 with failureCode 0, it is true.
        if ((dirtyFlags & 0x311L) != 0) {

            // read viewModel.periodPwd.isOnceCycle() && viewModel.pwdList.failureCode == 0
            viewModelPeriodPwdIsOnceCycleViewModelPwdListFailureCode0 = viewModelIsOnceCycle && viewModelPwdListFailureCode0;
        }
        // Opposite flags: while loading is true, rlNameRow, llRepeatRow and cycleRow get false and
        // btnSave gets true, and the reverse once loading ends.
        if ((dirtyFlags & 0x320L) != 0) {

            ViewUtils.setVisibleState(this.rlNameRow, booleanBooleanNotViewModelIsLoadingJavaLangBoolean);
            ViewUtils.setVisibleState(this.btnSave, viewModelIsLoadingJavaLangBooleanGetBoolean);
            ViewUtils.setVisibleState(this.llRepeatRow, booleanBooleanNotViewModelIsLoadingJavaLangBoolean);
            ViewUtils.setVisibleState(this.cycleRow, booleanBooleanNotViewModelIsLoadingJavaLangBoolean);
        }
        // tvTitle and tvEndTime both show the formatted end time, and tvDeleteText and tvStartTime
        // both show the formatted start time. llEndTimeRow follows cycle type 1 and llTimeSlotRow
        // follows cycle type 5.
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, viewModelEndTimeJavaLangStringFormatViewModelEndTimeLongViewModelTimeFormat1);
            ViewUtils.setVisibleState(this.llEndTimeRow, viewModelIsOnceCycle);
            ViewUtils.setVisibleState(this.llTimeSlotRow, viewModelPeriodPwdIsPeriodCycle);
            TextViewBindingAdapter.setText(this.tvDeleteText, viewModelStartTimeJavaLangStringFormatViewModelStartTimeLongViewModelTimeFormat1);
            TextViewBindingAdapter.setText(this.tvEndDate, viewModelEndTimeJavaLangStringFormatViewModelEndTimeLongViewModelDateFormat);
            TextViewBindingAdapter.setText(this.tvEndTime, viewModelEndTimeJavaLangStringFormatViewModelEndTimeLongViewModelTimeFormat1);
            TextViewBindingAdapter.setText(this.tvStartDate, viewModelStartDateJavaLangStringFormatViewModelStartTimeLongViewModelDateFormat);
            TextViewBindingAdapter.setText(this.tvStartTime, viewModelStartTimeJavaLangStringFormatViewModelStartTimeLongViewModelTimeFormat1);
        }
        // Listeners are attached only on a full invalidation (0x200). The listener objects are
        // final, so re-attaching them on other passes would change nothing.
        if ((dirtyFlags & 0x200L) != 0) {

            this.rlNameRow.setOnClickListener(this.nameClickListener);
            this.rlAddressRow.setOnClickListener(this.addressClickListener);
            this.llStartTimeRow.setOnClickListener(this.backClickListener);
            this.btnSave.setOnClickListener(this.saveClickListener);
            this.llRepeatRow.setOnClickListener(this.repeatClickListener);
            this.rlDeleteRow.setOnClickListener(this.periodClickListener);
            this.llNicknameRow.setOnClickListener(this.nicknameClickListener);
            this.startTimeRow.setOnClickListener(this.startTimeClickListener);
            this.endTimeRow.setOnClickListener(this.endTimeClickListener);
            this.deleteRow.setOnClickListener(this.deleteClickListener);
            this.timeSlotRow.setOnClickListener(this.timeSlotClickListener);
            this.cycleRow.setOnClickListener(this.cycleClickListener);
        }
        // Runs on a pwdList change, a view model change or a full invalidation, matching the
        // branch that computed the nickname.
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.tvNickName, viewModelPwdListNickName);
        }
        // Uses the combined once-cycle and failure-code flag computed above.
        if ((dirtyFlags & 0x311L) != 0) {

            ViewUtils.setVisibleState(this.tvSelectedDate, viewModelPeriodPwdIsOnceCycleViewModelPwdListFailureCode0);
        }
        // 0x280 covers the name setter and full invalidation. The name is read from the field at
        // the top, not from the view model.
        if ((dirtyFlags & 0x280L) != 0) {

            TextViewBindingAdapter.setText(this.tvFingerprintName, fingerprintName);
        }
        // The endDate value is shown in tvRepeatValue.
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.tvRepeatValue, viewModelEndDate);
        }
        // The time value is shown in tvNameValue.
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.tvNameValue, viewModelTimeJavaLangObjectNullViewModelTimeGetValue);
        }
        // Runs after this binding's own views are updated, so the title bar's pending bindings
        // take effect in the same pass.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    /**
     * Reports pending work if this binding's own flags are nonzero or the included title bar still
     * has pending bindings.
     */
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

    /**
     * The flags are replaced rather than ORed, but 0x200 alone already matches every branch in
     * executeBindings. The title bar is also invalidated so both bindings refresh together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        titleBar.invalidateAll();

        requestRebind();
    }

    /**
     * The localFieldId is the slot passed to updateLiveDataRegistration, or slot 2 for the title
     * bar. Each handler returns true only for fieldId 0, and only then is a rebind requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPeriodChanged((MutableLiveData<PeriodPwdBean>) object, fieldId);
            case 1:
                return onTimeChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onTitleBarChanged((LayoutTitleBarBinding) object, fieldId);
            case 3:
                return onNameChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onPwdListChanged((MutableLiveData<WiFiLockMqttPassword.PwdListBean>) object, fieldId);
            case 5:
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0x1. The next pass recomputes the period texts, the cycle visibilities and
     * tvSelectedDate.
     */
    private boolean onPeriodChanged(MutableLiveData<PeriodPwdBean> MutableLiveData,
                                    int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x2, so only tvNameValue is refreshed.
     */
    private boolean onTimeChanged(MutableLiveData<String> MutableLiveData,
                                  int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4 and returns true, so a rebind follows. That pass always runs the title bar's
     * own bindings through executeBindingsOn.
     */
    private boolean onTitleBarChanged(
            LayoutTitleBarBinding LayoutTitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Although named for a name, this handler serves slot 3, the endDate LiveData. Its 0x8 bit
     * refreshes tvRepeatValue.
     */
    public final boolean onNameChanged(MutableLiveData<String> MutableLiveData,
                                       int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x10. This refreshes the nickname and re-checks tvSelectedDate, because 0x311
     * includes this bit.
     */
    public final boolean onPwdListChanged(MutableLiveData<WiFiLockMqttPassword.PwdListBean> MutableLiveData,
                                          int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x20. The next pass re-reads the loading flag and toggles the four visibility
     * bindings that depend on it.
     */
    public final boolean onLoadingChanged(MutableLiveData<Boolean> MutableLiveData,
                                          int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
