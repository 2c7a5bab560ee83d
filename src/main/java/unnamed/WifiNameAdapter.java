/*
 * Shows each string item as the text of the tvWifiName view, in a row built from the given layout.
 */
package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;

public class WifiNameAdapter extends BaseItemAdapter<String, BaseViewHolder> {

    public WifiNameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvWifiName, item);
    }
}
