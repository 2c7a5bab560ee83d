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
 * The Bluetooth lock's fingerprints, one row each ("Finger" and its number, the nickname), in the
 * same row layout as the PIN list; in delete mode a row shows a selector, and one row at a time
 * can be selected.
 */
public class FingerprintAdapter extends BaseRecyclerAdapter<ENBLEPasswordResult.DataBean.FingerListBean, FingerprintAdapter.FingerprintViewHolder> {

    public OnSelectListener selectListener;

    /** Told the selected fingerprint, or null when the selection was cleared. */
    public interface OnSelectListener {
        void onSelect(ENBLEPasswordResult.DataBean.FingerListBean item);
    }

    public FingerprintAdapter(Context context) {
        super(context, R.layout.adapter_philips_bf_bluetooth_password);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public FingerprintViewHolder createHolder(View view, int viewType) {
        return new FingerprintViewHolder(view);
    }

    @Override
    public void bindItem(FingerprintViewHolder holder, ENBLEPasswordResult.DataBean.FingerListBean item, int position,
                         List<ENBLEPasswordResult.DataBean.FingerListBean> payloads) {
        holder.binding.passwordText.setText(context.getString(R.string.finger) + " " + item.getNum());
        holder.binding.nicknameText.setText(item.getNickName());
        holder.binding.selectView.setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        holder.binding.selectView.setSelected(item.isSelect());
        holder.binding.selectView.setOnClickListener(view -> toggle(item));
    }

    /** Selects this fingerprint alone, or clears it when it was selected. */
    public final void toggle(ENBLEPasswordResult.DataBean.FingerListBean selected) {
        for (ENBLEPasswordResult.DataBean.FingerListBean item : getData()) {
            if (!TextUtils.equals(item.getNum(), selected.getNum())) {
                item.setSelect(false);
            }
        }
        selected.setSelect(!selected.isSelect());
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelect(selected.isSelect() ? selected : null);
        }
    }

    public static class FingerprintViewHolder extends BaseViewHolder {
        public final PasswordItemBinding binding;

        public FingerprintViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }
}
