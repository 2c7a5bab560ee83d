/*
 * Binds a caller-owned list of video lock alarm records to rows of philips_item_video_record.
 * onBindViewHolder shows the day heading only on records flagged as first of their day. It formats
 * the record's time in seconds into the given time zone and lets LockRecordTextHelper write the
 * alarm text. The list is read directly, so changes to it appear only after the caller notifies
 * the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;

import java.util.List;

/**
 * Rows of a video lock's alarm records: the day heading on the first record of a day, the time in
 * the lock's time zone and the alarm (LockRecordTextHelper.setVideoAlarmText). A tap hands the
 * record to the listener.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {

    public interface OnRecordClickListener {
        void onRecordClick(WifiVideoLockAlarmRecord record);
    }

    /**
     * Passed unchanged to TimeUtils.formatTimeWithSeconds for every row.
     */
    public final String timeZone;
    public final List<WifiVideoLockAlarmRecord> records;
    public final OnRecordClickListener listener;

    public RecordAdapter(String timeZone, List<WifiVideoLockAlarmRecord> records, OnRecordClickListener listener) {
        this.timeZone = timeZone;
        this.records = records;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.philips_item_video_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WifiVideoLockAlarmRecord record = records.get(position);
        holder.day.setVisibility(record.isFirst() ? View.VISIBLE : View.GONE);
        // The day text is set even when hidden, so a recycled row never keeps another record's
        // day.
        holder.day.setText(record.getDayTime());
        String time = "";
        try {
            // The record time is a decimal string of seconds, multiplied by 1000 for milliseconds,
            // so "1700000000" becomes 1700000000000. A null, non-numeric or failing value leaves
            // the time empty.
            time = TimeUtils.formatTimeWithSeconds(Long.parseLong(record.getTime()) * 1000, timeZone);
        } catch (Exception e) {
            // a record without a time shows none
        }
        holder.time.setText(time);
        // Cleared first so a recycled row does not keep earlier alarm text if setVideoAlarmText
        // leaves the view unset.
        holder.content.setText(null);
        LockRecordTextHelper.setVideoAlarmText(holder.content, record.getType(), record.getPwdType(), null, record);
        // Each bind sets a new listener that captures this row's record; with a null listener,
        // taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecordClick(record);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView day;
        public final TextView time;
        public final TextView content;

        public Holder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tv_day);
            time = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
