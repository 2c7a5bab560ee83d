/*
 * Holds the views of a result screen under the included title bar: a result image, a nickname
 * input, a failure-reason text and a confirm button. The view model, an addSuccess flag and a
 * nickname string are variables set through abstract setters that a generated subclass implements.
 * They are read back with the getters here.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the time-password result: on success a nickname field (two-way into nickname), on failure the reason.
 */
public abstract class ActivityTimePasswordResultBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final EditText nicknameInput;
    @NonNull
    public final TextView failReasonText;
    @NonNull
    public final Button confirmButton;

    protected Object mViewModel;
    /**
     * False until setAddSuccess runs, so isAddSuccess reports failure until the subclass records a
     * result.
     */
    protected boolean mAddSuccess;
    /**
     * Null until set; setNickname accepts null.
     */
    protected String mNickname;

    protected ActivityTimePasswordResultBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, ImageView resultImage, EditText nicknameInput, TextView failReasonText, Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.resultImage = resultImage;
        this.nicknameInput = nicknameInput;
        this.failReasonText = failReasonText;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setAddSuccess(boolean addSuccess);

    public boolean isAddSuccess() {
        return mAddSuccess;
    }

    public abstract void setNickname(@Nullable String nickname);

    @Nullable
    public String getNickname() {
        return mNickname;
    }
}
