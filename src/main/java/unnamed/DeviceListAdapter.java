/*
 * Fills one device card in a list from a PhilipsDeviceBean and forwards clicks to listeners set by
 * the caller. convert shortens the name, then takes one of two branches: Wi-Fi types show the last
 * record and a cloud-storage badge, while the BLE type shows connection, arm and lock state. The
 * battery icon is set for every type. Tapping the door icon checks safe mode, may play the
 * open-door GIF and notifies the listener for BLE devices. The GIF's start and end callbacks swap
 * the still icon and the lock label with the animation.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PhilipsDeviceBean;
import com.philips.easykey.lock.widget.image.GifImageView;

public class DeviceListAdapter extends BaseItemAdapter<PhilipsDeviceBean, BaseViewHolder> {


    /**
     * Set through setOnClickDutyListener; stays null until then, and onDutyClick does nothing
     * while it is null.
     */
    public DutyClickListener listener;
    public OpenDoorClickListener openDoorListener;

    public DeviceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, PhilipsDeviceBean item) {

        // Returns without touching the views, so a reused row keeps whatever it showed before.
        if (item == null) return;
        TextView philipsTvLastRecord = helper.findView(R.id.tvLastRecord);
        TextView tv_click_lock = helper.findView(R.id.tv_click_lock);
        ImageView openDoorImageView = helper.findView(R.id.ivRecordIcon);
        ImageView dutyImageView = helper.findView(R.id.ivWifi);
        GifImageView openDoorGifImageView = helper.findView(R.id.gv_open_door_icon);
        ImageView powerImageView = helper.findView(R.id.ivPower);
        ImageView ivCloudPush = helper.findView(R.id.iv_cloud_push);
        TextView tvCloudState = helper.findView(R.id.tv_cloud_state);
        if(!TextUtils.isEmpty(item.getDeviceName())){
            // Names longer than 10 characters are cut to their first 10 plus "...", so a
            // 13-character name shows 10 characters and the dots; an empty name leaves the old
            // text in place.
            if(item.getDeviceName().length()>10){
                helper.setText(R.id.tvDeviceName, item.getDeviceName().substring(0, 10) + "...");
            }else{
                helper.setText(R.id.tvDeviceName, item.getDeviceName());
            }
        }
        //云消息
        ivCloudPush.setVisibility(item.getCloudStorage()==1?View.VISIBLE:View.GONE);
        // These defaults follow only cloudStorage; the Wi-Fi branch below can override them
        // through the goodsCloudDisabled cases.
        tvCloudState.setVisibility(item.getCloudStorage()==1?View.VISIBLE:View.GONE);

        if(item.getDeviceType()==MyApplication.TYPE_WIFI_LOCK||item.getDeviceType()==MyApplication.TYPE_WIFI_VIDEO_LOCK){
            if(item.getLastRecordDetail()!=null){
                //开锁数据
                LockRecordTextHelper.setWifiOperationView(null, philipsTvLastRecord, item.getLastRecordDetail(), item.getFunSet());
                // The record time is in seconds and is multiplied by 1000 to get milliseconds. It
                // is formatted in the device's timezone and put in front of the text the helper
                // just set. A time of 0 or less leaves that text without a date.
                if(item.getLastRecordDetail().getTime()>0){
                    philipsTvLastRecord.setText(TimeUtils.formatDateTimeWithSeconds(item.getLastRecordDetail().getTime()*1000L,item.getTimezone())+" "+philipsTvLastRecord.getText().toString().trim());
                }
                philipsTvLastRecord.setTextColor(getContext().getColor(R.color.cE98300));
            }
            philipsTvLastRecord.setVisibility(item.getLastRecordDetail()==null?View.GONE:View.VISIBLE);
            tv_click_lock.setVisibility(View.GONE);
            dutyImageView.setVisibility(View.VISIBLE);
            dutyImageView.setImageResource(R.drawable.philips_home_icon_wifi);
            if(item.getDeviceType()==MyApplication.TYPE_WIFI_VIDEO_LOCK){
                openDoorImageView.setImageResource(R.drawable.philips_home_icon_video_card);
            }else if(item.getDeviceType()==MyApplication.TYPE_WIFI_LOCK){
                openDoorImageView.setImageResource(R.drawable.philips_wifi_ble_home_small);
            }else {
                openDoorImageView.setImageResource(R.drawable.philips_home_icon_video_card);
            }


            openDoorGifImageView.setVisibility(View.GONE);
            powerImageView.setVisibility(View.VISIBLE);
            // goodsCloudDisabled selects the badge: -1 not opened (shown only when purview is 1),
            // 1 expired, 0 in force and 2 trial. Any other value keeps the visibility set above
            // and the earlier text and icon.
            if(item.getCloudStorage()==1&&item.getGoodsCloudDisabled()==-1){//未开通
                ivCloudPush.setVisibility(item.getPurview()==1?View.VISIBLE:View.GONE);
                tvCloudState.setVisibility(item.getPurview()==1?View.VISIBLE:View.GONE);
                // isBaseUrlType1 picks between two sets of badge strings; the expired case uses
                // one string in both.
                tvCloudState.setText(ServerConfig.getInstance().isBaseUrlType1()?tvCloudState.getContext().getString(R.string.philips_cloud_storage_not_opened):tvCloudState.getContext().getString(R.string.philips_oversea_cloud_to_be_subscribed));
                ivCloudPush.setImageResource(R.drawable.philips_cloud_home_push);
                tvCloudState.setBackground(getContext().getResources().getDrawable(R.drawable.philips_card_clound_state_not_start));
                tvCloudState.setTextColor(getContext().getColor(R.color.c179584));
            }else if(item.getCloudStorage()==1&&item.getGoodsCloudDisabled()==1){//已过期
                ivCloudPush.setVisibility(View.VISIBLE);
                tvCloudState.setVisibility(View.VISIBLE);
                tvCloudState.setText(tvCloudState.getContext().getString(R.string.philips_cloud_storage_expired));
                ivCloudPush.setImageResource(R.drawable.philips_cloud_state_invalid);
                tvCloudState.setBackground(getContext().getResources().getDrawable(R.drawable.philips_card_clound_home_state));
                tvCloudState.setTextColor(getContext().getColor(R.color.cEF1A28));
            }else if(item.getCloudStorage()==1&&item.getGoodsCloudDisabled()==0){//已开通
                ivCloudPush.setVisibility(View.VISIBLE);
                tvCloudState.setVisibility(View.VISIBLE);
                tvCloudState.setText(ServerConfig.getInstance().isBaseUrlType1()?(tvCloudState.getContext().getString(R.string.philips_cloud_storage_in_force)):(tvCloudState.getContext().getString(R.string.philips_oversea_cloud_subscribeding)));
                ivCloudPush.setImageResource(R.drawable.philips_cloud_state_not_open);
                tvCloudState.setBackground(getContext().getResources().getDrawable(R.drawable.philips_card_clound_state));
                tvCloudState.setTextColor(getContext().getColor(R.color.cE98300));
            }else if(item.getCloudStorage()==1&&item.getGoodsCloudDisabled()==2){//已试用
                ivCloudPush.setVisibility(View.VISIBLE);
                tvCloudState.setVisibility(View.VISIBLE);
                tvCloudState.setText(ServerConfig.getInstance().isBaseUrlType1()?(tvCloudState.getContext().getString(R.string.philips_cloud_storage_trial)):(tvCloudState.getContext().getString(R.string.philips_oversea_cloud_subscribeding)));
                ivCloudPush.setImageResource(R.drawable.philips_cloud_state_not_open);
                tvCloudState.setBackground(getContext().getResources().getDrawable(R.drawable.philips_card_clound_state));
                tvCloudState.setTextColor(getContext().getColor(R.color.cE98300));
            }
        }
        if (item.getDeviceType() == MyApplication.TYPE_BLE_LOCK) {
            // INVISIBLE rather than GONE keeps the battery icon's space while the lock is
            // disconnected or reports a negative power.
            powerImageView.setVisibility(item.isBleConnect()&&item.getPower()>=0 ? View.VISIBLE : View.INVISIBLE);
            philipsTvLastRecord.setVisibility(View.VISIBLE);
            Log.e("home", "蓝牙是否连接：" + item.isBleConnect());
            // With function 188, a connected but unchecked lock shows the not-checked message
            // instead of the connected one.
            if(FunctionTable.hasFunction188(item.getFunSet())){
                if(!item.isBleConnect()){
                    philipsTvLastRecord.setText(philipsTvLastRecord.getContext().getString(R.string.bluetooth_no_connect));
                }else{
                    if(!item.isCheck()){
                        philipsTvLastRecord.setText(philipsTvLastRecord.getContext().getString(R.string.philips_en_electric_machinery_not_check));
                    }else{
                        philipsTvLastRecord.setText(philipsTvLastRecord.getContext().getString(R.string.philips_en_bluetooth_connected));
                    }
                }
            }else{
                philipsTvLastRecord.setText(!item.isBleConnect() ? philipsTvLastRecord.getContext().getString(R.string.bluetooth_no_connect) : philipsTvLastRecord.getContext().getString(R.string.philips_en_bluetooth_connected));
            }
            philipsTvLastRecord.setTextColor(getContext().getColor(R.color.cE98300));
            tv_click_lock.setVisibility(item.isBleConnect() ? View.VISIBLE : View.GONE);
            // The arm icon needs a non-empty function set that includes function 13, and it shows
            // only while connected; armMode 1 picks the defend icon.
            if (TextUtils.isEmpty(item.getFunSet()) || !FunctionTable.hasFunction13(item.getFunSet())) {
                dutyImageView.setVisibility(View.GONE);
            } else {
                dutyImageView.setVisibility(item.isBleConnect() ? View.VISIBLE : View.GONE);
                dutyImageView.setImageResource(item.getArmMode() == 1 ? R.drawable.philips_defend_ble : R.drawable.philips_not_duty);
            }
            openDoorImageView.setVisibility(View.VISIBLE);
            // A disconnected lock shows the disconnected icon; otherwise lockState 1 shows the
            // closed icon and any other value the open icon.
            openDoorImageView.setImageResource(!item.isBleConnect()?R.drawable.en_ble_bot_connect_small : (item.getLockState() == 1 ? R.drawable.philips_close_lock_small : R.drawable.philips_open_lock_small));
            // With functions 189 and 31-or-190, lockState 1 gets the close-lock label; without
            // them, lockState 1 gets an empty label.
            if(FunctionTable.hasFunction189(item.getFunSet())&&FunctionTable.hasFunction31Or190(item.getFunSet())){
                tv_click_lock.setText(item.getLockState() == 1?getContext().getString(R.string.philips_en_click_close_lock):getContext().getString(R.string.click_lock));
            }else{
                tv_click_lock.setText(item.getLockState() == 1 ? "" : getContext().getString(R.string.click_lock));
            }

            dutyImageView.setOnClickListener(v -> onDutyClick(dutyImageView, item, v));
        }


        // Thresholds: 20 or less (including negative values) is low, 21 to 60 low2, 61 to 90 low1
        // and above 90 full; for example, power 45 shows low2.
        if (item.getPower() <= 20) {
            helper.setImageResource(R.id.ivPower, R.drawable.philips_home_icon_battery_low);
        } else if (item.getPower() > 20 && item.getPower() <= 60) {
            helper.setImageResource(R.id.ivPower, R.drawable.philips_home_icon_battery_low2);
        } else if (item.getPower() > 60 && item.getPower() <= 90) {
            helper.setImageResource(R.id.ivPower, R.drawable.philips_home_icon_battery_low1);
        } else {
            helper.setImageResource(R.id.ivPower, R.drawable.philips_home_icon_battery_full);
        }

        openDoorImageView.setOnClickListener(v -> onOpenDoorClick(item, openDoorGifImageView, v));

        // The listener hides the still icon and the lock label while the GIF plays, then shows
        // both again when it ends.
        openDoorGifImageView.setGifResource(R.drawable.open_door, new GifImageView.AnimationListener() {
            @Override
            public void onProgress(float value) {
            }

            @Override
            public void onStart() {
                openDoorGifImageView.setVisibility(View.VISIBLE);
                openDoorImageView.setVisibility(View.GONE);
                tv_click_lock.setVisibility(View.GONE);
            }

            @Override
            public void onEnd() {
                openDoorGifImageView.setVisibility(View.GONE);
                openDoorImageView.setVisibility(View.VISIBLE);
                tv_click_lock.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void onDutyClick(ImageView imageView, PhilipsDeviceBean item, View v) {
        if (null != listener) {
            // The position is looked up from the item at click time rather than taken when the row
            // was bound.
            listener.onClick(imageView, getItemPosition(item), item);
        }
    }

    public final void onOpenDoorClick(PhilipsDeviceBean item, GifImageView imageView, View v) {
        // A connected lock with the safe-mode function and safeMode 1 only shows a toast; no
        // animation plays and the listener is not called.
        if (item.isBleConnect() && FunctionTable.hasSafeModeFunction(item.getFunSet()) && item.getSafeMode() == 1) {
            ToastUtils.showShort(getContext().getString(R.string.philips_bf_bluetooth_safe_mode_not_open));
            return;
        }
        // The GIF plays only for a connected, checked BLE lock that can change its current state:
        // closed (lockState 1) needs function 31-or-190, and open (0) needs 189.
        if (item.getDeviceType() == MyApplication.TYPE_BLE_LOCK && item.isBleConnect() && item.isCheck() &&
                ((item.getLockState() == 1 && FunctionTable.hasFunction31Or190(item.getFunSet())||(item.getLockState() == 0 && FunctionTable.hasFunction189(item.getFunSet()))))) {
            imageView.play(1);
        }

        // Only BLE locks reach the listener, and they reach it even when disconnected; the
        // isBleConnect flag lets the receiver tell these cases apart.
        if (null != openDoorListener && item.getDeviceType() == MyApplication.TYPE_BLE_LOCK) {
            openDoorListener.onClick(item.isBleConnect(), item, getItemPosition(item));
        }
    }

    public void setOnClickDutyListener(DutyClickListener listener) {
        this.listener = listener;
    }

    public void setOnClickOpenDoorListener(OpenDoorClickListener listener) {
        this.openDoorListener = listener;
    }

    public interface DutyClickListener {
        void onClick(ImageView view, int position, PhilipsDeviceBean item);
    }

    public interface OpenDoorClickListener {
        void onClick(boolean isBleConnect, PhilipsDeviceBean item, int position);
    }

}
