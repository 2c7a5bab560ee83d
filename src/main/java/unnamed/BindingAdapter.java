/*
 * A RecyclerView list adapter that inflates each row as a data-binding layout, with the layout
 * chosen by the subclass through getLayoutId and filled through bindItem. onCreateViewHolder
 * attaches the click handler either to the child view named by clickViewId or to the whole row.
 * The handler reads the row's current position and item before calling the single registered
 * listener. submitList always hands the base class a new list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingAdapter<M, B extends ViewDataBinding> extends ListAdapter<M, RecyclerView.ViewHolder> {
    public OnItemClickListener<M> listener;
    public Context context;
    public int clickViewId;

    public BindingAdapter(Context context, DiffUtil.ItemCallback<M> cb) {
        super(cb);
        this.context = context;
    }

    @Override
    public void submitList(List<M> list) {
        // A null list becomes an empty one, and any other list is copied, so the adapter never
        // holds the caller's list object.
        super.submitList(list != null ? new ArrayList<>(list) : new ArrayList<>());
    }

    public final void onItemClicked(ItemViewHolder holder, View view) {
        if (listener != null) {
            // getAdapterPosition is negative when the row is being removed or has not been laid
            // out yet, and such clicks are dropped.
            int pos = holder.getAdapterPosition();
            if (pos < 0) {
                return;
            }
            // Passes the id of the clicked view.
            listener.onItemClick(view.getId(), getItem(pos), pos);
        }
    }

    public final boolean onItemLongClicked(ItemViewHolder holder, View view) {
        // Long clicks are never consumed, because returning false leaves the event unhandled.
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding was tied to itemView when it was inflated in onCreateViewHolder, so here it
        // is looked up from the view rather than stored in the holder.
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        bindItem((B) binding, getItem(position), holder);
        if (binding != null) {
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous item.
            binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType), parent, false);
        ItemViewHolder holder = new ItemViewHolder(binding.getRoot());
        View clickView = null;
        // A clickViewId of 0 means no target child, and an id that the row does not contain also
        // falls back to the whole row.
        if (clickViewId != 0) {
            clickView = holder.itemView.findViewById(clickViewId);
        }
        if (clickView == null) {
            clickView = holder.itemView;
        }
        clickView.setOnClickListener(v -> onItemClicked(holder, v));
        clickView.setOnLongClickListener(v -> onItemLongClicked(holder, v));
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener<M> listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<M> listener) {
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindItem(B binding, M item, RecyclerView.ViewHolder holder);

    public interface OnItemClickListener<M> {
        void onItemClick(int id, M item, int position);
    }

    public interface OnItemLongClickListener<M> {
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
