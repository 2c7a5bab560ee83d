/*
 * Decides whether an alarm, doorbell or video-lock record, passed in as a plain Object, has video
 * the user can open, and sends them to cloud playback, to a local album file, or to an expiry
 * dialog that leads to the cloud-activation page. The small getters switch on the three record
 * classes with instanceof and give a default ("", 0, -1 or null) for any other object. isPlayable,
 * isCloudVideoAvailable and shouldShowCloudPurchase combine these values with the device function
 * set from FunctionSetChecker and with the lock info held by MyApplication. The only shared state
 * is the lazily created singleton.
 */
package com.philips.easykey.lock.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.videolock.PhilipsCloudVideoPlayBackActivity;
import com.philips.easykey.lock.activity.device.videolock.PhilipsIOTLockAlbumDetailActivity;
import com.philips.easykey.lock.activity.device.videolock.PhilipsJavascriptCallNativeActivity;
import com.philips.easykey.lock.bean.LastRecordBean;
import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;

import java.io.File;

import unnamed.FunctionSetChecker;
import unnamed.VideoFileUtils;

/**
 * 获取云录活动
 */
public class CloudVideoHelper {

    // 单例实现
    public static CloudVideoHelper instance;
    /**
     * Lazily creates the one instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static CloudVideoHelper getInstance() {
        if (instance == null) {
            synchronized (CloudVideoHelper.class) {
                if (instance == null) {
                    instance = new CloudVideoHelper();
                }
            }
        }
        return instance;
    }

    // 云录聚合后视频是否可播放
    public final boolean isPlayable(Object msgBean) {

        // Objects that are not one of the three record classes get type -1, which isSupportedType
        // rejects, so they stop here.
        int type = getRecordType(msgBean);
        if (!isSupportedType(type)) {
            return false;
        }

        // 检查时间数据是否完整
        boolean hasValidTime = getStartTime2(msgBean) > 0 && getVideoDuration(msgBean) > 0;

        // 按类型判断播放能力
        if (msgBean instanceof LastRecordBean.AlarmRecordBean ||
                msgBean instanceof LastRecordBean.DoorbellRecordBean) {
            // Alarm and doorbell records are playable only when both start time and duration are
            // positive, e.g. start 0 with duration 15 gives false.
            return hasValidTime;
        } else if (msgBean instanceof WifiVideoLockAlarmRecord) {
            WifiVideoLockAlarmRecord wifiRecord = (WifiVideoLockAlarmRecord) msgBean;

            // A lock alarm record is also playable with no time data, as long as its thumbnail
            // flag is set and it names a file.
            boolean hasThumbnailData = wifiRecord.isThumbState() && !TextUtils.isEmpty(wifiRecord.getFileName());

            return hasThumbnailData || hasValidTime;
        }

        return false;
    }

    // 播放云录视频
    public void playVideo(Context context, VideoRecordInformationBean bean,
                          Object msgBean, String wifiSN) {
        // A null bean, null data or an expired flag are all treated as expired; this also keeps
        // the bean.getData() calls below from running on null.
        boolean isExpired = (bean == null || bean.getData() == null || bean.getData().isExpired());

        if (isExpired) {
            showExpiredDialog(msgBean, context);
            return;
        }

        // A non-empty signed URL means the cloud copy can be streamed, so playback gets the
        // record's serial, start time, duration and thumbnail along with that URL.
        if (!TextUtils.isEmpty(bean.getData().getSigneVideoUrl())) {
            PhilipsCloudVideoPlayBackActivity.launch(context, getWifiSn(msgBean),
                    getStartTime2(msgBean), getVideoDuration(msgBean), getThumbUrl2(msgBean), bean.getData().getSigneVideoUrl());
        } else if (TextUtils.isEmpty(bean.getData().getSigneVideoUrl())
                && FunctionSetChecker.getInstance().isLocalPlaybackSupported(wifiSN)) {
            // With no signed URL, the local album file is tried, but only when the device's
            // function set allows local playback.
            openAlbumDetail(msgBean, context);
        } else {
            // Neither cloud nor local playback is possible, so the user gets the same expiry
            // dialog as an expired bean.
            showExpiredDialog(msgBean, context);
        }
    }

    //删除本地视频文件
    public void deleteFile(String deletePath) {
        try {
            // A null or empty path, or a file that does not exist, is ignored; the result of
            // delete() is not checked, and exceptions are printed, not thrown.
            if (!TextUtils.isEmpty(deletePath)) {
                File file = new File(deletePath);
                if ((file.exists())) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取视频到期时间
     */
    public final Long getCloudVideoExpiryTime2(Object msgBean) {

        // 获取到期时间
        Long expiryTime = null;
        // Each instanceof is checked in turn and the last match wins; any other object leaves the
        // result null.
        if (msgBean instanceof LastRecordBean.AlarmRecordBean) {
            expiryTime = ((LastRecordBean.AlarmRecordBean) msgBean).getCloudVideoExpiryTime();
        }
        if (msgBean instanceof LastRecordBean.DoorbellRecordBean) {
            expiryTime = ((LastRecordBean.DoorbellRecordBean) msgBean).getCloudVideoExpiryTime();
        }

        if (msgBean instanceof WifiVideoLockAlarmRecord) {
            expiryTime = ((WifiVideoLockAlarmRecord) msgBean).getCloudVideoExpiryTime();
        }
        return expiryTime;
    }

