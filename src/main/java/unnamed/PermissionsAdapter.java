package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.SystemPermissionsBean;

import java.util.List;

/**
 * The app's system permissions, one row each: its name, what it is used for and whether it is
 * granted. A tap tells the listener the row's permission and position.
 */
public class PermissionsAdapter extends BaseRecyclerAdapter<SystemPermissionsBean, PermissionsAdapter.PermissionViewHolder> {

    public OnPermissionClickListener permissionClickListener;

    /** Told the tapped row. */
    public interface OnPermissionClickListener {
        void onItemClick(SystemPermissionsBean item, int position);
    }

    public PermissionsAdapter(Context context) {
        super(context, R.layout.philips_item_system_permission);
        // The base class puts its own click listener on every row, so taps come in through it.
        super.setOnItemClickListener((view, position, item) -> {
            if (permissionClickListener != null) {
                permissionClickListener.onItemClick((SystemPermissionsBean) item, position);
            }
        });
    }

    public void setOnItemClickListener(OnPermissionClickListener listener) {
        permissionClickListener = listener;
    }

    @Override
    public PermissionViewHolder createHolder(View view, int viewType) {
        return new PermissionViewHolder(view);
    }

    @Override
    public void bindItem(PermissionViewHolder holder, SystemPermissionsBean item, int position, List<SystemPermissionsBean> payloads) {
        holder.nameText.setText(item.getPermissionsName());
        holder.explainText.setText(item.getPermissionsExplain());
        holder.stateText.setText(item.isHavePermissions() ? R.string.philips_compliance_permission_allowed
                : R.string.philips_compliance_permission_go_setting);
    }

    public static class PermissionViewHolder extends BaseViewHolder {
        public final TextView nameText;
        public final TextView explainText;
        public final TextView stateText;

        public PermissionViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_permission_name);
            explainText = view.findViewById(R.id.tv_permission_explain);
            stateText = view.findViewById(R.id.tv_permission_state);
        }
    }
}
