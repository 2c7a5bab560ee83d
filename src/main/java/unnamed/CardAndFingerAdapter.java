/*
 * Fills one list row per fingerprint or card entry. The row shows the nickname, or the padded
 * number when there is none, plus the number and the creation time.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.WiFiLockCardAndFingerShowBean;

import java.util.List;

/**
 * Rows of a Wi-Fi lock's fingerprints or cards: nickname, two-digit number and the time it was
 * added.
 */
public class CardAndFingerAdapter extends BaseItemAdapter<WiFiLockCardAndFingerShowBean, BaseViewHolder> {

    public CardAndFingerAdapter(List<WiFiLockCardAndFingerShowBean> data, int layoutResId) {
        // The constructor takes the list first, but the base class receives the layout id first.
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, WiFiLockCardAndFingerShowBean item) {
        // Any number of 9 or less gets a leading zero, so 7 becomes "07" and 0 becomes "00"; 12
        // stays "12".
        String number = item.getNum() > 9 ? String.valueOf(item.getNum()) : "0" + item.getNum();
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickName()) ? number : item.getNickName());
        holder.setText(R.id.tv_number, number);
        // createTime is multiplied by 1000 before formatting, so 5 becomes 5000. A time of zero or
        // less shows an empty text.
        holder.setText(R.id.tv_time, item.getCreateTime() > 0 ? TimeUtils.formatDateTime(item.getCreateTime() * 1000L, null) : "");
    }
}
