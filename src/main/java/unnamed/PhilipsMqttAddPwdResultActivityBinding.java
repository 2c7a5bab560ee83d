/*
 * Holds the views of a Wi-Fi lock's add-password result: title bar, result image, a nickname label
 * and field, and a save button. The view model and a SaveAction from the result activity are its
 * bound values, set through abstract setters and read back through getters.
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
import com.philips.easykey.lock.activity.device.password.PhilipsAddPwdResultActivity.SaveAction;

/**
 * Binding of the add-password result of a Wi-Fi lock: the result picture, the nickname and save; save goes to the handler.
 */
public abstract class PhilipsMqttAddPwdResultActivityBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView ivResult;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final EditText etNickname;
    @NonNull
    public final Button btnSave;

    protected Object mViewModel;
    /**
     * Only the reference is kept; getSaveAction returns the same SaveAction, or null until
     * assigned.
     */
    protected SaveAction mSaveAction;

    /**
     * ViewDataBinding takes component, root and local field count; the five views follow in field
     * order.
     */
    protected PhilipsMqttAddPwdResultActivityBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, ImageView ivResult, TextView tvNickname, EditText etNickname, Button btnSave) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.ivResult = ivResult;
        this.tvNickname = tvNickname;
        this.etNickname = etNickname;
        this.btnSave = btnSave;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setSaveAction(@Nullable SaveAction saveAction);

    @Nullable
    public SaveAction getSaveAction() {
        return mSaveAction;
    }
}
