/*
 * Holds final references to the views of the screen for one cycle password: the title bar, the
 * number text, a nickname row with its text, three further rows, and delete and save buttons. The
 * view model, nickname and password number are bound values: each goes in through an abstract
 * setter and comes back through a getter over a protected field.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the cycle-password detail: number and nickname rows, three rows without action, delete and save.
 */
public abstract class PhilipsBluetoothCyclePasswordModifyBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView pwdNumText;
    @NonNull
    public final RelativeLayout nicknameItem;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final RelativeLayout firstNoopItem;
    @NonNull
    public final RelativeLayout secondNoopItem;
    @NonNull
    public final RelativeLayout thirdNoopItem;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final Button saveButton;

    /**
     * Typed as Object, so any view model can be bound; getViewModel hands it back uncast.
     */
    protected Object mViewModel;
    protected String mNickname;
    protected String mPwdNum;

    /**
     * ViewDataBinding takes the component, the root view and the count of observed local fields;
     * every view argument then lands in its final field of the same name.
     */
    protected PhilipsBluetoothCyclePasswordModifyBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, TextView pwdNumText, RelativeLayout nicknameItem, TextView nicknameText, RelativeLayout firstNoopItem, RelativeLayout secondNoopItem, RelativeLayout thirdNoopItem, Button deleteButton, Button saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.pwdNumText = pwdNumText;
        this.nicknameItem = nicknameItem;
        this.nicknameText = nicknameText;
        this.firstNoopItem = firstNoopItem;
        this.secondNoopItem = secondNoopItem;
        this.thirdNoopItem = thirdNoopItem;
        this.deleteButton = deleteButton;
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
        return mNickname;
    }

    /**
     * mPwdNum starts null, the field default, so getPwdNum returns null until it is assigned.
     */
    public abstract void setPwdNum(@Nullable String pwdNum);

    @Nullable
    public String getPwdNum() {
        return mPwdNum;
    }
}
