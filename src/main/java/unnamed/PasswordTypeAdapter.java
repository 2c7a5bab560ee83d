/*
 * RecyclerView list adapter that shows each PasswordTypeBean as a centred TextView built in code,
 * with no layout file. Row updates are worked out by the DiffUtil callback given to the
 * constructor. A tap hands the row's position, its bean and the bean's type to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.bean.PasswordTypeBean;

/** The rows of PasswordTypeSelectDialog: one text row a password type. */
public class PasswordTypeAdapter extends ListAdapter<PasswordTypeBean, PasswordTypeAdapter.Holder> {

    public interface OnPasswordTypeSelectListener {
        void onPasswordTypeSelected(PasswordTypeBean passwordTypeBean);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PasswordTypeBean item, int type);
    }

    private final Context context;
    private OnItemClickListener onItemClickListener;

    public PasswordTypeAdapter(Context context, DiffUtil.ItemCallback<PasswordTypeBean> diffCallback) {
        super(diffCallback);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 16 dp to pixels for the current screen: at a density of 2.0 this gives 32 px,
        // and the cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PasswordTypeBean item = getItem(position);
        holder.text.setText(item.getName());
        // The listener is read at tap time, so a listener set after binding still gets the tap.
        // The position is also read at tap time, since the row may have moved, while the bean is
        // the one captured at bind time.
        holder.text.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), item, item.getType());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
