/*
 * Binds the Bluetooth lock settings screen: seven clickable views forward to the stored click
 * handler, and four text views follow LiveData fields of the view model. setViewModel and
 * setClickHandler store their value, set a dirty bit and request a rebind. Each executeBindings
 * pass registers the four LiveData again in slots 0 to 3. A later value change then reaches
 * onFieldChange, which marks bit 0x8 and schedules another pass that reads the current values into
 * the texts; this observing needs setLifecycleOwner to have been called. The title bar include
 * also receives invalidation, pending checks and the lifecycle owner.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothSettingActivity.SettingClickHandler;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothSettingViewModel;

/**
 * Maps the settings of a Bluetooth lock; its rows go to the click handler, and the lock name, mode, volume and language come from the view model
 * (volume and language as the words it makes, the locking mode in the words of the EN lock's settings: 1 normal, else auto).
 */
public class BluetoothSettingBinding extends ActivityBluetoothSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: 0 is the root, 1 the title bar include, and 2 to 12 the views with ids
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bluetooth_name, 2);
        sViewsWithIds.put(R.id.tv_bluetooth_name, 3);
        sViewsWithIds.put(R.id.img_bluetooth_signal, 4);
        sViewsWithIds.put(R.id.rl_balance, 5);
        sViewsWithIds.put(R.id.rl_adjustment, 6);
        sViewsWithIds.put(R.id.tv_adjustment_value, 7);
        sViewsWithIds.put(R.id.rl_playback_volume, 8);
        sViewsWithIds.put(R.id.tv_playback_volume_value, 9);
        sViewsWithIds.put(R.id.rl_interaction_volume, 10);
        sViewsWithIds.put(R.id.tv_interaction_volume_value, 11);
        sViewsWithIds.put(R.id.btn_start_test, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BluetoothSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BluetoothSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves four observable slots, one for each LiveData registered in
        // executeBindings; the views are passed in the base class's order, not in slot order.
        super(bindingComponent, root, 4
                , (Button) bindings[12]
                , (LayoutTitleBarBinding) bindings[1]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        // Each listener checks for null, since a tap can come before setClickHandler; the field is
        // read at click time, so a new handler needs no rebind.
        this.rlBluetoothName.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.onNickNameClick();
            }
        });
        this.rlBalance.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.onInfoClick();
            }
        });
        this.rlAdjustment.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.onLockModeClick();
            }
        });
        this.rlPlaybackVolume.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.onVoiceClick();
            }
        });
        this.rlInteractionVolume.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.onLanguageClick();
            }
        });
        this.imgBluetoothSignal.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.onSafeModeClick();
            }
        });
        this.btnStartTest.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.onDeleteClick();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; 0x1 is the view model, 0x2 the click handler and 0x8 a
            // LiveData change.
            mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 == variableId) {
            // A value that is not a PhilipsBluetoothSettingViewModel under this id throws
            // ClassCastException; null is allowed.
            setViewModel((PhilipsBluetoothSettingViewModel) variable);
        } else if (6 == variableId) {
            setClickHandler((SettingClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable PhilipsBluetoothSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable SettingClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        PhilipsBluetoothSettingViewModel viewModel = this.mViewModel;
        SettingClickHandler clickHandler = this.mClickHandler;
        // With no view model all four are null, and the texts below are set to null.
        LiveData<String> lockName = viewModel != null ? viewModel.lockNameLive : null;
        LiveData<Integer> safeMode = viewModel != null ? viewModel.safeModeLive : null;
        LiveData<String> volume = viewModel != null ? viewModel.sublabelLive : null;
        LiveData<String> language = viewModel != null ? viewModel.tokenLive : null;
        // Registration is redone on every pass, so the LiveData of a new view model replace the
        // old ones in the same slots; a null entry leaves its slot unobserved.
        updateLiveDataRegistration(0, lockName);
        updateLiveDataRegistration(1, safeMode);
        updateLiveDataRegistration(2, volume);
        updateLiveDataRegistration(3, language);
        // 0xd is view model 0x1, full rebind 0x4 and LiveData change 0x8, so a change of click
        // handler alone (0x2) rewrites no text.
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvBluetoothName.setText(lockName != null ? lockName.getValue() : null);
            // Both null checks run before unboxing, so a missing mode shows no text. Example: a
            // value of 1 picks the normal-mode string, and any other value, such as 0 or 2, picks
            // the auto-mode string.
            this.tvAdjustmentValue.setText(safeMode != null && safeMode.getValue() != null ? tvAdjustmentValue.getResources().getString(
                    safeMode.getValue() == 1 ? R.string.wifi_video_lock_normal_mode : R.string.wifi_video_lock_auto_mode) : null);
            this.tvPlaybackVolumeValue.setText(volume != null ? volume.getValue() : null);
            this.tvInteractionVolumeValue.setText(language != null ? language.getValue() : null);
        }
        // The include is bound after this layout's texts.
        executeBindingsOn(includeTitle);
    }
}
