/*
 * Abstract data binding for the password-list screen, exposing its title bar, its RecyclerView and
 * the cycle-password row as final fields. It keeps the layout's variables in protected fields that
 * the getters read. The add, delete and select handlers are all PasswordListAdapter instances.
 * Clicks go to a ClickHandler presenter, and data comes from a PasswordViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.philips.easykey.lock.activity.device.password.PhilipsPasswordListActivity.ClickHandler;
import com.philips.easykey.lock.mvvm.passwordViewModel.PasswordViewModel;

/**
 * Binding of the password list of a Wi-Fi lock: the lists of the password kinds and the cycle-password row.
 */
public abstract class PasswordListBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final RecyclerView rvPasswordList;
    @NonNull
    public final RelativeLayout cycleButton;

    /**
     * Nothing in this class assigns these five variables, so each getter returns null until a
     * subclass or code in the same package sets the field.
     */
    protected PasswordListAdapter mAddHandler;
    protected PasswordListAdapter mDeleteHandler;
    protected PasswordListAdapter mSelectHandler;
    protected ClickHandler mPresenter;
    protected PasswordViewModel mViewModel;

    protected PasswordListBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, RecyclerView rvPasswordList, RelativeLayout cycleButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.rvPasswordList = rvPasswordList;
        this.cycleButton = cycleButton;
    }

    public PasswordListAdapter getAddHandler() {
        return mAddHandler;
    }

    public PasswordListAdapter getDeleteHandler() {
        return mDeleteHandler;
    }

    public PasswordListAdapter getSelectHandler() {
        return mSelectHandler;
    }

    public ClickHandler getPresenter() {
        return mPresenter;
    }

    public PasswordViewModel getViewModel() {
        return mViewModel;
    }
}
