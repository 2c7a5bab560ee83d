/*
 * List adapter binding sub-device entries into rows of the given layout. convert sets the device
 * name, then resets the row's icons to a fixed state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;
import com.philips.easykey.lock.widget.image.GifImageView;

import java.util.List;

public class SubDeviceAdapter extends BaseItemAdapter<SubDevicesResult.DataBean.SubEquipmentBean, BaseViewHolder> {
    public OnClickOpenDoorListener openDoorListener;
    public List<SubDevicesResult.DataBean.SubEquipmentBean> subDevices;

    public interface OnClickOpenDoorListener {

    }

    public void setOnClickOpenDoorListener(OnClickOpenDoorListener listener) {
        openDoorListener = listener;
    }

    /**
     * Only the layout id goes to the superclass; the list is kept in the subDevices field.
     */
    public SubDeviceAdapter(Context context, int layoutResId, List<SubDevicesResult.DataBean.SubEquipmentBean> subDevices) {
        super(layoutResId);
        this.subDevices = subDevices;
    }

    @Override
    public void convert(BaseViewHolder holder, final SubDevicesResult.DataBean.SubEquipmentBean subDevice) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (subDevice == null)
            return;
        ImageView recordIcon = holder.findView(R.id.ivRecordIcon);
        ImageView wifiIcon = holder.findView(R.id.ivWifi);
        ImageView powerIcon = holder.findView(R.id.ivPower);
        GifImageView openDoorIcon = holder.findView(R.id.gv_open_door_icon);
        // A null or empty nickname leaves tvDeviceName as it was. A 12-character name keeps
        // characters 0 to 9 and gets "..." appended, while a name of exactly 10 characters is
        // shown whole.
        if (!TextUtils.isEmpty(subDevice.getSubNickName()))
            if (subDevice.getSubNickName().length() > 10)
                holder.setText(R.id.tvDeviceName, subDevice.getSubNickName().substring(0, 10) + "...");
            else holder.setText(R.id.tvDeviceName, subDevice.getSubNickName());

        // The icons are set on every bind, so a recycled row shows the same icons whatever item it
        // held before: Wi-Fi and power hidden, and the record icon visible with a fixed drawable.
        wifiIcon.setVisibility(View.GONE);
        recordIcon.setVisibility(View.VISIBLE);
        powerIcon.setVisibility(View.GONE);
        recordIcon.setImageResource(R.drawable.en_ble_connect_small);
    }

}