    /**
     * 获取wifi_SN
     */
    public final String getWifiSn(Object msgBean) {
        // Empty string rather than null for unknown objects, so callers can pass it straight to
        // the file-path and lookup calls.
        String wifi_sn = "";
        if (msgBean instanceof LastRecordBean.AlarmRecordBean) {
            wifi_sn = ((LastRecordBean.AlarmRecordBean) msgBean).getWifiSN();

        }
        if (msgBean instanceof LastRecordBean.DoorbellRecordBean) {
            wifi_sn = ((LastRecordBean.DoorbellRecordBean) msgBean).getWifiSN();
        }

        if (msgBean instanceof WifiVideoLockAlarmRecord) {
            wifi_sn = ((WifiVideoLockAlarmRecord) msgBean).getWifiSN();
        }

        return wifi_sn;
    }
    /**
     * Same lookup as getThumbUrlOrNull, but it defaults to "" instead of null; the playback launch
     * and the album bundle use this one.
     */
    public final String  getThumbUrl2(Object msgBean) {
        String thumbUrl = "";
        if (msgBean instanceof LastRecordBean.AlarmRecordBean) {
            thumbUrl = ((LastRecordBean.AlarmRecordBean) msgBean).getThumbUrl();

        }
        if (msgBean instanceof LastRecordBean.DoorbellRecordBean) {
            thumbUrl = ((LastRecordBean.DoorbellRecordBean) msgBean).getThumbUrl();
        }

        if (msgBean instanceof WifiVideoLockAlarmRecord) {
            thumbUrl = ((WifiVideoLockAlarmRecord) msgBean).getThumbUrl();
        }
        return thumbUrl;
    }

    /**
     * The record id is used as the local file name, <video dir>/<id>.mp4, by both openAlbumDetail
     * and showExpiredDialog; the lock alarm record exposes it through get_id.
     */
    public final String getRecordId(Object msgBean) {
        String id = "";
        if (msgBean instanceof LastRecordBean.AlarmRecordBean) {
            id = ((LastRecordBean.AlarmRecordBean) msgBean).getId();

        }
        if (msgBean instanceof LastRecordBean.DoorbellRecordBean) {
            id = ((LastRecordBean.DoorbellRecordBean) msgBean).getId();
        }

        if (msgBean instanceof WifiVideoLockAlarmRecord) {
            id = ((WifiVideoLockAlarmRecord) msgBean).get_id();
        }
        return id;
    }


