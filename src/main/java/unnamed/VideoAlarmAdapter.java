/*
 * List adapter that fills one row per alarm record from a fixed item layout and reports taps to a
 * listener. convert runs for each bound row. It shows or hides the picture area and the play icon
 * from two CloudVideoHelper checks. It loads the thumbnail with Glide, rotated 90 degrees, falling
 * back to a default picture. It then sets a click listener on the picture area that passes the
 * record on.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import com.philips.easykey.lock.utils.CloudVideoHelper;

public class VideoAlarmAdapter extends BaseItemAdapter<WifiVideoLockAlarmRecord, BaseViewHolder> {
    /**
     * Read at click time, so replacing it also affects rows already bound; a null listener makes
     * taps do nothing.
     */
    public OnItemClickListener listener;

    public VideoAlarmAdapter(final OnItemClickListener listener) {
        super(R.layout.philips_item_video_lock_warn_inform);
        this.listener = listener;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final WifiVideoLockAlarmRecord wifiVideoLockAlarmRecord) {
        final ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_content);
        final ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.iv_paly);
        final RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_pic);
        int visibility;
        // The picture area is VISIBLE (0) when cloud video is available for the record, otherwise
        // GONE (8), which also removes it as a click target.
        if (CloudVideoHelper.getInstance().isCloudVideoAvailable(wifiVideoLockAlarmRecord)) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        relativeLayout.setVisibility(visibility);
        // A null or empty URL falls back to the default drawable; otherwise that drawable serves
        // as both placeholder and error image, and dontAnimate disables the transition.
        if (wifiVideoLockAlarmRecord.getThumbUrl() != null && !wifiVideoLockAlarmRecord.getThumbUrl().isEmpty()) {
            com.bumptech.glide.Glide.with(imageView.getContext()).load(wifiVideoLockAlarmRecord.getThumbUrl()).apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.background_video_default_pic).placeholder(R.drawable.background_video_default_pic).dontAnimate().transform(new RotateTransformation(90.0F))).into(imageView);
        }
        else {
            // Loading into the same ImageView replaces any request still pending from the URL of
            // the row's earlier record.
            com.bumptech.glide.Glide.with(imageView.getContext()).load(R.drawable.background_video_default_pic).into(imageView);
        }
        if (CloudVideoHelper.getInstance().shouldShowCloudPurchase(wifiVideoLockAlarmRecord)) {
            imageView2.setVisibility(0);
        }
        else {
            imageView2.setVisibility(8);
        }
        // A new listener is set on each bind and captures this row's record, so a tap reports the
        // record most recently bound to the row.
        relativeLayout.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (VideoAlarmAdapter.this.listener != null) {
                    VideoAlarmAdapter.this.listener.onItemClick(wifiVideoLockAlarmRecord);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(final WifiVideoLockAlarmRecord record);
    }
}
