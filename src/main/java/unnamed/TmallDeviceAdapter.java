package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.TmallQueryDeviceListResult;

import java.util.List;

/**
 * Rows of the Tmall devices a lock is shared with: the lock's name there and the device model.
 */
public class TmallDeviceAdapter extends BaseItemAdapter<TmallQueryDeviceListResult.TmallQueryDeviceList, BaseViewHolder> {

    public TmallDeviceAdapter(List<TmallQueryDeviceListResult.TmallQueryDeviceList> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TmallQueryDeviceListResult.TmallQueryDeviceList item) {
        holder.setText(R.id.tv_name, item.getLockNickname());
        holder.setText(R.id.tv_account, item.getAligenieDeviceModel());
    }
}
