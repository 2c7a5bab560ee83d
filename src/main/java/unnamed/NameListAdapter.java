package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.deviceAdd.AddBluetoothPairSuccessBean;

import java.util.List;

/**
 * The preset names offered when naming a new device ("My home", "Bedroom", "Company"); the chosen
 * one is drawn selected. The screens handle the item clicks.
 */
public class NameListAdapter extends BaseItemAdapter<AddBluetoothPairSuccessBean, BaseViewHolder> {

    public NameListAdapter(List<AddBluetoothPairSuccessBean> data) {
        super(R.layout.philips_item_name_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, AddBluetoothPairSuccessBean item) {
        TextView name = holder.findView(R.id.tv_name);
        name.setText(item.getName());
        name.setSelected(item.isSelected());
    }
}
