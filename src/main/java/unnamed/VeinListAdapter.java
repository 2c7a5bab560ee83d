/*
 * RecyclerView adapter over its own copy of finger-vein entries. setData replaces the copy and
 * refreshes every row. onCreateViewHolder gives each holder one click listener, which looks up the
 * row's current position when clicked. onBindViewHolder fills the name, number and time for that
 * position from the copy.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.ForeverPassword;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a Wi-Fi lock's finger veins: nickname (or the vein label and number), number and the time
 * it was added. A click reports the row's view, position and entry.
 */
public class VeinListAdapter extends RecyclerView.Adapter<VeinListAdapter.VeinHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    private final Context context;
    /**
     * The adapter owns this list. Callers change it only through setData, so outside edits to
     * their own list do not reach the rows.
     */
    private final List<ForeverPassword> data = new ArrayList<>();
    private OnItemClickListener listener;

    public VeinListAdapter(Context context) {
        this.context = context;
    }

    /** Shows a copy of these entries. */
    public void setData(List<ForeverPassword> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // A full refresh, because the new list may differ at any position.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public VeinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.philips_item_password, parent, false);
        VeinHolder holder = new VeinHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time because rows move after binding. NO_POSITION
            // while a row is being removed, so such clicks are dropped.
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position, data.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VeinHolder holder, int position) {
        ForeverPassword item = data.get(position);
        // Uses the label plus the number when the nickname is empty or equals the number. For
        // example, nickname "03" with number "03" shows the label followed by "03"; a nickname
        // "Left" shows "Left".
        holder.name.setText(TextUtils.isEmpty(item.getNickName()) || TextUtils.equals(item.getNickName(), item.getNum())
                ? context.getString(R.string.philips_finger_vein) + item.getNum() : item.getNickName());
        holder.number.setText(item.getNum());
        // createTime is in seconds and is multiplied by 1000 for a millisecond timestamp (1,000
        // becomes 1,000,000). A value of 0 or less shows an empty time.
        holder.time.setText(item.getCreateTime() > 0 ? TimeUtils.formatDateTime(item.getCreateTime() * 1000L, null) : "");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class VeinHolder extends RecyclerView.ViewHolder {
        /**
         * The three text views are found once per holder and reused on every bind.
         */
        final TextView name;
        final TextView number;
        final TextView time;

        VeinHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            number = itemView.findViewById(R.id.tv_number);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
