/*
 * RecyclerView adapter over the scanned BleDevice list that inflates one row per device and fills
 * in the name, the serial and a bind-state label. setData swaps the list and redraws everything. A
 * tap looks up the row's current position and device and passes them, with the tapped view, to the
 * OnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth locks found by the scan (name, serial, and whether the lock is already bound);
 * a tap reports the row and its device.
 */
public class PhilipsBFBluetoothDeviceAdapter extends RecyclerView.Adapter<PhilipsBFBluetoothDeviceAdapter.Holder> {

    private final Context context;
    private List<BleDevice> devices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PhilipsBFBluetoothDeviceAdapter(Context context) {
        this.context = context;
    }

    /** Shows these devices (the list itself is kept, not copied). */
    public void setData(List<BleDevice> devices) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.devices = devices == null ? new ArrayList<>() : devices;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.philips_item_bf_bluetooth_device, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BleDevice device = devices.get(position);
        holder.name.setText(device.getName());
        holder.sn.setText(device.getSn());
        // The label shows only when bindState is exactly 1; any other value hides it and frees its
        // space.
        holder.bindState.setVisibility(device.bindState == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, and NO_POSITION is skipped, as happens for a row
            // being removed. The device is looked up again from the list at that position rather
            // than taken from the bind.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, at, devices.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /** Told the tapped row, its position and its device. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView sn;
        final TextView bindState;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvDeviceName);
            sn = itemView.findViewById(R.id.tvDeviceSn);
            bindState = itemView.findViewById(R.id.tvBindState);
        }
    }
}
