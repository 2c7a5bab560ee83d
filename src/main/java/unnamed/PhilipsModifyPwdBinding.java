/*
 * Holds the views of the screen for one Wi-Fi-lock password: title bar, subtitle text, nickname
 * row, add-admin and delete buttons. Besides the view model it binds a click handler of the
 * activity's ActionCallback type and a subtitle string, each set through an abstract setter and
 * read back through a getter.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.password.PhilispModifyPwdActivity.ActionCallback;

/**
 * Binding of a Wi-Fi-lock password: its number, nickname row, add-admin and delete; taps go to the click handler.
 */
public abstract class PhilipsModifyPwdBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout nicknameItem;
    @NonNull
    public final Button addAdminButton;
    @NonNull
    public final Button deleteButton;

    protected Object mViewModel;
    /**
     * Only a reference to the handler is kept; getClickHandler returns that same object.
     */
    protected ActionCallback mClickHandler;
    /**
     * mSubtitle starts null, so getSubtitle returns null until it is assigned.
     */
    protected String mSubtitle;

    /**
     * Only the five views are constructor arguments; the bound values are not.
     */
    protected PhilipsModifyPwdBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, TextView subtitleText, RelativeLayout nicknameItem, Button addAdminButton, Button deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.subtitleText = subtitleText;
        this.nicknameItem = nicknameItem;
        this.addAdminButton = addAdminButton;
        this.deleteButton = deleteButton;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setClickHandler(@Nullable ActionCallback clickHandler);

    @Nullable
    public ActionCallback getClickHandler() {
        return mClickHandler;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }
}