    /**
     * Defaults to 0 for unknown objects, and 0 fails the "> 0" checks in isPlayable and
     * openAlbumDetail.
     */
    public final long getStartTime2(Object msgBean) {
        long startTime = 0;
        if (msgBean instanceof LastRecordBean.AlarmRecordBean) {
            startTime = ((LastRecordBean.AlarmRecordBean) msgBean).getStartTime();
        }
        if (msgBean instanceof LastRecordBean.DoorbellRecordBean) {
            startTime = ((LastRecordBean.DoorbellRecordBean) msgBean).getStartTime();
        }

        if (msgBean instanceof WifiVideoLockAlarmRecord) {
            startTime = ((WifiVideoLockAlarmRecord) msgBean).getStartTime();
        }
        return startTime;
    }

    /**
     * Returns null for unknown objects; callers only pass the result to TextUtils.isEmpty, which
     * treats null and "" the same.
     */
    public final String getThumbUrlOrNull(Object msgBean) {
        String thumbUrl = null;
        if (msgBean instanceof LastRecordBean.AlarmRecordBean) {
            thumbUrl = ((LastRecordBean.AlarmRecordBean) msgBean).getThumbUrl();
        }

        if (msgBean instanceof LastRecordBean.DoorbellRecordBean) {
            thumbUrl = ((LastRecordBean.DoorbellRecordBean) msgBean).getThumbUrl();
        }
        if (msgBean instanceof WifiVideoLockAlarmRecord) {
            thumbUrl = ((WifiVideoLockAlarmRecord) msgBean).getThumbUrl();
        }
        return thumbUrl;
    }

    /**
     * 获取消息类型
     */
    public final int getRecordType(Object msgBean) {
        // -1 is not among the codes isSupportedType accepts.
        int type = -1;
        if (msgBean instanceof LastRecordBean.AlarmRecordBean) {
            type = ((LastRecordBean.AlarmRecordBean) msgBean).getType();
        }

        if (msgBean instanceof LastRecordBean.DoorbellRecordBean) {
            type = ((LastRecordBean.DoorbellRecordBean) msgBean).getType();
        }

        if (msgBean instanceof WifiVideoLockAlarmRecord) {
            type = ((WifiVideoLockAlarmRecord) msgBean).getType();
        }
        return type;
    }


    /**
     * Defaults to 0, which the callers read as "no duration"; the value is added straight to the
     * start time, so the two share units.
     */
    public final int getVideoDuration(Object msgBean) {
        int int_videoTime = 0;
        // 获取视频时长
        if (msgBean instanceof LastRecordBean.AlarmRecordBean) {  //告警消息视频时长
            int_videoTime = ((LastRecordBean.AlarmRecordBean) msgBean).getVedioTime();
        }
        if (msgBean instanceof LastRecordBean.DoorbellRecordBean) {  //门铃消息

            int_videoTime = ((LastRecordBean.DoorbellRecordBean) msgBean).getVedioTime();
        }

        if (msgBean instanceof WifiVideoLockAlarmRecord) {
            int_videoTime = ((WifiVideoLockAlarmRecord) msgBean).getVedioTime();
        }
        return int_videoTime;
    }

