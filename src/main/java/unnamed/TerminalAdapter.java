/*
 * A recycler adapter that shows each PhoneInfoBean through an ItemTerminalBinding, inflated from
 * adapter_terminal_management. For each item it passes the terminal model and a self flag into
 * that binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.TerminalDeviceInfoBean;

import java.util.List;
import androidx.databinding.DataBindingUtil;

public class TerminalAdapter extends BaseRecyclerAdapter<TerminalDeviceInfoBean.PhoneInfoBean, TerminalAdapter.ViewHolder> {
    public TerminalAdapter(Context context) {
        super(context, R.layout.adapter_terminal_management);
    }

    @Override
    public void bindItem(ViewHolder holder, TerminalDeviceInfoBean.PhoneInfoBean bean, int index, List<TerminalDeviceInfoBean.PhoneInfoBean> mList) {
        ViewHolder.getBinding(holder).setTerminalModel(bean.getTerminalModel());
        // A null terminalSelf maps to false, 1 maps to true, and any other value maps to false.
        ViewHolder.getBinding(holder).setTerminalSelf(bean.getTerminalSelf() != null? bean.getTerminalSelf()==1?true:false:false);
    }

    @Override
    public ViewHolder createHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
        public ItemTerminalBinding binding;
        public ViewHolder(View v) {
            super(v);
            // The binding is created once per holder here and reused by bindItem for every item
            // the holder shows.
            binding= DataBindingUtil.bind(v);
        }
        public static ItemTerminalBinding getBinding(ViewHolder holder) {
            return holder.binding;
        }
    }
}
