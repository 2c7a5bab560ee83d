package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PhilipsDeviceTypeBean;

/**
 * The device-type tabs of the home screen; the selected tab is drawn selected.
 */
public class DeviceTypeAdapter extends BaseItemAdapter<PhilipsDeviceTypeBean, BaseViewHolder> {

    public DeviceTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, PhilipsDeviceTypeBean item) {
        TextView name = holder.getView(R.id.tvTypeName);
        name.setText(item.getTypeName());
        name.setSelected(item.isSelected());
    }
}