    // 打开相册进行播放
    public void openAlbumDetail(Object msgBean, Context context) {
        File wifiFile = VideoFileUtils.getVideoDir(context,
                getWifiSn(msgBean));
        // The same path that showExpiredDialog deletes, e.g. serial S and id 42 give <dir for
        // S>/42.mp4.
        String filePath = wifiFile.getPath() + File.separator +
                getRecordId(msgBean) + ".mp4";
        // End time is start plus duration, e.g. start 1000 and duration 15 give 1015.
        long endTime = getStartTime2(msgBean)
                + getVideoDuration(msgBean);

        // If either value is not positive, nothing is opened and the user gets no feedback.
        if (getStartTime2(msgBean) > 0
                && getVideoDuration(msgBean) > 0) {

            //本地播放界面
            Bundle camBundle = new Bundle();
            camBundle.putString("wifiSn", getWifiSn(msgBean));
            camBundle.putLong("video_start_time", getStartTime2(msgBean));
            camBundle.putLong("video_end_time", endTime);
            camBundle.putString("video_local_url", filePath);
            camBundle.putInt("isShowDelete", 1);
            camBundle.putString("video_preview_img_url",getThumbUrl2(msgBean));
            camBundle.putString("record_event_id",getRecordId(msgBean));
            Intent intent = new Intent(context, PhilipsIOTLockAlbumDetailActivity.class);
            intent.putExtras(camBundle);
            context.startActivity(intent);
        }
    }

    // 支持云录的消息类型
    public final boolean isSupportedType(int recordType) {
        // Only these nine type codes count as records that can have cloud video; every other value
        // returns false.
        switch (recordType) {
            case 1:
            case 2:
            case 4:
            case 64:
            case 96:
            case 97:
            case 112:
            case 113:
            case 114:
                return true;
            default:
                return false;
        }
    }
    /**
     * 获取云录消息是否可查看
     */
    public boolean isCloudVideoAvailable(Object msgBean) {

        // Same type gate as isPlayable: unknown objects and unsupported types are never available.
        int type = getRecordType(msgBean);
        if (!isSupportedType(type)) {
            return false;
        }

        // 支持云存储且云录有效
        if (FunctionSetChecker.getInstance().isCloudStorageSupported(FunctionSetChecker.getInstance().getFunctionSet(getWifiSn(msgBean)))
                && isCloudVideoValid(getWifiSn(msgBean), getCloudVideoExpiryTime2(msgBean))) {
            // When the device supports cloud storage and the expiry passes isCloudVideoValid, only
            // a thumbnail URL makes the record viewable.
            return !TextUtils.isEmpty(getThumbUrlOrNull(msgBean));
        } else {
            // Otherwise a thumbnail or local playability is enough.
            return !TextUtils.isEmpty(getThumbUrlOrNull(msgBean)) || isPlayable(msgBean);
        }
    }

    /**
     * 是否需要提示开通云录
     */
    public boolean shouldShowCloudPurchase(Object msgBean) {

        //获取购买状态
        String wifi_sn = getWifiSn(msgBean);
        // Expiry is read from the record, not the device, so two records from one lock can differ
        // here.
        Long expiryTime = getCloudVideoExpiryTime2(msgBean);

        // The purchase prompt needs all three: playable video, a lock that counts as unsubscribed,
        // and an expiry that fails isCloudVideoValid.
        return isPlayable(msgBean) &&
                isCloudServiceUnsubscribed(wifi_sn) &&
                !isCloudVideoValid(wifi_sn, expiryTime);
    }

