/*
 * Adapter whose rows each show one SearchDeviceResponseBean.DeviceInfoBean, built from the layout
 * id given to the constructor.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.SearchDeviceResponseBean;

public class DeviceNameAdapter extends BaseItemAdapter<SearchDeviceResponseBean.DeviceInfoBean, BaseViewHolder> {

    public DeviceNameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchDeviceResponseBean.DeviceInfoBean item) {
        TextView tvDeviceName = helper.findView(R.id.tvDeviceName);

        // The item's abbreviation, not a full name, is what the row displays.
        tvDeviceName.setText(item.getAbbreviation());
    }

    //item的点击事件
    public void setOnClickListener(ItemClickListener onClickListener) {

    }

    public interface ItemClickListener {

    }
}
