/*
 * Holds the views of a detail screen for one time password under the included title bar: a number
 * text, a tappable nickname row with its text, and delete and save buttons. The view model, the
 * nickname and the number are variables with abstract setters for a generated subclass. Getters
 * here return the protected fields.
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
 * Binding of the time-password detail: number and nickname rows, delete and save.
 */
public abstract class ActivityTimePasswordModifyBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView numberText;
    /**
     * Exposing the whole RelativeLayout lets a listener cover the row as a whole, not only its
     * text.
     */
    @NonNull
    public final RelativeLayout nicknameItem;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final Button saveButton;

    protected Object mViewModel;
    /**
     * Both nickname and number stay null until their setters run, and the setters accept null; the
     * number is held as text.
     */
    protected String mNickname;
    protected String mNumber;

    protected ActivityTimePasswordModifyBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, TextView numberText, RelativeLayout nicknameItem, TextView nicknameText, Button deleteButton, Button saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.numberText = numberText;
        this.nicknameItem = nicknameItem;
        this.nicknameText = nicknameText;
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

    public abstract void setNumber(@Nullable String number);

    @Nullable
    public String getNumber() {
        return mNumber;
    }
}
