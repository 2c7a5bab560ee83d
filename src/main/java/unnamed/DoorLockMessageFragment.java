/*
 * Shows nothing until a lock is picked: tapping the lock label starts the picker for a result, and
 * a matching result stores the lock and calls loadMessages. loadMessages empties the list and
 * sends two cloud requests, one for alarms and one for doorbell records. Each answer ends in
 * showMessages, which appends its records, re-sorts the whole list and toggles the empty notice.
 * The two answers may arrive in either order; the adapter's data list is the state they share.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.message.PhilipsDeviceSelectDialogActivity;
import com.philips.easykey.lock.activity.my.PersonalMessageDetailActivity;
import com.philips.easykey.lock.bean.HomeShowBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiVideoLockAlarmScreenedRecordResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiVideoLockDoorbellScreenedRecordResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The door-lock tab of MessageFragment (page 0): the alarm and doorbell messages of the lock chosen
 * in PhilipsDeviceSelectDialogActivity (result code 100, the device as "homeShowBean"), as the
 * cloud lists them up to now, newest first. A row opens PersonalMessageDetailActivity with the
 * message.
 */
public class DoorLockMessageFragment extends Fragment {

    /**
     * Sent with the picker request; onActivityResult accepts only this code.
     */
    public static final int REQUEST_SELECT_LOCK = 1;
    /** The result code of a lock picked in PhilipsDeviceSelectDialogActivity. */
    public static final int RESULT_LOCK_SELECTED = 100;

    /** One row: the title, the text and the time (milliseconds) of a message. */
    public static class DoorLockMessage {
        public final String title;
        public final String content;
        public final long time;

        public DoorLockMessage(String title, String content, long time) {
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    /**
     * Set in onCreateView; loadMessages and showMessages use them, so neither may run before the
     * view exists.
     */
    public TextView lockText;
    public TextView emptyText;
    public RecyclerView messageList;
    /**
     * The chosen lock; null until the picker returns one, and loadMessages needs it set.
     */
    public HomeShowBean lock;
    public BaseQuickAdapter<DoorLockMessage, BaseViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.philips_fragment_door_lock_message, container, false);
        lockText = root.findViewById(R.id.tv_choose_lock);
        emptyText = root.findViewById(R.id.tv_no_message);
        messageList = root.findViewById(R.id.rv_door_lock_message);
        lockText.setOnClickListener(view -> startActivityForResult(
                new Intent(getActivity(), PhilipsDeviceSelectDialogActivity.class), REQUEST_SELECT_LOCK));
        adapter = new BaseQuickAdapter<DoorLockMessage, BaseViewHolder>(R.layout.philips_item_door_lock_message, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, DoorLockMessage message) {
                holder.setText(R.id.tv_message_title, message.title);
                holder.setText(R.id.tv_message_content, message.content);
                // Formatted with an empty timezone argument, unlike the device cards, which pass
                // the device's timezone.
                holder.setText(R.id.tv_message_time, TimeUtils.formatDateTimeWithSeconds(message.time, ""));
                holder.itemView.setOnClickListener(view -> openDetail(message));
            }
        };
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageList.setAdapter(adapter);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other codes leave the current lock and list untouched.
        if (requestCode == REQUEST_SELECT_LOCK && resultCode == RESULT_LOCK_SELECTED && data != null) {
            lock = (HomeShowBean) data.getSerializableExtra("homeShowBean");
            // The label shows the nickname even when it is empty; the picker list falls back to
            // the device id, but this label does not.
            lockText.setText(lock.getDeviceNickName());
            loadMessages();
        }
    }

    /** Asks the cloud for the lock's alarms and doorbell records up to now. */
    public final void loadMessages() {
        // Clearing first and then showing an empty batch redraws the list at once and shows the
        // empty notice while the answers are pending.
        adapter.getData().clear();
        showMessages(null, false);
        // Both requests use this same end time in seconds and the same other arguments, so the two
        // lists cover the same span.
        long now = System.currentTimeMillis() / 1000L;
        // Kept so that each answer can check the lock has not changed in the meantime. The check
        // compares references, so a newly picked bean, even for the same device, drops answers
        // still in flight.
        final HomeShowBean requested = lock;
        LockHttpApi.getVideoAlarmScreenedRecord(lock.getDeviceId(), 1, 0, now)
                .subscribe(new HttpObserver<GetWifiVideoLockAlarmScreenedRecordResult>() {
                    @Override
                    public void onSuccess(GetWifiVideoLockAlarmScreenedRecordResult result) {
                        if (requested == lock) {
                            showMessages(result.getData(), false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // A failure only shows a toast; the other request's records still arrive,
                        // and the list keeps whatever it already holds.
                        ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(getContext(), throwable));
                    }
                });
        LockHttpApi.getVideoDoorbellScreenedRecord(lock.getDeviceId(), 1, 0, now)
                .subscribe(new HttpObserver<GetWifiVideoLockDoorbellScreenedRecordResult>() {
                    @Override
                    public void onSuccess(GetWifiVideoLockDoorbellScreenedRecordResult result) {
                        if (requested == lock) {
                            showMessages(result.getData(), true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(getContext(), throwable));
                    }
                });
    }

    /** Adds the records (alarms, or doorbell presses; null: none) as messages, newest first. */
    public final void showMessages(List<WifiVideoLockAlarmRecord> records, boolean doorbell) {
        List<DoorLockMessage> messages = adapter.getData();
        // A null list counts as empty, so a batch with no data still re-sorts the list and
        // refreshes the empty notice.
        for (WifiVideoLockAlarmRecord record : records == null ? new ArrayList<WifiVideoLockAlarmRecord>() : records) {
            // Doorbell rows get a fixed title and a text containing the lock's nickname; alarm
            // rows take their title and text from the alarm type.
            messages.add(doorbell
                    ? new DoorLockMessage(getString(R.string.philips_video_lock_door_bell),
                            getString(R.string.start_door_bell_content, lock.getDeviceNickName()), record.getStartTime())
                    : new DoorLockMessage(LockRecordTextHelper.getAlarmNotificationTitle(record.getType(), getContext()),
                            LockRecordTextHelper.getAlarmNotificationContent(record.getType(), getContext()), record.getStartTime()));
        }
        // Newest first: times 5, 9 and 7 come out as 9, 7, 5. Sorting the whole list after each
        // batch merges the two answers whatever order they arrive in.
        messages.sort((a, b) -> Long.compare(b.time, a.time));
        adapter.notifyDataSetChanged();
        // The notice shows only when the latest change leaves no rows, for example when both
        // answers were empty.
        emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void openDetail(DoorLockMessage message) {
        Intent intent = new Intent(getActivity(), PersonalMessageDetailActivity.class);
        // The detail screen receives the title, text and time under these exact keys.
        intent.putExtra("message_detail_title", message.title);
        intent.putExtra("message_detail_content", message.content);
        intent.putExtra("message_detail_TIME", message.time);
        startActivity(intent);
    }
}
