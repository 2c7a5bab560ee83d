/*
 * Holds the views of a Wi-Fi lock's fingerprint detail screen: name rows, start and end date and
 * time rows, a time-slot row, repeat and validity texts, a delete row and a confirm button. Three
 * variables link the screen to its logic: the fingerprint name, the activity's ClickHandler and
 * the AddMqttFingerprintViewModel. Only the name has a setter here, while the handler and view
 * model are read from protected fields that the concrete binding fills. The constructor only
 * stores the view references.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.philips.easykey.lock.activity.device.password.PhilispModifyFingerprintActivity.ClickHandler;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttFingerprintViewModel;

/**
 * Binding of the fingerprint detail of a Wi-Fi lock: name and nickname, validity rows, delete and save.
 */
public abstract class BaseFingerprintBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final LinearLayout llNicknameRow;
    @NonNull
    public final RelativeLayout rlNameRow;
    @NonNull
    public final RelativeLayout startTimeRow;
    /**
     * The time-slot row is a LinearLayout, unlike the RelativeLayout date and time rows around it.
     */
    @NonNull
    public final LinearLayout timeSlotRow;
    @NonNull
    public final RelativeLayout endTimeRow;
    @NonNull
    public final RelativeLayout deleteRow;
    @NonNull
    public final TextView tvStartDate;
    @NonNull
    public final TextView tvNameValue;
    @NonNull
    public final TextView tvEndDate;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvEndTime;
    /**
     * Despite its name, cycleRow is a TextView, not a layout.
     */
    @NonNull
    public final TextView cycleRow;
    @NonNull
    public final TextView tvRepeatText;
    @NonNull
    public final TextView tvValidity;
    @NonNull
    public final TextView tvTimeSlot;
    @NonNull
    public final TextView tvUserName;

    /**
     * Read by getFingerprintName. It is null until setFingerprintName stores a value.
     */
    protected String fingerprintName;
    /**
     * No setter is declared here, so getClickHandler returns null unless the concrete binding
     * fills this field.
     */
    protected ClickHandler clickHandler;
    /**
     * Like clickHandler, this field is filled only outside this class, and getViewModel returns
     * null until then.
     */
    protected AddMqttFingerprintViewModel viewModel;

    protected BaseFingerprintBinding(Object bindingComponent, View root, int localFieldCount, Button btnConfirm, LayoutTitleBarBinding titleBar, LinearLayout llNicknameRow, RelativeLayout rlNameRow, RelativeLayout startTimeRow, LinearLayout timeSlotRow, RelativeLayout endTimeRow, RelativeLayout deleteRow, TextView tvStartDate, TextView tvNameValue, TextView tvEndDate, TextView tvStartTime, TextView tvEndTime, TextView cycleRow, TextView tvRepeatText, TextView tvValidity, TextView tvTimeSlot, TextView tvUserName) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.titleBar = titleBar;
        this.llNicknameRow = llNicknameRow;
        this.rlNameRow = rlNameRow;
        this.startTimeRow = startTimeRow;
        this.timeSlotRow = timeSlotRow;
        this.endTimeRow = endTimeRow;
        this.deleteRow = deleteRow;
        this.tvStartDate = tvStartDate;
        this.tvNameValue = tvNameValue;
        this.tvEndDate = tvEndDate;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.cycleRow = cycleRow;
        this.tvRepeatText = tvRepeatText;
        this.tvValidity = tvValidity;
        this.tvTimeSlot = tvTimeSlot;
        this.tvUserName = tvUserName;
    }

    /**
     * Abstract: the implementation stores the name in fingerprintName and refreshes the views
     * bound to it.
     */
    public abstract void setFingerprintName(String fingerprintName);

    public String getFingerprintName() {
        return fingerprintName;
    }

    public ClickHandler getClickHandler() {
        return clickHandler;
    }

    /**
     * Callers must allow for null, because nothing in this class assigns viewModel.
     */
    public AddMqttFingerprintViewModel getViewModel() {
        return viewModel;
    }
}
