/*
 * Fills a RecyclerView with the BleDevice list given to setData, one inflated row per device. Each
 * bind writes the device name, or its address when the name is empty, and shows the bound note
 * only when isBind is true. A tap reports the device at the row's current adapter position to the
 * click listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi+Bluetooth locks found by the scan, one row each (adapter_wifi_ble_scan_result): the
 * lock's name, and a note when the lock says it is bound already. A tap hands the device on.
 */
public class WifiBleDeviceAdapter extends RecyclerView.Adapter<WifiBleDeviceAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(BleDevice device, int position, View view);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final BaseSettingsItemBinding binding;

        public Holder(BaseSettingsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final Context context;
    public List<BleDevice> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public WifiBleDeviceAdapter(Context context) {
        this.context = context;
    }

    /** Shows these devices (the list itself is kept, not copied). */
    public void setData(List<BleDevice> devices) {
        // Null becomes a new empty list; otherwise the caller's list is shown directly, so changes
        // made to it later reach the rows only after another setData or notify call.
        data = devices == null ? new ArrayList<>() : devices;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseSettingsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.adapter_wifi_ble_scan_result, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BleDevice device = data.get(position);
        String name = !TextUtils.isEmpty(device.getName()) ? device.getName() : device.getAddress();
        holder.binding.tvContent.setText(name);
        // The note text is set on every bind and only its visibility changes per device, so a
        // recycled row never keeps an earlier device's state.
        holder.binding.tvBinding.setText(R.string.philips_wifi_ble_lock_bound);
        holder.binding.tvBinding.setVisibility(device.isBind() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is looked up at tap time, not the one bound, so a row moved since
            // binding reports the right device; a row being removed gives NO_POSITION and the tap
            // is ignored.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(data.get(at), at, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
