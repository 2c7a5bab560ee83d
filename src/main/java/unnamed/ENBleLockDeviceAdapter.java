package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.ServerBleDevice;

/**
 * The user's bound Bluetooth locks (nickname and serial), from which the master of a door sensor
 * is picked.
 */
public class ENBleLockDeviceAdapter extends BaseItemAdapter<ServerBleDevice, BaseViewHolder> {

    public ENBleLockDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, ServerBleDevice item) {
        TextView name = holder.getView(R.id.tvDeviceName);
        TextView sn = holder.getView(R.id.tvDeviceSn);
        name.setText(TextUtils.isEmpty(item.getLockNickName()) ? item.getDeviceSN() : item.getLockNickName());
        sn.setText(item.getDeviceSN());
    }
}
