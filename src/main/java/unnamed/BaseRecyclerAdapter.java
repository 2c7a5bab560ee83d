package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the list adapters that inflate one row layout per item: the subclass makes the holder
 * (createHolder) and fills it (bindItem); a tap on a row goes to the item click listener with the
 * row's item.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final Context context;
    public final int layoutId;
    public final List<T> data = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    /** Told which row was tapped: its view, position and item. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract VH createHolder(View view, int viewType);

    public abstract void bindItem(VH holder, T item, int position, List<T> payloads);

    public List<T> getData() {
        return data;
    }

    /** Shows a copy of these items. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = data.get(position);
        // Set before bindItem, so a listener the subclass sets on the row stays.
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(view, adapterPosition, data.get(adapterPosition));
            }
        });
        bindItem(holder, item, position, Collections.unmodifiableList(data));
    }
}
