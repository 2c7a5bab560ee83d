/*
 * RecyclerView adapter for a list of LanguageSetBean rows, each showing two labels and a selection
 * mark. It keeps its own copy of the list. A tap on a row makes that row the only selected one,
 * redraws the list and then passes the bean and its position to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.LanguageSetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the app language screen: the language in its own words, its name in the current
 * language and a mark on the chosen one. A tap marks the row and tells the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(LanguageSetBean bean, int position);
    }

    public final Context context;
    public final List<LanguageSetBean> data = new ArrayList<>();
    public OnItemClickListener listener;

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LanguageSetBean> list) {
        // The caller's list is copied, so later changes to it are not seen; null leaves the list
        // empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_language_set, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LanguageSetBean bean = data.get(position);
        holder.language.setText(bean.getLanguage());
        holder.lang.setText(bean.getLang());
        holder.selected.setSelected(bean.isSelect());
        // INVISIBLE rather than GONE keeps the space the mark takes, so the row's layout stays the
        // same whether it is selected or not.
        holder.selected.setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, since rows may have
            // moved. NO_POSITION means the holder no longer maps to a row.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: with three rows and a tap on row 1, rows 0 and 2 are cleared and row 1 is
            // set, so exactly one stays selected.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(i == current);
            }
            notifyDataSetChanged();
            // The listener is called after the marks change, so it sees the new selection.
            if (listener != null) {
                listener.onItemClick(data.get(current), current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView language;
        public final TextView lang;
        public final ImageView selected;

        public Holder(@NonNull View itemView) {
            super(itemView);
            language = itemView.findViewById(R.id.zh_text);
            lang = itemView.findViewById(R.id.tv_lange);
            selected = itemView.findViewById(R.id.cb_selected);
        }
    }
}
