/*
 * Recycler adapter listing PIN entries, each with a number, a nickname and a select view, keeping
 * at most one number selected. Clicking the select view clears every entry with a different
 * number, toggles the clicked one, redraws the list and tells the optional listener which entry is
 * now selected, or null if none.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.util.List;
import androidx.databinding.DataBindingUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PasswordAdapter extends BaseRecyclerAdapter<ENBLEPasswordResult.DataBean.PwdListBean, PasswordAdapter.PasswordViewHolder> {

    public PasswordAdapter.OnPasswordSelectedListener listener;

    public PasswordAdapter(Context context) {
        super(context,R.layout.adapter_philips_bf_bluetooth_password);
    }

    @Override
    public void bindItem(PasswordViewHolder holder, ENBLEPasswordResult.DataBean.PwdListBean item,
                     int position, List<ENBLEPasswordResult.DataBean.PwdListBean> payloads) {
        // Shown as the localized PIN label, a space and the entry's number.
        holder.binding.passwordText.setText(context.getString(R.string.philips_iot_video_pin_code)+" "+item.getNum());
        holder.binding.nicknameText.setText(item.getNickName());
        // A hidden select view still reflects and keeps the item's selection state.
        holder.binding.selectView.setVisibility(item.isShow()?View.VISIBLE:View.GONE);
        holder.binding.selectView.setSelected(item.isSelect());
        holder.binding.selectView.setOnClickListener(view -> onItemClick(item, view));
    }

    public final void onItemClick(ENBLEPasswordResult.DataBean.PwdListBean select, View view) {
        List<ENBLEPasswordResult.DataBean.PwdListBean> list = getData();
        for (ENBLEPasswordResult.DataBean.PwdListBean item : list) {
            // TextUtils.equals treats two null numbers as equal, so entries sharing the clicked
            // number keep their state. Example: with A selected, clicking B clears A and selects
            // B, reporting B; clicking B again deselects it and reports null.
            if (!TextUtils.equals(item.getNum(), select.getNum())) {
                item.setSelect(false);
            }
        }
        select.setSelect(!select.isSelect());
        // The whole list is redrawn because rows other than the clicked one may have changed.
        notifyDataSetChanged();
        if (listener != null) {
            ENBLEPasswordResult.DataBean.PwdListBean selectItem = null;
            if (select.isSelect()) {
                selectItem = select;
            }
            listener.onPasswordSelected(selectItem);
        }
    }

    @Override
    public PasswordViewHolder createHolder(View view, int viewType) {
        return new PasswordViewHolder(view);
    }

    public void setOnPasswordSelectedListener(PasswordAdapter.OnPasswordSelectedListener listener) {
        this.listener = listener;
    }

    public static class PasswordViewHolder extends BaseViewHolder {

        public PasswordItemBinding binding ;

        public PasswordViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    public interface OnPasswordSelectedListener {
        void onPasswordSelected(ENBLEPasswordResult.DataBean.PwdListBean item);
    }

}
