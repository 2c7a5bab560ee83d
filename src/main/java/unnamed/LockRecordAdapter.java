/*
 * Binds lock operation records to list rows. Each row shows the event time and a day header for
 * items flagged as first, with today's and yesterday's dates replaced by words. The icon and text
 * come from one of two helper layouts, chosen by the lock's function set.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.BluetoothLockOperationRecordBean;

import java.util.List;
import java.util.TimeZone;

public class LockRecordAdapter extends BaseItemAdapter<BluetoothLockOperationRecordBean, BaseViewHolder> {

    /**
     * The serial passed as sn, used for the function lookups.
     */
    public String lockId;
    public LockRecordAdapter(List<BluetoothLockOperationRecordBean> data, String sn) {
        super(R.layout.philips_item_en_ble_lock_record_layout, data);
        lockId = sn;
    }

    @Override
    public void convert(BaseViewHolder helper, BluetoothLockOperationRecordBean item) {
        boolean isfirstRecord = item.isFirst();
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvDayTime = helper.getView(R.id.tv_day_time);
        ImageView ivOperateImage = helper.getView(R.id.iv);
        TextView tvTitle = helper.getView(R.id.tv_content);
        // Defaults are set before the helpers fill the row, so a recycled view does not keep the
        // previous record's text or icon.
        tvTitle.setText(tvTitle.getContext().getResources().getString(R.string.philips_iot_video_unknow_operation));
        ivOperateImage.setImageDrawable(tvTitle.getContext().getResources().getDrawable(R.drawable.waram));
        if (item.getEventTime() > 0) {
            // The event time is in seconds and is converted to milliseconds. With no time, the
            // field is cleared.
            tvTime.setText(TimeUtils.formatTimeWithSeconds(item.getEventTime() * 1000, TimeZone.getDefault().getID()));
        } else {
            tvTime.setText("");
        }

        tvDayTime.setVisibility(isfirstRecord ? View.VISIBLE : View.GONE);
        String dateTime = item.getDayTime();
        //判断是否是今天
        String fornatNowTime = TimeUtils.formatDate(System.currentTimeMillis(), "");
        String fornatYTime = TimeUtils.formatDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "");
        if (!TextUtils.isEmpty(dateTime) && TextUtils.equals(dateTime, fornatNowTime)) {
            dateTime = tvDayTime.getContext().getString(R.string.today);
        } else if (!TextUtils.isEmpty(dateTime) && TextUtils.equals(dateTime, fornatYTime)) {
            dateTime = tvDayTime.getContext().getString(R.string.philips_iot_video_yesterday);
        }
        tvDayTime.setText(dateTime);

        // Locks that have both function 86 and function 111 get the Bluetooth operation layout;
        // all other locks get the general record layout.
        if (FunctionTable.hasFunction86(lockId) && FunctionTable.hasFunction111(lockId)) {
            LockRecordTextHelper.setBluetoothOperationView(ivOperateImage,helper.getView(R.id.tv_content),item );

        } else {
            LockRecordTextHelper.setOperationRecordView(ivOperateImage, helper.getView(R.id.tv_content), item);
        }
    }
}
