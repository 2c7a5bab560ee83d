/*
 * Holds the views of the change-admin-password prompt and the two variables its layout binds.
 * Nothing here writes mViewModel or mSaved; a concrete subclass implements the abstract setters,
 * and the getters return what it stored.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the change-admin-password prompt: the user ticks that the password was changed, then confirms.
 */
public abstract class ChangeAdminBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final CheckBox savedCheck;
    @NonNull
    public final Button confirm;

    protected Object mViewModel;
    /**
     * Starts false, so isSaved reports unticked until setSaved stores a value.
     */
    protected boolean mSaved;

    protected ChangeAdminBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, CheckBox savedCheck, Button confirm) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.savedCheck = savedCheck;
        this.confirm = confirm;
    }

    /**
     * Left to the concrete binding, which is expected to store the value in mViewModel and
     * schedule a rebind.
     */
    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setSaved(boolean saved);

    public boolean isSaved() {
        return mSaved;
    }
}
