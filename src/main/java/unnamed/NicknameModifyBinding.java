/*
 * Declares the views and variables of the nickname editor's binding; a subclass maps the views and
 * implements the two setters.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the key-nickname editor: the nickname field (two-way into nickname) and save.
 */
public abstract class NicknameModifyBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final EditText nicknameInput;
    @NonNull
    public final Button saveButton;

    protected Object mViewModel;
    protected String mNickname;

    protected NicknameModifyBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, EditText nicknameInput, Button saveButton) {
        // super gets the local field count, the number of observed fields the subclass tracks; the
        // view references are stored after it and are final.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.nicknameInput = nicknameInput;
        this.saveButton = saveButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setNickname(@Nullable String nickname);

    @Nullable
    public String getNickname() {
        // Returns the value last stored in mNickname, which the subclass's setter writes.
        return mNickname;
    }
}
