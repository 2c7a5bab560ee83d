package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.HomeShowBean;

import java.util.List;

/**
 * The devices to pick from, one row each with its nickname (its id where it has none). A tap
 * tells the listener the row's device. The adapter shows the list it is given, as it is.
 */
public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceViewHolder> {

    /** Told the tapped device. */
    public interface OnItemClickListener {
        void onItemClick(HomeShowBean homeShowBean);
    }

    public final List<HomeShowBean> devices;
    public final OnItemClickListener listener;

    public DeviceSelectAdapter(List<HomeShowBean> devices, OnItemClickListener listener) {
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.philips_item_device_select, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        HomeShowBean bean = devices.get(position);
        String name = bean.getDeviceNickName();
        holder.nameText.setText(name == null || name.isEmpty() ? bean.getDeviceId() : name);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public DeviceViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_device_name);
        }
    }
}
