/*
 * Fills each alarm row from its record: the alarm time as a clock string in the device's time
 * zone, a day header shown only on rows flagged first, and the icon and text set by
 * LockRecordTextHelper. The header shows the record's own day string unless it equals today's or
 * yesterday's formatted date.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.BluetoothAlarmRecordBean;

import java.util.List;
import java.util.TimeZone;

/**
 * The Bluetooth lock's alarm records, one row each (time, icon and text of the alarm), with the
 * day shown above the first alarm of each day (today and yesterday by name).
 */
public class AlarmRecordAdapter extends BaseItemAdapter<BluetoothAlarmRecordBean, BaseViewHolder> {

    public final String functionSet;

    public AlarmRecordAdapter(List<BluetoothAlarmRecordBean> data, String functionSet) {
        super(R.layout.philips_item_en_ble_lock_record_layout, data);
        this.functionSet = functionSet;
    }

    @Override
    public void convert(BaseViewHolder helper, BluetoothAlarmRecordBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvDayTime = helper.getView(R.id.tv_day_time);
        ImageView icon = helper.getView(R.id.iv);
        TextView content = helper.getView(R.id.tv_content);
        // Warning time is in seconds and multiplied by 1000 for milliseconds, e.g. 90 becomes
        // 90,000; zero or a negative value leaves the time blank.
        if (item.getWarningTime() > 0) {
            tvTime.setText(TimeUtils.formatTimeWithSeconds(item.getWarningTime() * 1000, TimeZone.getDefault().getID()));
        } else {
            tvTime.setText("");
        }
        tvDayTime.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);
        String day = item.getDayTime();
        // Yesterday comes from formatting now minus 86,400,000 ms (24 hours) and is only checked
        // when the day is not today; the label is set even when the header is hidden.
        if (!TextUtils.isEmpty(day) && TextUtils.equals(day, TimeUtils.formatDate(System.currentTimeMillis(), ""))) {
            day = tvDayTime.getContext().getString(R.string.today);
        } else if (!TextUtils.isEmpty(day) && TextUtils.equals(day,
                TimeUtils.formatDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000, ""))) {
            day = tvDayTime.getContext().getString(R.string.philips_iot_video_yesterday);
        }
        tvDayTime.setText(day);
        LockRecordTextHelper.setAlarmRecordView(icon, content, item, "");
    }
}
