/*
 * Fills rows of adapter_philips_bf_bluetooth_password from PIN entries. createHolder wraps each
 * row view in a PwdViewHolder that binds the layout once, and bindItem writes one entry's number
 * and nickname into that binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.util.List;

/**
 * The Bluetooth lock's time-limited or weekly PINs, one row each (the PIN label with its number,
 * the nickname); a tapped row goes to the item click listener.
 */
public class PwdListAdapter extends BaseRecyclerAdapter<ENBLEPasswordResult.DataBean.PwdListBean, PwdListAdapter.PwdViewHolder> {

    public PwdListAdapter(Context context) {
        super(context, R.layout.adapter_philips_bf_bluetooth_password);
    }

    @Override
    public PwdViewHolder createHolder(View view, int viewType) {
        return new PwdViewHolder(view);
    }

    @Override
    public void bindItem(PwdViewHolder holder, ENBLEPasswordResult.DataBean.PwdListBean item, int position,
                         List<ENBLEPasswordResult.DataBean.PwdListBean> payloads) {
        // The label is the localized PIN string, a space and the entry's number; for number 3 the
        // text is the label followed by " 3".
        holder.binding.passwordText.setText(context.getString(R.string.philips_iot_video_pin_code) + " " + item.getNum());
        holder.binding.nicknameText.setText(item.getNickName());
        // The selection view of the row layout is hidden on every bind, so these rows never show a
        // selected state.
        holder.binding.selectView.setVisibility(View.GONE);
    }

    public static class PwdViewHolder extends BaseViewHolder {
        public final PasswordItemBinding binding;

        public PwdViewHolder(View view) {
            super(view);
            // The binding is made once per holder, so each bindItem reuses it instead of looking
            // views up again.
            binding = DataBindingUtil.bind(view);
        }
    }
}
