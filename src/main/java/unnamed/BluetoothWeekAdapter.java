/*
 * Shows weekday options with a selection mark and keeps selectedWeeks in step with the beans'
 * select flags after each tap. toggle changes the flag of the tapped bean, or of every bean for
 * the every-day option, and recomputes the every-day flag from the single days. It then rebuilds
 * selectedWeeks, redraws all rows and calls the listener with a copy.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.BluetoothBFWeekBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The repeat days of a weekly PIN: the first option (sort 0) stands for every day, the others for
 * one day each. A tap toggles the option (every day toggles all of them) and the listener gets
 * the days now selected.
 */
public class BluetoothWeekAdapter extends BaseRecyclerAdapter<BluetoothBFWeekBean, BluetoothWeekAdapter.WeekViewHolder> {

    /**
     * Rebuilt by each toggle from the beans' flags. setSelectedWeeks replaces it but does not
     * change any bean's flag.
     */
    public List<BluetoothBFWeekBean> selectedWeeks = new ArrayList<>();
    public OnSelectChangedListener selectChangedListener;

    /** Told the selected days (never the every-day option) after each tap. */
    public interface OnSelectChangedListener {
        void onSelectChanged(List<BluetoothBFWeekBean> weekList);
    }

    public BluetoothWeekAdapter(Context context) {
        super(context, R.layout.item_bluetooth_week);
    }

    public void setSelectedWeeks(List<BluetoothBFWeekBean> weeks) {
        // Copies the list so the clear in toggle never empties the caller's list; null becomes an
        // empty list.
        selectedWeeks = weeks == null ? new ArrayList<>() : new ArrayList<>(weeks);
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        selectChangedListener = listener;
    }

    @Override
    public WeekViewHolder createHolder(View view, int viewType) {
        return new WeekViewHolder(view);
    }

    @Override
    public void bindItem(WeekViewHolder holder, BluetoothBFWeekBean item, int position, List<BluetoothBFWeekBean> payloads) {
        holder.name.setText(item.getName());
        holder.select.setSelected(item.isSelect());
        // INVISIBLE rather than GONE keeps the mark's space, so the names stay aligned whether
        // selected or not.
        holder.select.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // The click handler captures this row's bean; each rebind replaces it, so a recycled view
        // toggles its current item.
        holder.itemView.setOnClickListener(view -> toggle(item));
    }

    public final void toggle(BluetoothBFWeekBean item) {
        boolean select = !item.isSelect();
        // Tapping every-day sets every bean, itself included, to the new state, so all days end up
        // either all on or all off.
        if (item.getSort() == 0) {
            for (BluetoothBFWeekBean week : getData()) {
                week.setSelect(select);
            }
        } else {
            item.setSelect(select);
            // After a single-day change, every-day is selected exactly when all single days are.
            // For example, with all seven days on, turning the third off makes all false, and the
            // every-day option goes off too.
            boolean all = true;
            for (BluetoothBFWeekBean week : getData()) {
                if (week.getSort() != 0 && !week.isSelect()) {
                    all = false;
                }
            }
            for (BluetoothBFWeekBean week : getData()) {
                if (week.getSort() == 0) {
                    week.setSelect(all);
                }
            }
        }
        selectedWeeks.clear();
        for (BluetoothBFWeekBean week : getData()) {
            if (week.getSort() != 0 && week.isSelect()) {
                selectedWeeks.add(week);
            }
        }
        // A full redraw is needed because one tap can change the every-day row and, for every-day,
        // all rows.
        notifyDataSetChanged();
        if (selectChangedListener != null) {
            // Passes a copy, so the listener keeps its list when the next tap clears
            // selectedWeeks.
            selectChangedListener.onSelectChanged(new ArrayList<>(selectedWeeks));
        }
    }

    public static class WeekViewHolder extends BaseViewHolder {
        public final TextView name;
        public final ImageView select;

        public WeekViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_week_name);
            select = view.findViewById(R.id.iv_week_select);
        }
    }
}
