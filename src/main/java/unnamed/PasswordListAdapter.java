/*
 * Fills password list rows for a RecyclerView: the nickname goes in the right text, and the left
 * text is shown only when failureCode is 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

public class PasswordListAdapter extends BindingAdapter<WiFiLockMqttPassword.PwdListBean, TwoTextBinding> {

    public PasswordListAdapter(Context context, androidx.recyclerview.widget.DiffUtil.ItemCallback<WiFiLockMqttPassword.PwdListBean> diffConfig) {
        super(context, diffConfig);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.password_list_itme;
    }

    @Override
    public void bindItem(TwoTextBinding binding, WiFiLockMqttPassword.PwdListBean itemData, RecyclerView.ViewHolder holder) {
        binding.tvRight.setText(itemData.getNickName());
        // Any failureCode other than 0 removes the left text with GONE, so it takes no space in
        // the row.
        if(itemData.getFailureCode()==0){
            binding.tvLeft.setVisibility(View.VISIBLE);
        }else {
            binding.tvLeft.setVisibility(View.GONE);
        }
    }
}