    // 启动云录开通界面
    public void openCloudActivation(Object msgBean, Context context) {
        // The route string selects the activation page inside the web view activity; the extras
        // below give it the record's thumbnail and serial.
        Intent address = new Intent(context, PhilipsJavascriptCallNativeActivity.class);
        address.putExtra("philips_cloud_url","#/cloudActiveCode");

        // The product id is the first three characters of the serial, e.g. "ABC123" gives "ABC",
        // so the serial must be at least three characters long.
        if (msgBean instanceof LastRecordBean.AlarmRecordBean) {
            LastRecordBean.AlarmRecordBean infoBean = (LastRecordBean.AlarmRecordBean) msgBean;
            address.putExtra("philips_cloud_parameters_thumb_url",infoBean.getThumbUrl());
            address.putExtra("wifiSn", infoBean.getWifiSN());
            if(!TextUtils.isEmpty(infoBean.getWifiSN())){
                address.putExtra("philips_cloud_parameters_pid",infoBean.getWifiSN().substring(0, 3));
            }

        }
        if (msgBean instanceof LastRecordBean.DoorbellRecordBean) {
            LastRecordBean.DoorbellRecordBean infoBean = (LastRecordBean.DoorbellRecordBean) msgBean;
            address.putExtra("philips_cloud_parameters_thumb_url",infoBean.getThumbUrl());
            address.putExtra("wifiSn", (infoBean).getWifiSN());
            if(!TextUtils.isEmpty(infoBean.getWifiSN())){
                address.putExtra("philips_cloud_parameters_pid",infoBean.getWifiSN().substring(0, 3));
            }
        }

        if (msgBean instanceof WifiVideoLockAlarmRecord) {
            WifiVideoLockAlarmRecord infoBean = (WifiVideoLockAlarmRecord) msgBean;
            address.putExtra("philips_cloud_parameters_thumb_url",infoBean.getThumbUrl());
            address.putExtra("wifiSn", (infoBean).getWifiSN());
            if(!TextUtils.isEmpty(infoBean.getWifiSN())){
                address.putExtra("philips_cloud_parameters_pid",infoBean.getWifiSN().substring(0, 3));
            }
        }

        // Also reached for objects of no known class, in which case the page opens with only the
        // route extra.
        context.startActivity(address);
    }

    /**
     * True when the serial has no lock info, when the lock's function set lacks cloud storage, or
     * when cloudStorage is 1 and goodsCloudDisabled is 0, 1 or 2; for example cloudStorage 1 with
     * goodsCloudDisabled 3 gives false.
     */
    public final boolean isCloudServiceUnsubscribed(String wifi_sn) {
        //获取设备信息
        WifiLockInfo wifiInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifi_sn);
        return (wifiInfo == null ||
                !FunctionSetChecker.getInstance().isCloudStorageSupported(wifiInfo.getFunctionSet()) ||
                (wifiInfo.getCloudStorage() == 1 &&
                        (wifiInfo.getGoodsCloudDisabled() == 1 ||
                                wifiInfo.getGoodsCloudDisabled() == 0 ||
                                wifiInfo.getGoodsCloudDisabled() == 2)));
    }

    /**
     * Needs cloud storage in the function set. Null or 0 expiry passes. Otherwise -1 fails, and
     * the value must be below 3600 and also either ≤ 0 or ≥ 3600, which together leave only values
     * ≤ 0. So -5 passes, while 100 and 5000 fail.
     */
    public final boolean isCloudVideoValid(String wifiSn, Long expiryTime) {
        String functionSet = FunctionSetChecker.getInstance().getFunctionSet(wifiSn);
        return FunctionSetChecker.getInstance().isCloudStorageSupported(functionSet) &&
                (expiryTime == null ||expiryTime == 0 || (!expiryTime.equals(-1L)
                        && (expiryTime <= 0 || expiryTime >= 3600) && (expiryTime < 3600)));
    }


    /**
     * Used both when the cloud copy has expired and when no playback route exists.
     */
    public final void showExpiredDialog(Object msgBean, Context context) {

        File wifiFile = VideoFileUtils.getVideoDir(context,
                getWifiSn(msgBean));
        String filePath = wifiFile.getPath() + File.separator + getRecordId(msgBean)+ ".mp4";

        // The cached local mp4 is deleted before the dialog shows, so it is gone whichever button
        // the user presses.
        deleteFile(filePath);
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
        alertDialogUtil.showIotTitleTwoButtonDialog(context
                , context.getString(R.string.philips_tisp)
                , context.getString(R.string.philips_oversea_cloud_video_expire)
                , context.getString(R.string.philips_oversea_cloud_check_big_picture)
                , context.getString(R.string.philips_cancel)
                , new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Confirm goes to the activation page for this record; cancel does
                        // nothing.
                        openCloudActivation(msgBean, context);
                    }
                });
    }



}
