/*
 * Rows show a face's nickname, or its number when the nickname is empty, then the number and the
 * time the face was added.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.FacePassword;

import java.util.List;

/**
 * Rows of a Wi-Fi lock's faces: nickname (or number), number and the time it was added.
 */
public class FacePasswordAdapter extends BaseItemAdapter<FacePassword, BaseViewHolder> {

    public FacePasswordAdapter(List<FacePassword> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, FacePassword item) {
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickName()) ? item.getNum() : item.getNickName());
        holder.setText(R.id.tv_number, item.getNum());
        // createTime is in seconds and is multiplied by 1000 for milliseconds, so 90 becomes
        // 90000. A value of 0 or less shows blank.
        holder.setText(R.id.tv_time, item.getCreateTime() > 0 ? TimeUtils.formatDateTime(item.getCreateTime() * 1000L, null) : "");
    }
}
