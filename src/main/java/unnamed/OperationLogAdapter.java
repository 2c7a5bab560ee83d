package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.UserOperationBean;

import java.util.List;
import java.util.TimeZone;

/**
 * The account's operation log, grouped by day: the first entry of a day shows the day's date
 * above it, each entry its event and time of day, and the divider is left out after the last
 * entry of a day.
 */
public class OperationLogAdapter extends BaseRecyclerAdapter<UserOperationBean.OperationAuditBean, OperationLogAdapter.LogViewHolder> {

    public OperationLogAdapter(Context context) {
        super(context, R.layout.adapter_operation_log);
    }

    @Override
    public LogViewHolder createHolder(View view, int viewType) {
        return new LogViewHolder(view);
    }

    @Override
    public void bindItem(LogViewHolder holder, UserOperationBean.OperationAuditBean item, int position,
                         List<UserOperationBean.OperationAuditBean> payloads) {
        holder.dateText.setVisibility(item.isSameDay() ? View.VISIBLE : View.GONE);
        holder.dateText.setText(item.getDate());
        holder.eventText.setText(item.getEvent());
        holder.timeText.setText(TimeUtils.formatHourMinute(item.getTimestamp() * 1000L, TimeZone.getDefault().getID()));
        holder.divider.setVisibility(item.isLastOne() ? View.GONE : View.VISIBLE);
    }

    public static class LogViewHolder extends BaseViewHolder {
        public final TextView dateText;
        public final TextView eventText;
        public final TextView timeText;
        public final View divider;

        public LogViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.tv_date);
            eventText = view.findViewById(R.id.tv_event);
            timeText = view.findViewById(R.id.tv_time);
            divider = view.findViewById(R.id.v_divider);
        }
    }
}
