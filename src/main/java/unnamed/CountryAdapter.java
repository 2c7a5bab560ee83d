package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;

import java.util.List;

/**
 * The countries and regions of the area-code list: one row each with its name, area code and time
 * zone, the chosen one marked. A tap marks the tapped row (only one row is marked) and tells the
 * listener.
 */
public class CountryAdapter extends BaseRecyclerAdapter<PhilipsCountryChooseBean, CountryAdapter.CountryViewHolder> {

    public OnCountrySelectedListener countrySelectedListener;

    /** Told the row the user tapped. */
    public interface OnCountrySelectedListener {
        void onCountrySelected(PhilipsCountryChooseBean bean);
    }

    public CountryAdapter(Context context) {
        super(context, R.layout.philips_item_country);
        // The base class puts its own click listener on every row, so taps come in through it.
        setOnItemClickListener((view, position, item) -> select((PhilipsCountryChooseBean) item));
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
        countrySelectedListener = listener;
    }

    @Override
    public CountryViewHolder createHolder(View view, int viewType) {
        return new CountryViewHolder(view);
    }

    @Override
    public void bindItem(CountryViewHolder holder, PhilipsCountryChooseBean item, int position, List<PhilipsCountryChooseBean> payloads) {
        holder.nameText.setText(item.getCountryCity());
        holder.areaCodeText.setText("+" + item.getAreaCode());
        holder.timeZoneText.setText(item.getTimeZone());
        holder.selectedImage.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    public final void select(PhilipsCountryChooseBean chosen) {
        for (PhilipsCountryChooseBean bean : getData()) {
            bean.setSelected(bean == chosen);
        }
        notifyDataSetChanged();
        if (countrySelectedListener != null) {
            countrySelectedListener.onCountrySelected(chosen);
        }
    }

    public static class CountryViewHolder extends BaseViewHolder {
        public final TextView nameText;
        public final TextView areaCodeText;
        public final TextView timeZoneText;
        public final ImageView selectedImage;

        public CountryViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_country_name);
            areaCodeText = view.findViewById(R.id.tv_area_code);
            timeZoneText = view.findViewById(R.id.tv_time_zone);
            selectedImage = view.findViewById(R.id.iv_selected);
        }
    }
}
