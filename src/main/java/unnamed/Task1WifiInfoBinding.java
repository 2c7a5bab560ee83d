/*
 * Binds the Wi-Fi details layout: an included title bar, the SSID and password EditTexts, two
 * ImageViews and the next Button, all stored by the parent class. Three variables, a view model,
 * the SSID and the password, have setters that mark bits in mDirtyFlags and request a rebind.
 * executeBindings copies the SSID and the password into their fields only when that variable's bit
 * or the full-invalidate bit is set and the text differs. Each field also has a TextWatcher that
 * writes typing back into its variable, and the title bar binding is invalidated, checked and
 * executed alongside.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

/**
 * Maps the views of activity_philips_iotlock_task1_wifi_info and runs its bindings.
 */
public class Task1WifiInfoBinding extends PhilipsIOTLockTask1WifiInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots: 0 is the root, 1 the included title bar, and 2 to 6 the views with ids, which is
        // why mapBindings gets 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wifi_name_edit, 2);
        sViewsWithIds.put(R.id.wifi_arrow, 3);
        sViewsWithIds.put(R.id.password_edit, 4);
        sViewsWithIds.put(R.id.password_toggle, 5);
        sViewsWithIds.put(R.id.next_button, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 view model, 0x2 SSID, 0x4 password, 0x8 full invalidate, 0x10 observed field
     * change.
     */
    private long mDirtyFlags = -1L;

    public Task1WifiInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private Task1WifiInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapped views go to the parent's constructor, which keeps them as titleBar,
        // wifiNameEdit, passwordEdit and the others read below.
        super(bindingComponent, root, 1
                , (LayoutTitleBarBinding) bindings[1]
                , (EditText) bindings[2]
                , (ImageView) bindings[3]
                , (EditText) bindings[4]
                , (ImageView) bindings[5]
                , (Button) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Both watchers update only their variable, with no dirty bit or rebind, so the next
        // executeBindings finds field and variable equal and leaves the text alone.
        this.wifiNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two-way binding: the typed text goes back into the variable.
                mWifiSsid = s.toString();
            }
        });
        this.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two-way binding: the typed text goes back into the variable.
                mWifiPassword = s.toString();
            }
        });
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
        // Ids 56, 100 and 101 match the ones the setters pass to notifyPropertyChanged; any other
        // id returns false.
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            setWifiSsid((String) variable);
        } else if (101 == variableId) {
            setWifiPassword((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setWifiSsid(@Nullable String wifiSsid) {
        this.mWifiSsid = wifiSsid;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setWifiPassword(@Nullable String wifiPassword) {
        this.mWifiPassword = wifiPassword;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the title bar's observers use the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        Object viewModel = this.mViewModel;
        String wifiSsid = this.mWifiSsid;
        String wifiPassword = this.mWifiPassword;
        // 0xa is the SSID bit plus the full-invalidate bit, and 0xc is the password bit plus it.
        // Example: after setWifiPassword("pw") the flags are 0x4. Since 0x4 & 0xa is 0, the SSID
        // field is skipped; since 0x4 & 0xc is 0x4, the password field is set unless it already
        // shows pw.
        if ((dirtyFlags & 0xaL) != 0 && !TextUtils.equals(wifiSsid, this.wifiNameEdit.getText())) {
            this.wifiNameEdit.setText(wifiSsid);
        }
        if ((dirtyFlags & 0xcL) != 0 && !TextUtils.equals(wifiPassword, this.passwordEdit.getText())) {
            this.passwordEdit.setText(wifiPassword);
        }
        executeBindingsOn(titleBar);
    }
}
