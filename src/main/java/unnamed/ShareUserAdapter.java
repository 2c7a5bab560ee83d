package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.ENBleMemberBean;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockShareResult;

import java.util.List;

/**
 * Rows of the accounts a lock is shared with: the nickname (the account when it has none) and the
 * account. Takes the shares of a Wi-Fi lock (WifiLockShareUser) or of a Bluetooth lock
 * (ENBleMemberBean).
 */
public class ShareUserAdapter extends BaseItemAdapter<Object, BaseViewHolder> {

    @SuppressWarnings("unchecked")
    public ShareUserAdapter(List<?> data, int layoutResId) {
        super(layoutResId, (List<Object>) data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        String nickname = null;
        String account = null;
        if (item instanceof WifiLockShareResult.WifiLockShareUser) {
            WifiLockShareResult.WifiLockShareUser user = (WifiLockShareResult.WifiLockShareUser) item;
            nickname = user.getUserNickname();
            account = user.getUname();
        } else if (item instanceof ENBleMemberBean) {
            ENBleMemberBean member = (ENBleMemberBean) item;
            nickname = member.getUnickname();
            account = member.getUname();
        }
        holder.setText(R.id.tv_name, TextUtils.isEmpty(nickname) ? account : nickname);
        holder.setText(R.id.tv_account, account);
    }
}
