/*
 * Fills each row of a device-selection list with the device's nickname and either a checkbox or a
 * bound label, depending on the bind state. Taps on unbound rows are reported to an optional
 * listener by adapter position.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.TmallDeviceListBean;

public class TmallDeviceSelectAdapter extends BaseItemAdapter<TmallDeviceListBean, BaseViewHolder> {

    /**
     * May be null, in which case taps are ignored.
     */
    public ItemClickListener itemClickListener;


    public TmallDeviceSelectAdapter() {
        super(R.layout.philips_item_tmall_select_device);
    }

    @Override
    public void convert(BaseViewHolder helper, final TmallDeviceListBean device) {
        TextView tvDeviceName = helper.getView(R.id.tvDeviceName);
        TextView tvBinding = helper.getView(R.id.tvBinding);
        CheckBox ck = helper.getView(R.id.ck);
        // Example: a 12-character nickname is shown as its first 10 characters followed by "...".
        if (device.getLockNickname().length() > 10) {
            tvDeviceName.setText(device.getLockNickname().substring(0, 10) + "...");
        } else {
            tvDeviceName.setText(device.getLockNickname());
        }
        // isBind 0 shows the checkbox with the device's selection; isBind 1 shows the bound label.
        // Any other value changes neither view.
        if (device.getIsBind() == 0) {
            tvBinding.setVisibility(View.GONE);
            ck.setVisibility(View.VISIBLE);
            ck.setChecked(device.isSelece());
        }else if (device.getIsBind() == 1){
            tvBinding.setVisibility(View.VISIBLE);
            ck.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on bound devices are dropped before reaching the listener.
                if (device.getIsBind() == 1){
                    return;
                }
                if (itemClickListener != null){
                    // The position is read at tap time, so it reflects where the row sits now
                    // rather than where it was when it was bound.
                    itemClickListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });

    }

    public interface ItemClickListener{
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
