/*
 * Binds an account-cancellation code screen: an included title bar, a phone text, a code input
 * kept in step with a verificationCode variable in both directions, and two buttons. Setting the
 * variable sets a dirty bit and requests a rebind, and executeBindings then copies it into the
 * input. Typing goes the other way: a text watcher writes the field directly and enables the next
 * button. The included title bar is a child binding that is invalidated, checked, given the
 * lifecycle owner and executed together with this one.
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
 * Binding of the account-cancellation code step: the phone, the code (two-way into verificationCode), get-code and next.
 */
public class CancellationCodeTwoBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final Button getCodeButton;
    @NonNull
    public final Button nextButton;

    /**
     * Written both by setVerificationCode and, with no dirty bit or notification, by the text
     * watcher on each edit.
     */
    protected String mVerificationCode;

    /**
     * Returns the text as last typed or set, so it can be read without waiting for a rebind.
     */
    @Nullable
    public String getVerificationCode() {
        return mVerificationCode;
    }

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Stores the included title bar's binding in slot 1, under the root in slot 0.
        sIncludes.setIncludes(0, new String[] {"layout_title_bar"}, new int[] {1}, new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_text, 2);
        sViewsWithIds.put(R.id.code_input, 3);
        sViewsWithIds.put(R.id.get_code_button, 4);
        sViewsWithIds.put(R.id.next_button, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 is the code variable, 0x2 a full invalidation and 0x4 an observed field change. All
     * bits stay set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CancellationCodeTwoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the title bar and the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CancellationCodeTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields that onFieldChange can report.
        super(bindingComponent, root, 1);
        this.titleBar = (LayoutTitleBarBinding) bindings[1];
        this.phoneText = (TextView) bindings[2];
        this.codeInput = (EditText) bindings[3];
        this.getCodeButton = (Button) bindings[4];
        this.nextButton = (Button) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // The watcher also fires when executeBindings calls setText, so the next button follows
        // text set by the binding as well as typed text.
        this.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Two-way binding: the typed text goes back into the variable.
                mVerificationCode = s.toString();
                // Next (disabled by the screen at first) can be pressed once a code is typed.
                nextButton.setEnabled(s.length() > 0);
            }
        });
        // Schedules the first pass, which through bit 0x2 writes the current code into the input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // A pending title bar counts too, even when no own bit is set.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (100 == variableId) {
            setVerificationCode((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setVerificationCode(@Nullable String verificationCode) {
        this.mVerificationCode = verificationCode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told with the same id that setVariable routes here.
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar needs the same owner to observe its own LiveData.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData feeds the views, so any change needs a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        String verificationCode = this.mVerificationCode;
        // Writes the input only when the code bit or the full-invalidation bit is dirty and the
        // text differs. For example, after typing "12" the field already holds "12", so setText
        // does not run, the cursor stays put and the watcher is not fired again.
        if ((dirtyFlags & 0x3L) != 0 && !TextUtils.equals(verificationCode, this.codeInput.getText())) {
            this.codeInput.setText(verificationCode);
        }
        // The title bar's bindings run after this binding's, whether or not any own bits were
        // dirty.
        executeBindingsOn(titleBar);
    }
}
