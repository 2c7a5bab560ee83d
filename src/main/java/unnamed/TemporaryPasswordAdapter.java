package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.util.List;

/**
 * The Bluetooth lock's temporary PINs, one row each (the PIN label with its number, the
 * nickname); in delete mode a row shows a selector, and one row at a time can be selected.
 */
public class TemporaryPasswordAdapter extends BaseRecyclerAdapter<ENBLEPasswordResult.DataBean.TempPwdListBean, TemporaryPasswordAdapter.TemporaryViewHolder> {

    public OnItemSelectListener selectListener;

    /** Told the selected PIN, or null when the selection was cleared. */
    public interface OnItemSelectListener {
        void onItemSelect(ENBLEPasswordResult.DataBean.TempPwdListBean item);
    }

    public TemporaryPasswordAdapter(Context context) {
        super(context, R.layout.adapter_philips_bf_bluetooth_password);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public TemporaryViewHolder createHolder(View view, int viewType) {
        return new TemporaryViewHolder(view);
    }

    @Override
    public void bindItem(TemporaryViewHolder holder, ENBLEPasswordResult.DataBean.TempPwdListBean item, int position,
                         List<ENBLEPasswordResult.DataBean.TempPwdListBean> payloads) {
        holder.binding.passwordText.setText(context.getString(R.string.philips_temp_password) + " " + item.getNum());
        holder.binding.nicknameText.setText(item.getNickName());
        holder.binding.selectView.setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        holder.binding.selectView.setSelected(item.isSelect());
        holder.binding.selectView.setOnClickListener(view -> toggle(item));
    }

    /** Selects this PIN alone, or clears it when it was selected. */
    public final void toggle(ENBLEPasswordResult.DataBean.TempPwdListBean selected) {
        for (ENBLEPasswordResult.DataBean.TempPwdListBean item : getData()) {
            if (!TextUtils.equals(item.getNum(), selected.getNum())) {
                item.setSelect(false);
            }
        }
        selected.setSelect(!selected.isSelect());
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onItemSelect(selected.isSelect() ? selected : null);
        }
    }

    public static class TemporaryViewHolder extends BaseViewHolder {
        public final PasswordItemBinding binding;

        public TemporaryViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }
}
