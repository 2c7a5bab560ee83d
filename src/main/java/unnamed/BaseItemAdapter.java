/*
 * Gives each adapter one row layout and a list of items. onCreateViewHolder inflates the row,
 * wraps it in a BaseViewHolder and attaches a click handler that resolves the position at tap
 * time. onBindViewHolder passes the item at each position to the subclass's convert. The list is
 * held by reference, so callers that change it must notify the adapter themselves.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: one item layout, a list of items bound by convert, and an item
 * click listener.
 */
public abstract class BaseItemAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final int layoutResId;
    private List<T> data;
    /**
     * Null until the first onCreateViewHolder, so getContext returns null before any row is
     * created.
     */
    private Context context;
    private ItemClickListener onItemClickListener;

    public BaseItemAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseItemAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount and getItem never see null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Binds one item into its row. */
    public abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    /** Shows these items (the list itself is kept, not copied). */
    public void setData(List<T> data) {
        // As in the constructor, null becomes a new empty list, and the whole list is then
        // redrawn.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getItemPosition(T item) {
        // Matches with equals and returns -1 when the item is absent.
        return data.indexOf(item);
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // This is an unchecked cast, so VH must accept a plain BaseViewHolder.
        VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time, not captured at creation, so a row that moved
            // after an insert or removal still reports its current index.
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed, and such clicks are dropped.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }
}
