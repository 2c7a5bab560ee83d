/*
 * Fills each grid cell with the model's sale id and a picture that Glide loads from its product
 * image URL. It turns the base adapter's item clicks into calls on the one settable listener,
 * passing the model at that position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.SearchDeviceResponseBean;

/**
 * The grid of addable device models (picture and sale model); a tap reports the model.
 */
public class DoorLockListAdapter extends BaseItemAdapter<SearchDeviceResponseBean.DeviceInfoBean, BaseViewHolder> {

    private OnDeviceClickListener onClickListener;

    public DoorLockListAdapter(int layoutResId) {
        super(layoutResId);
        // The listener field is read at each tap, so setOnClickListener may come after
        // construction; while it is null, taps do nothing.
        setOnItemClickListener((adapter, view, position) -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, getItem(position));
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, SearchDeviceResponseBean.DeviceInfoBean item) {
        TextView name = holder.getView(R.id.tvDeviceName);
        name.setText(item.getSaleId());
        ImageView picture = holder.getView(R.id.ivDevice);
        // The load is tied to the cell's view, so a recycled cell gets the new model's picture.
        Glide.with(picture).load(item.getProductImgUrl()).into(picture);
    }

    public void setOnClickListener(OnDeviceClickListener listener) {
        onClickListener = listener;
    }

    /** Told the tapped row and its model. */
    public interface OnDeviceClickListener {
        void onClick(View view, SearchDeviceResponseBean.DeviceInfoBean deviceInfoBean);
    }
}
