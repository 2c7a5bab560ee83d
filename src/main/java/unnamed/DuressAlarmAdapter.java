/*
 * Feeds the duress list from an empty ArrayList. setDuressList replaces all rows, updateDuressBean
 * swaps one, and convert fills a row and forwards taps together with the row's current position.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PhilipsDuressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the duress alarm screen: one per password, with its number, whether its alarm is on
 * and who is told. A tap hands the row to the listener.
 */
public class DuressAlarmAdapter extends BaseQuickAdapter<PhilipsDuressBean, BaseViewHolder> {

    public interface OnClickDuressNotificationListener {
        void onClick(View view, int position, PhilipsDuressBean duressBean);
    }

    public OnClickDuressNotificationListener listener;

    public DuressAlarmAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<>());
    }

    public void setOnClickDuressNotificationListener(OnClickDuressNotificationListener listener) {
        this.listener = listener;
    }

    public void setDuressList(List<PhilipsDuressBean> list) {
        setList(list);
    }

    /** Replaces the row at position, if there is one. */
    public void updateDuressBean(int position, PhilipsDuressBean duressBean) {
        // A null bean or an out-of-range position is ignored. With three rows, position 3 is
        // dropped.
        if (duressBean != null && position >= 0 && position < getData().size()) {
            setData(position, duressBean);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhilipsDuressBean bean) {
        // "%02d" pads the number to two digits, so num 5 shows as "05".
        holder.setText(R.id.tv_duress_password_name, String.format("%s %02d", getContext().getString(R.string.philips_password), bean.getNum()));
        // The account shows only while the switch is 1 and the account is non-null; otherwise it
        // is blanked, so a recycled row never keeps old text.
        holder.setText(R.id.tv_duress_account, bean.getPwdDuressSwitch() == 1 && bean.getDuressAlarmAccount() != null ? bean.getDuressAlarmAccount() : "");
        holder.getView(R.id.iv_duress_switch).setSelected(bean.getPwdDuressSwitch() == 1);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time rather than bind time, so it follows rows moved
                // after binding.
                listener.onClick(v, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
            }
        });
    }
}
