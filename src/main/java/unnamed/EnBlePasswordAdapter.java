package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.util.List;

/**
 * The European-norm lock's PINs, one row each (number and nickname). In edit mode each row shows
 * a selector and one row at a time can be selected (getSelectedPosition, -1 for none).
 */
public class EnBlePasswordAdapter extends BaseItemAdapter<ENBLEPasswordResult.DataBean.PwdListBean, BaseViewHolder> {

    public final PasswordItemListener itemListener;
    public PasswordItemListener bindClickListener;
    public boolean editMode;
    public int selectedPosition = -1;

    public EnBlePasswordAdapter(List<ENBLEPasswordResult.DataBean.PwdListBean> data, PasswordItemListener listener) {
        super(R.layout.item_en_ble_password, data);
        this.itemListener = listener;
    }

    public void setBindClickListener(PasswordItemListener listener) {
        bindClickListener = listener;
    }

    /** Shows or hides the selectors; leaving edit mode clears the selection. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder holder, ENBLEPasswordResult.DataBean.PwdListBean item) {
        int position = getItemPosition(item);
        holder.setText(R.id.tv_num, item.getNum());
        holder.setText(R.id.tv_nickname, item.getNickName());
        View select = holder.getView(R.id.iv_select);
        select.setVisibility(editMode ? View.VISIBLE : View.GONE);
        select.setSelected(position == selectedPosition);
        select.setOnClickListener(view -> {
            if (bindClickListener != null) {
                bindClickListener.onBindClick(position);
            }
        });
    }
}
