package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;

import java.util.List;

/**
 * The log files, one row each with its name; the chosen one is marked. A tap chooses the tapped
 * file (one at a time) and tells the listener.
 */
public class LogFileAdapter extends BaseRecyclerAdapter<LogFile, LogFileAdapter.LogFileViewHolder> {

    public OnFileChooseListener fileChooseListener;

    /** Told the chosen file and its row. */
    public interface OnFileChooseListener {
        void onFileChoose(LogFile logFile, int position);
    }

    public LogFileAdapter(Context context) {
        super(context, R.layout.philips_item_log_file);
        // The base class puts its own click listener on every row, so taps come in through it.
        setOnItemClickListener((view, position, item) -> choose((LogFile) item, position));
    }

    public void setOnFileChooseListener(OnFileChooseListener listener) {
        fileChooseListener = listener;
    }

    @Override
    public LogFileViewHolder createHolder(View view, int viewType) {
        return new LogFileViewHolder(view);
    }

    @Override
    public void bindItem(LogFileViewHolder holder, LogFile item, int position, List<LogFile> payloads) {
        holder.nameText.setText(item.getName());
        holder.selectedImage.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    public final void choose(LogFile chosen, int position) {
        for (LogFile file : getData()) {
            file.setSelected(file == chosen);
        }
        notifyDataSetChanged();
        if (fileChooseListener != null) {
            fileChooseListener.onFileChoose(chosen, position);
        }
    }

    public static class LogFileViewHolder extends BaseViewHolder {
        public final TextView nameText;
        public final ImageView selectedImage;

        public LogFileViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_log_name);
            selectedImage = view.findViewById(R.id.iv_selected);
        }
    }
}
