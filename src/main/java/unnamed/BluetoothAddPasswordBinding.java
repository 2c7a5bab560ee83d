/*
 * Binds a layout with an included title bar, a text view, two EditTexts and a confirm button,
 * keeping the two fields in two-way step with the title and subtitle values. Each setter marks its
 * own bit in mDirtyFlags (0x1 view model, 0x2 title, 0x4 subtitle) and schedules a rebind; 0x8
 * marks invalidate-all and 0x10 a field change. executeBindings clears the bits and pushes title
 * into etInput and subtitle into etPassword when their bit or the 0x8 bit is set. Typing flows the
 * other way through TextWatchers that write the fields directly.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.philips.easykey.lock.R;

/**
 * Maps the add-password screen of a Bluetooth lock: the password (two-way into title) and its repetition (two-way into subtitle).
 */
public class BluetoothAddPasswordBinding extends InputDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 the title bar and 2 to 5 the views below; the constructor
        // casts by these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }

    private Object mViewModel;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public BluetoothAddPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BluetoothAddPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[5]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (LayoutTitleBarBinding) bindings[1]
                , (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // The watcher assigns the field without setting a dirty bit or calling requestRebind, so
        // typing never schedules a rebind that would write the text back into the field.
        this.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two-way binding: the typed text goes back into the variable.
                title = s.toString();
            }
        });
        // The same pattern for the repeated entry, feeding subtitle.
        this.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two-way binding: the typed text goes back into the variable.
                subtitle = s.toString();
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
        // Pending work in the included title bar counts too.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Three ids are routed; the title and subtitle casts throw ClassCastException if a
        // non-String is passed.
        if (56 == variableId) {
            setViewModel(variable);
        } else if (100 == variableId) {
            setTitle((String) variable);
        } else if (101 == variableId) {
            setSubtitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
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
            // 0x10 is in neither mask of executeBindings, so a field change reruns only the title
            // bar's bindings.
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
        String title = this.title;
        String subtitle = this.subtitle;
        // 0xa is title's bit 0x2 plus the 0x8 bit. For example, setTitle("1234") sets 0x2, and 0x2
        // & 0xa is nonzero, so etInput shows 1234 unless its text already equals it. The equality
        // check avoids a setText that would reset the field and fire its watcher again.
        if ((dirtyFlags & 0xaL) != 0 && !TextUtils.equals(title, this.etInput.getText())) {
            this.etInput.setText(title);
        }
        // The same rule for subtitle, with 0xc being its bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0 && !TextUtils.equals(subtitle, this.etPassword.getText())) {
            this.etPassword.setText(subtitle);
        }
        executeBindingsOn(titleBar);
    }
}
