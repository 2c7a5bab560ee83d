/*
 * Holds the views of a Wi-Fi lock's card or face detail screen: an info block, start and end date
 * and time rows, a repeat row, delete text and a confirm button. Four variables link the screen to
 * its logic: a flag, the nickname, the activity's ClickHandler and the AddMqttCardViewModel. Only
 * the flag and the nickname have abstract setters, and the handler and view model are read from
 * fields that the concrete binding fills. The constructor only stores the view references.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.password.PhilispModifyCardActivity.ClickHandler;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttCardViewModel;

/**
 * Binding of the card or face detail of a Wi-Fi lock: nickname, validity rows, delete and save.
 */
public abstract class BaseModifyCardBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final RelativeLayout endDateLayout;
    @NonNull
    public final RelativeLayout endTimeLayout;
    /**
     * The repeat row is a LinearLayout, unlike the RelativeLayout date and time rows.
     */
    @NonNull
    public final LinearLayout repeatLayout;
    @NonNull
    public final RelativeLayout startDateLayout;
    @NonNull
    public final RelativeLayout startTimeLayout;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView endDateText;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView infoTitleText;
    @NonNull
    public final TextView repeatText;
    @NonNull
    public final TextView startDateText;
    @NonNull
    public final TextView startTimeText;

    /**
     * Read by isFlagEnabled. It is false until setFlagEnabled stores a value.
     */
    protected boolean flagEnabled;
    /**
     * Read by getNickName. It is null until setNickName stores a value.
     */
    protected String m_nickName;
    /**
     * No setter is declared here, so getCallback returns null unless the concrete binding fills
     * this field.
     */
    protected ClickHandler m_clickHandler;
    /**
     * Like m_clickHandler, this field is filled only outside this class.
     */
    protected AddMqttCardViewModel m_viewModel;

    protected BaseModifyCardBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, LayoutTitleBarBinding titleBar, LinearLayout llInfo, RelativeLayout endDateLayout, RelativeLayout endTimeLayout, LinearLayout repeatLayout, RelativeLayout startDateLayout, RelativeLayout startTimeLayout, TextView deleteText, TextView endDateText, TextView endTimeText, TextView infoTitleText, TextView repeatText, TextView startDateText, TextView startTimeText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.titleBar = titleBar;
        this.llInfo = llInfo;
        this.endDateLayout = endDateLayout;
        this.endTimeLayout = endTimeLayout;
        this.repeatLayout = repeatLayout;
        this.startDateLayout = startDateLayout;
        this.startTimeLayout = startTimeLayout;
        this.deleteText = deleteText;
        this.endDateText = endDateText;
        this.endTimeText = endTimeText;
        this.infoTitleText = infoTitleText;
        this.repeatText = repeatText;
        this.startDateText = startDateText;
        this.startTimeText = startTimeText;
    }

    /**
     * Abstract: the implementation stores the value in flagEnabled and refreshes the views bound
     * to it.
     */
    public abstract void setFlagEnabled(boolean flagEnabled);

    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    /**
     * Abstract: the implementation stores the name in m_nickName for getNickName.
     */
    public abstract void setNickName(String m_nickName);

    public String getNickName() {
        return m_nickName;
    }

    /**
     * Returns the click handler under the name getCallback, and may be null.
     */
    public ClickHandler getCallback() {
        return m_clickHandler;
    }

    public AddMqttCardViewModel getViewModel() {
        return m_viewModel;
    }
}
