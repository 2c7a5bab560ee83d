/*
 * Abstract data binding for the key-type menu, exposing the title bar and the three option rows as
 * final fields. Its view model is untyped. The concrete subclass implements setViewModel, and
 * getViewModel reads back the protected field.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the key-type menu of a Bluetooth lock: passwords, fingerprints, tactics passwords.
 */
public abstract class PasswordTypeBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final RelativeLayout passwordOption;
    @NonNull
    public final RelativeLayout fingerprintOption;
    @NonNull
    public final RelativeLayout tacticsOption;

    /**
     * Stays null until setViewModel or a subclass assigns it, so the getter may return null.
     */
    protected Object mViewModel;

    protected PasswordTypeBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, RelativeLayout passwordOption, RelativeLayout fingerprintOption, RelativeLayout tacticsOption) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.passwordOption = passwordOption;
        this.fingerprintOption = fingerprintOption;
        this.tacticsOption = tacticsOption;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }
}
