/*
 * Binds a password list screen to a PasswordViewModel, three list adapters, a click presenter and
 * an included title bar. Each setter and each LiveData change callback sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears those bits under the lock, re-reads only
 * the LiveData whose own bit, the view-model bit or the full-invalidation bit is set, re-registers
 * observers on them, and updates the matching views. A list longer than five entries is cut to its
 * first five, and a separate view is driven by that over-five check. Clicks reach the presenter
 * through five listeners that are created once and attached only on a full invalidation.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.password.PhilipsPasswordListActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.PasswordViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import java.util.List;

public class PasswordListBinding2 extends PasswordListBinding implements ClickCallback.ClickHandler {

    /**
     * Nineteen view slots; slot 1 holds the layout_title_bar include, whose binding is stored in
     * slot 18.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"layout_title_bar"}, new int[]{18}, new int[]{R.layout.layout_title_bar});
        // No view is found by id, so every slot is filled from binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final RelativeLayout layoutContent;
    @NonNull
    public final TextView tvCycleCount;
    @NonNull
    public final TextView tvCycleLabel;
    @NonNull
    public final RecyclerView rvCycleList;
    @NonNull
    public final TextView tvAgeingCount;
    @NonNull
    public final TextView tvAgeingLabel;
    @NonNull
    public final RecyclerView rvAgeingList;
    @NonNull
    public final TextView tvAddPassword;
    @NonNull
    public final Button btnAddPassword;
    @NonNull
    public final TextView tvNotAddedLabel;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final TextView tvAdminLabel;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvPermanentLabel;
    @NonNull
    public final RelativeLayout layoutEmpty;
    /**
     * These listeners are created once in the constructor and attached to views only when
     * executeBindings sees the full-invalidation bit.
     */
    @Nullable
    public final View.OnClickListener addPasswordClickListener;
    @Nullable
    public final View.OnClickListener deletePasswordClickListener;
    @Nullable
    public final View.OnClickListener cycleClickListener;
    @Nullable
    public final View.OnClickListener permanentClickListener;
    @Nullable
    public final View.OnClickListener ageingClickListener;
    /**
     * Bits 0x1 to 0x80 mark changes in local fields 0 to 7: the title bar, then the cycle,
     * enabled, password, value, checked, time and selected LiveData. Bits 0x100 to 0x1000 mark a
     * new add handler, presenter, select handler, delete handler and view model. Bit 0x2000 is a
     * full invalidation. Bits 0x4000 to 0x80000 are set only inside executeBindings and record
     * whether the time, cycle and password lists have at most or more than five entries. The
     * starting value of -1 lasts only until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public PasswordListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public PasswordListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields: the title bar plus seven LiveData slots.
        super(bindingComponent, root, 8, (LayoutTitleBarBinding) bindings[18], (RecyclerView) bindings[9],
                (RelativeLayout) bindings[5]);
        // Links the included title bar binding to this one, so it is rebound along with it.
        this.setContainedBinding(this.titleBar);

        this.layoutRoot = (RelativeLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to locate the view.
        this.layoutRoot.setTag(null);

        this.layoutContent = (RelativeLayout) bindings[1];
        this.layoutContent.setTag(null);

        this.tvCycleCount = (TextView) bindings[10];
        this.tvCycleCount.setTag(null);

        this.tvCycleLabel = (TextView) bindings[11];
        this.tvCycleLabel.setTag(null);

        this.rvCycleList = (RecyclerView) bindings[12];
        this.rvCycleList.setTag(null);

        this.tvAgeingCount = (TextView) bindings[13];
        this.tvAgeingCount.setTag(null);

        this.tvAgeingLabel = (TextView) bindings[14];
        this.tvAgeingLabel.setTag(null);

        this.rvAgeingList = (RecyclerView) bindings[15];
        this.rvAgeingList.setTag(null);

        this.tvAddPassword = (TextView) bindings[16];
        this.tvAddPassword.setTag(null);

        this.btnAddPassword = (Button) bindings[17];
        this.btnAddPassword.setTag(null);

        this.tvNotAddedLabel = (TextView) bindings[2];
        this.tvNotAddedLabel.setTag(null);

        this.scrollContainer = (NestedScrollView) bindings[3];
        this.scrollContainer.setTag(null);

        this.tvAdminLabel = (TextView) bindings[4];
        this.tvAdminLabel.setTag(null);

        this.tvNickName = (TextView) bindings[6];
        this.tvNickName.setTag(null);

        this.tvPermanentLabel = (TextView) bindings[7];
        this.tvPermanentLabel.setTag(null);

        this.layoutEmpty = (RelativeLayout) bindings[8];
        this.layoutEmpty.setTag(null);

        this.rvPasswordList.setTag(null);
        this.cycleButton.setTag(null);

        // Tags the root with this binding, so the binding can later be found from the root view.
        this.setRootTag(root);
        // listeners
        this.addPasswordClickListener = new ClickCallback(this, 4);
        // Each source id matches a case in onClick: 4 calls onSecretKeyPwdClick, 5 onAddClick, 1
        // onEditAdminClick, 2 onSecretKeyFingerClick and 3 onSecretKeyTimeClick.
        this.deletePasswordClickListener = new ClickCallback(this, 5);
        this.cycleClickListener = new ClickCallback(this, 1);
        this.permanentClickListener = new ClickCallback(this, 2);
        this.ageingClickListener = new ClickCallback(this, 3);
        // Leaves only 0x2000 set, which every section mask includes. The first pass therefore
        // reads every view-model LiveData (all null while no view model is set) and wires up
        // listeners, layout managers and adapters.
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable ids: 48 is the add handler, 6 the presenter, 54 the select handler, 8 the
        // delete handler and 56 the view model. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (48 == variableId) {
            this.setAddHandler((PasswordListAdapter) value);
        } else if (6 == variableId) {
            this.setPresenter((PhilipsPasswordListActivity.ClickHandler) value);
        } else if (54 == variableId) {
            this.setSelectHandler((PasswordListAdapter) value);
        } else if (8 == variableId) {
            this.setDeleteHandler((PasswordListAdapter) value);
        } else if (56 == variableId) {
            this.setViewModel((PasswordViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Local field 0 is the title bar. Bit 0x1 triggers no view update; it only makes
     * hasPendingBindings true.
     */
    public final boolean onChangeViewModelState(LayoutTitleBarBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 7, the selected password LiveData, by setting 0x80, which refreshes the
     * nickname text.
     */
    public final boolean onChangeViewModelSelected(MutableLiveData<WiFiLockMqttPassword.PwdListBean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, which executeBindings registers to cyclePwdListLiveData, by setting
     * 0x2.
     */
    public final boolean onChangeViewModelPasswords(MutableLiveData<List<WiFiLockMqttPassword.PwdListBean>> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2, enabledLiveData, by setting 0x4.
     */
    public final boolean onChangeViewModelFlagA(MutableLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 3, pwdListLiveData, by setting 0x8.
     */
    public final boolean onChangeViewModelPasswordsB(MutableLiveData<List<WiFiLockMqttPassword.PwdListBean>> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 5, checkedLiveData, by setting 0x20.
     */
    public final boolean onChangeViewModelFlagB(MutableLiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 6, timePwdListLiveData, by setting 0x40.
     */
    public final boolean onChangeViewModelPasswordsC(MutableLiveData<List<WiFiLockMqttPassword.PwdListBean>> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 4, valueLiveData, by setting 0x10, which rebuilds all five label texts.
     */
    public final boolean onChangeViewModelMessage(MutableLiveData<String> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is tested nowhere in executeBindings. onClick reads mPresenter at click time, so a
     * new presenter takes effect without a rebind.
     */
    public void setPresenter(@Nullable PhilipsPasswordListActivity.ClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x800 makes executeBindings set this adapter on rvCycleList.
     */
    public void setDeleteHandler(@Nullable PasswordListAdapter DeleteHandler) {
        this.mDeleteHandler = DeleteHandler;
        synchronized (this) {
            mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 0x100 makes executeBindings set this adapter on rvPasswordList.
     */
    public void setAddHandler(@Nullable PasswordListAdapter AddHandler) {
        this.mAddHandler = AddHandler;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Bit 0x400 makes executeBindings set this adapter on rvAgeingList.
     */
    public void setSelectHandler(@Nullable PasswordListAdapter SelectHandler) {
        this.mSelectHandler = SelectHandler;
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 is part of every LiveData section mask, so a new view model causes all seven
     * LiveData to be re-read and re-registered.
     */
    public void setViewModel(@Nullable PasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The presenter is read when the click happens. A null presenter makes the click do
        // nothing, and so does an unknown sourceId.
        switch (sourceId) {
            case 1: {
                com.philips.easykey.lock.activity.device.password.PhilipsPasswordListActivity.ClickHandler Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;


                // A null presenter means the click is ignored.
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onEditAdminClick();
                }
                break;
            }
            case 2: {
                com.philips.easykey.lock.activity.device.password.PhilipsPasswordListActivity.ClickHandler Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onSecretKeyFingerClick();
                }
                break;
            }
            case 3: {
                com.philips.easykey.lock.activity.device.password.PhilipsPasswordListActivity.ClickHandler Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onSecretKeyTimeClick();
                }
                break;
            }
            case 4: {
                com.philips.easykey.lock.activity.device.password.PhilipsPasswordListActivity.ClickHandler Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onSecretKeyPwdClick();
                }
                break;
            }
            case 5: {
                com.philips.easykey.lock.activity.device.password.PhilipsPasswordListActivity.ClickHandler Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;


                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    Presenter.onAddClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock, so changes made during this pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordListAdapter addHandler = mAddHandler;
        PasswordListAdapter selectHandler = mSelectHandler;
        PasswordListAdapter deleteHandler = mDeleteHandler;
        PasswordViewModel viewModel = mViewModel;
        List<WiFiLockMqttPassword.PwdListBean> timePwdListLiveData;
        String viewModelSelectedGetNickName;
        String notAddedLabelText;
        boolean cyclePwdListLiveDataInt5;
        boolean pwdListLiveDataInt5;
        boolean timePwdListLiveDataInt5;
        List<WiFiLockMqttPassword.PwdListBean> cyclePwdListLiveData;
        boolean cyclePwdListLiveDataInt0;
        String ageingLabelText;
        List<WiFiLockMqttPassword.PwdListBean> pwdListLiveData;
        boolean timePwdListLiveDataInt0;
        boolean viewModelFlagA;
        String cycleLabelText;
        boolean pwdListLiveDataInt0;
        boolean viewModelFlagAInverse;
        String permanentLabelText;
        String adminLabelText;
        boolean viewModelFlagB;

        // 0x30fe is any LiveData bit from 0x2 to 0x80, the view-model bit or the full-invalidation
        // bit. A title bar change alone skips all view-model reads.
        if ((dirtyFlags & 0x30feL) != 0) {
            // Each section below uses the same mask pattern: its LiveData's bit plus 0x1000 (view
            // model) and 0x2000 (full invalidation).
            long cycleListFlags = dirtyFlags & 0x3002L;
            if (cycleListFlags != 0) {
                LiveData<List<WiFiLockMqttPassword.PwdListBean>> ViewModelCyclePwdListLiveData;
                if (viewModel != null) {
                    ViewModelCyclePwdListLiveData = viewModel.cyclePwdListLiveData;
                } else {
                    ViewModelCyclePwdListLiveData = null;
                }
                // Points observer slot 1 at the current LiveData, or clears it when that is null,
                // so that later changes come back through onFieldChange with local field 1.
                updateLiveDataRegistration(1, ViewModelCyclePwdListLiveData);
                if (ViewModelCyclePwdListLiveData != null) {
                    cyclePwdListLiveData = ViewModelCyclePwdListLiveData.getValue();
                } else {
                    cyclePwdListLiveData = null;
                }
                int cyclePwdListSize;
                // A missing view model, a missing LiveData or a null value all count as size 0,
                // which hides the dependent views.
                if (cyclePwdListLiveData != null) {
                    cyclePwdListSize = cyclePwdListLiveData.size();
                } else {
                    cyclePwdListSize = 0;
                }
                // Example: 7 entries give true for both checks and set 0x20000, so the list is cut
                // to five further down. 3 entries set 0x10000, and the list is shown whole.
                cyclePwdListLiveDataInt0 = cyclePwdListSize > 0;
                cyclePwdListLiveDataInt5 = cyclePwdListSize > 5;
                if (cycleListFlags != 0) {
                    if (cyclePwdListLiveDataInt5) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                cyclePwdListLiveData = null;
                cyclePwdListLiveDataInt5 = false;
                cyclePwdListLiveDataInt0 = false;
            }

            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<Boolean> ViewModelEnabledLiveData;
                if (viewModel != null) {
                    ViewModelEnabledLiveData = viewModel.enabledLiveData;
                } else {
                    ViewModelEnabledLiveData = null;
                }
                updateLiveDataRegistration(2, ViewModelEnabledLiveData);
                // safeUnbox turns a null value into false.
                viewModelFlagA = ViewDataBinding.safeUnbox(ViewModelEnabledLiveData != null ? ViewModelEnabledLiveData.getValue() : null);
                // The inverted flag drives tvNotAddedLabel, so it and scrollContainer always get
                // opposite states.
                viewModelFlagAInverse = ViewDataBinding.safeUnbox(!viewModelFlagA);
            } else {
                viewModelFlagA = false;
                viewModelFlagAInverse = false;
            }

            long pwdListFlags = dirtyFlags & 0x3008L;
            if (pwdListFlags != 0) {
                LiveData<List<WiFiLockMqttPassword.PwdListBean>> ViewModelPwdListLiveData;
                if (viewModel != null) {
                    ViewModelPwdListLiveData = viewModel.pwdListLiveData;
                } else {
                    ViewModelPwdListLiveData = null;
                }
                updateLiveDataRegistration(3, ViewModelPwdListLiveData);
                if (ViewModelPwdListLiveData != null) {
                    pwdListLiveData = ViewModelPwdListLiveData.getValue();
                } else {
                    pwdListLiveData = null;
                }
                int pwdListSize;
                if (pwdListLiveData != null) {
                    pwdListSize = pwdListLiveData.size();
                } else {
                    pwdListSize = 0;
                }
                pwdListLiveDataInt0 = pwdListSize > 0;
                pwdListLiveDataInt5 = pwdListSize > 5;
                if (pwdListFlags != 0) {
                    if (pwdListLiveDataInt5) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                pwdListLiveData = null;
                pwdListLiveDataInt5 = false;
                pwdListLiveDataInt0 = false;
            }

            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData<String> ViewModelValueLiveData;
                if (viewModel != null) {
                    ViewModelValueLiveData = viewModel.valueLiveData;
                } else {
                    ViewModelValueLiveData = null;
                }
                updateLiveDataRegistration(4, ViewModelValueLiveData);
                String viewModelMessage;
                if (ViewModelValueLiveData != null) {
                    viewModelMessage = ViewModelValueLiveData.getValue();
                } else {
                    viewModelMessage = null;
                }
                // Each label is a resource string followed by the message. Under Java string
                // concatenation, a null message is appended as the text null.
                adminLabelText = tvAdminLabel.getResources().getString(R.string.admin) + viewModelMessage;
                cycleLabelText = tvCycleLabel.getResources().getString(R.string.cycle) + viewModelMessage;
                String notAddedPrefix = tvNotAddedLabel.getResources().getString(R.string.not_added) + viewModelMessage;
                permanentLabelText = tvPermanentLabel.getResources().getString(R.string.permanent) + viewModelMessage;
                ageingLabelText = tvAgeingLabel.getResources().getString(R.string.ageing) + viewModelMessage;
                // The not-added label is the not_added string, then the message, then the
                // door_opening string.
                notAddedLabelText = notAddedPrefix + tvNotAddedLabel.getResources().getString(R.string.door_opening);
            } else {
                ageingLabelText = null;
                adminLabelText = null;
                notAddedLabelText = null;
                cycleLabelText = null;
                permanentLabelText = null;
            }

            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData<Boolean> ViewModelCheckedLiveData;
                if (viewModel != null) {
                    ViewModelCheckedLiveData = viewModel.checkedLiveData;
                } else {
                    ViewModelCheckedLiveData = null;
                }
                updateLiveDataRegistration(5, ViewModelCheckedLiveData);
                // safeUnbox turns a missing or null checked value into false.
                viewModelFlagB = ViewDataBinding.safeUnbox(ViewModelCheckedLiveData != null ? ViewModelCheckedLiveData.getValue() : null);
            } else {
                viewModelFlagB = false;
            }

            long timeListFlags = dirtyFlags & 0x3040L;
            if (timeListFlags != 0) {
                LiveData<List<WiFiLockMqttPassword.PwdListBean>> ViewModelTimePwdListLiveData;
                if (viewModel != null) {
                    ViewModelTimePwdListLiveData = viewModel.timePwdListLiveData;
                } else {
                    ViewModelTimePwdListLiveData = null;
                }
                updateLiveDataRegistration(6, ViewModelTimePwdListLiveData);
                if (ViewModelTimePwdListLiveData != null) {
                    timePwdListLiveData = ViewModelTimePwdListLiveData.getValue();
                } else {
                    timePwdListLiveData = null;
                }
                int timePwdListSize;
                if (timePwdListLiveData != null) {
                    timePwdListSize = timePwdListLiveData.size();
                } else {
                    timePwdListSize = 0;
                }
                // Over five entries sets 0x8000 and at most five sets 0x4000, following the same
                // pattern as the other two lists.
                timePwdListLiveDataInt5 = timePwdListSize > 5;
                timePwdListLiveDataInt0 = timePwdListSize > 0;
                if (timeListFlags != 0) {
                    if (timePwdListLiveDataInt5) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                timePwdListLiveData = null;
                timePwdListLiveDataInt5 = false;
                timePwdListLiveDataInt0 = false;
            }

            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<WiFiLockMqttPassword.PwdListBean> viewModelSelectedPwdLiveData;
                if (viewModel != null) {
                    viewModelSelectedPwdLiveData = viewModel.selectedPwdLiveData;
                } else {
                    viewModelSelectedPwdLiveData = null;
                }
                updateLiveDataRegistration(7, viewModelSelectedPwdLiveData);
                WiFiLockMqttPassword.PwdListBean viewModelSelected;
                if (viewModelSelectedPwdLiveData != null) {
                    viewModelSelected = viewModelSelectedPwdLiveData.getValue();
                } else {
                    viewModelSelected = null;
                }
                // With no selected password, the nickname text is set to null.
                if (viewModelSelected != null) {
                    viewModelSelectedGetNickName = viewModelSelected.getNickName();
                } else {
                    viewModelSelectedGetNickName = null;
                }
            } else {
                viewModelSelectedGetNickName = null;
            }
        } else {
            // Nothing was read, so every value takes its default and the guards below skip the
            // views that depend on them.
            cyclePwdListLiveDataInt5 = false;
            timePwdListLiveData = null;
            ageingLabelText = null;
            pwdListLiveDataInt0 = false;
            permanentLabelText = null;
            timePwdListLiveDataInt5 = false;
            adminLabelText = null;
            pwdListLiveData = null;
            notAddedLabelText = null;
            cyclePwdListLiveDataInt0 = false;
            pwdListLiveDataInt5 = false;
            cycleLabelText = null;
            cyclePwdListLiveData = null;
            viewModelSelectedGetNickName = null;
            viewModelFlagB = false;
            viewModelFlagA = false;
            viewModelFlagAInverse = false;
            timePwdListLiveDataInt0 = false;
        }

        // lists with more than five entries only show their first five
        List<WiFiLockMqttPassword.PwdListBean> timePwdListLiveDataList5;
        // The over-five bits are set only inside this pass after a size check greater than five,
        // so subList(0, 5) is always in range. It returns a view over the LiveData's own list.
        if ((dirtyFlags & 0x8000L) != 0 && timePwdListLiveData != null) {
            timePwdListLiveDataList5 = timePwdListLiveData.subList(0, 5);
        } else {
            timePwdListLiveDataList5 = null;
        }
        List<WiFiLockMqttPassword.PwdListBean> cyclePwdListLiveDataList5 =
                (dirtyFlags & 0x20000L) != 0 && cyclePwdListLiveData != null ? cyclePwdListLiveData.subList(0, 5) : null;
        List<WiFiLockMqttPassword.PwdListBean> pwdListLiveDataList5 =
                (dirtyFlags & 0x80000L) != 0 && pwdListLiveData != null ? pwdListLiveData.subList(0, 5) : null;
        // The shortened list replaces the full one only when it has more than five entries. When
        // the section was not run, the value becomes null and its setItems call is skipped.
        long timeListFlags = dirtyFlags & 0x3040L;
        if (timeListFlags != 0) {
            if (timePwdListLiveDataInt5) {
                timePwdListLiveData = timePwdListLiveDataList5;
            }
        } else {
            timePwdListLiveData = null;
        }
        long cycleListFlags = dirtyFlags & 0x3002L;
        if (cycleListFlags != 0) {
            if (cyclePwdListLiveDataInt5) {
                cyclePwdListLiveData = cyclePwdListLiveDataList5;
            }
        } else {
            cyclePwdListLiveData = null;
        }
        long pwdListFlags = dirtyFlags & 0x3008L;
        if (pwdListFlags != 0) {
            if (pwdListLiveDataInt5) {
                pwdListLiveData = pwdListLiveDataList5;
            }
        } else {
            pwdListLiveData = null;
        }

        // Password list: tvCycleCount follows the over-five check; tvPermanentLabel and
        // layoutEmpty follow the non-empty check; the list gets at most five items.
        if (pwdListFlags != 0) {
            ViewUtils.setVisibleState(this.tvCycleCount, pwdListLiveDataInt5);
            ViewUtils.setVisibleState(this.tvPermanentLabel, pwdListLiveDataInt0);
            ViewUtils.setVisibleState(this.layoutEmpty, pwdListLiveDataInt0);
            RecyclerViewBindings.setItems(this.rvPasswordList, pwdListLiveData);
        }
        // Runs only on a full invalidation: it attaches the five click listeners and sets linear
        // layout managers with a null divider on all three lists.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.tvCycleCount.setOnClickListener(permanentClickListener);
            LayoutManagerBindings.setLayoutManager(this.rvCycleList, LayoutManagers.linear());
            RecyclerViewBindings.setDividerItemDecor(this.rvCycleList, null);
            this.tvAgeingCount.setOnClickListener(ageingClickListener);
            LayoutManagerBindings.setLayoutManager(this.rvAgeingList, LayoutManagers.linear());
            RecyclerViewBindings.setDividerItemDecor(this.rvAgeingList, null);
            this.tvAddPassword.setOnClickListener(addPasswordClickListener);
            this.btnAddPassword.setOnClickListener(deletePasswordClickListener);
            LayoutManagerBindings.setLayoutManager(this.rvPasswordList, LayoutManagers.linear());
            RecyclerViewBindings.setDividerItemDecor(this.rvPasswordList, null);
            this.cycleButton.setOnClickListener(cycleClickListener);
        }
        // Cycle list: tvCycleLabel and rvCycleList follow the non-empty check, and tvAgeingCount
        // follows the over-five check.
        if (cycleListFlags != 0) {
            ViewUtils.setVisibleState(this.tvCycleLabel, cyclePwdListLiveDataInt0);
            RecyclerViewBindings.setItems(this.rvCycleList, cyclePwdListLiveData);
            ViewUtils.setVisibleState(this.rvCycleList, cyclePwdListLiveDataInt0);
            ViewUtils.setVisibleState(this.tvAgeingCount, cyclePwdListLiveDataInt5);
        }
        // All five labels share the message, so they are all updated whenever it changes.
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.tvCycleLabel, cycleLabelText);
            TextViewBindingAdapter.setText(this.tvAgeingLabel, ageingLabelText);
            TextViewBindingAdapter.setText(this.tvNotAddedLabel, notAddedLabelText);
            TextViewBindingAdapter.setText(this.tvAdminLabel, adminLabelText);
            TextViewBindingAdapter.setText(this.tvPermanentLabel, permanentLabelText);
        }
        // 0x2800 is a new delete handler or a full invalidation, so adapters do not depend on the
        // view-model bits.
        if ((dirtyFlags & 0x2800L) != 0) {
            RecyclerViewBindings.setAdapter(this.rvCycleList, deleteHandler);
        }
        // Time list: tvAgeingLabel follows the non-empty check, and tvAddPassword follows the
        // over-five check.
        if (timeListFlags != 0) {
            ViewUtils.setVisibleState(this.tvAgeingLabel, timePwdListLiveDataInt0);
            RecyclerViewBindings.setItems(this.rvAgeingList, timePwdListLiveData);
            ViewUtils.setVisibleState(this.tvAddPassword, timePwdListLiveDataInt5);
        }
        // 0x2400 is a new select handler or a full invalidation.
        if ((dirtyFlags & 0x2400L) != 0) {
            RecyclerViewBindings.setAdapter(this.rvAgeingList, selectHandler);
        }
        // Example: enabled true gives scrollContainer the true state and tvNotAddedLabel the false
        // state; null or false gives the reverse.
        if ((dirtyFlags & 0x3004L) != 0) {
            ViewUtils.setVisibleState(this.tvNotAddedLabel, viewModelFlagAInverse);
            ViewUtils.setVisibleState(this.scrollContainer, viewModelFlagA);
        }
        // tvAdminLabel and cycleButton both follow the checked flag.
        if ((dirtyFlags & 0x3020L) != 0) {
            ViewUtils.setVisibleState(this.tvAdminLabel, viewModelFlagB);
            ViewUtils.setVisibleState(this.cycleButton, viewModelFlagB);
        }
        // Shows the selected password's nickname, or null when nothing is selected.
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(this.tvNickName, viewModelSelectedGetNickName);
        }
        // 0x2100 is a new add handler or a full invalidation.
        if ((dirtyFlags & 0x2100L) != 0) {
            RecyclerViewBindings.setAdapter(this.rvPasswordList, addHandler);
        }
        // The title bar binding is executed on every pass, whatever the flags.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or the title bar binding has pending work.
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
        synchronized (this) {
            // Assigns rather than ORs, because 0x2000 alone passes every section mask, which makes
            // the other bits redundant.
            mDirtyFlags = 0x2000L;
        }
        titleBar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or the title bar's slot 0.
        // Only fieldId 0, a whole-value change, marks anything.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((LayoutTitleBarBinding) object, fieldId);
            case 1:
                return onChangeViewModelPasswords((MutableLiveData<java.util.List<com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword.PwdListBean>>) object, fieldId);
            case 2:
                return onChangeViewModelFlagA((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelPasswordsB((MutableLiveData<java.util.List<com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword.PwdListBean>>) object, fieldId);
            case 4:
                return onChangeViewModelMessage((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelFlagB((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelPasswordsC((MutableLiveData<java.util.List<com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword.PwdListBean>>) object, fieldId);
            case 7:
                return onChangeViewModelSelected((MutableLiveData<WiFiLockMqttPassword.PwdListBean>) object, fieldId);
        }
        return false;
    }
}
