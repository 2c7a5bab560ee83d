/*
 * Runs a firmware update for a Bluetooth lock in stages that share one progress scale on the
 * OtaView: download 0 to 5, MTU set 6, services discovered 8, transfer 10 to 98, success 100.
 * configure stores the lock and firmware details and registers otaReceiver; init requests
 * permissions and, once all are granted, downloads the file using what configure stored. startOta
 * then needs the file name and path the download set: it builds an OtaManager over the file, turns
 * off the heartbeat and writes the OTA command. Bytes the lock sends back are fed to
 * otaManager.sendData, and the chunks it returns through onData are written to the lock.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;

import java.io.File;
import java.util.List;

public class OtaPresenter<T> extends BleLockPresenter<OtaView> {
    String downloadUrl;
    String md5;
    /**
     * Replaced in startOta by a nine-character form before it is sent to the lock.
     */
    String version;
    String fileName;
    String lockId;
    int deviceNumber;
    String macAddress;
    private OtaManager otaManager;
    private OtaCallback callback;
    /**
     * Static, so all instances share it: init points it at the binFile folder under external
     * files, then downloadFirmware repoints it at the downloaded file under the internal Download
     * folder, which is the value startOta and getFilePath read.
     */
    private static String binFilePath = "";
    private Context context;
    boolean sending;
    /**
     * Data broadcasts carry a hex string that is converted back to bytes for otaManager; MTU and
     * service-discovery events only move the progress to 6 or 8, or report an MTU failure.
     */
    private final BroadcastReceiver otaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.phillips.ota.action.ACTION_DATA_AVAILABLE".equals(action)) {
                String hexValue = intent.getStringExtra("com.phillips.ota.ACTION_OTA_DATA");
                // Data arriving before startOta has built otaManager, or without the extra, is
                // dropped.
                if (otaManager != null && hexValue != null) {
                    Log.e("ffff","OTA过程回调  onReceiveData");
                    otaManager.sendData(CryptoUtil.hexToBytes(hexValue));
                }
            } else if ("com.phillips.ota.ACTION_SET_MTU_SUCCESS".equals(action)) {
                Logger.d("OTA","ACTION_SET_MTU_SUCCESS");

                if(isViewAttached()){
                    viewRef.get().updateProgress(6);
                }
            } else if ("com.phillips.ota.ACTION_SET_MTU_FAILED".equals(action)) {
                Logger.d("OTA","ACTION_SET_MTU_FAILED");

                if(isViewAttached()){
                    viewRef.get().onMtuFailed();
                }
            }else if ("com.phillips.ota.ACTION_ON_SERVICES_DISCOVERED".equals(action)) {
                Logger.d("OTA","ACTION_ON_SERVICES_DISCOVERED");
                if(isViewAttached()){
                    viewRef.get().updateProgress(8);
                }
            } else if ("com.phillips.ota.ACTION_OTA_BLE_NOTIFY".equals(action)) {
                // notify broadcasts need no handling here
            }
        }
    };
    /**
     * Sets the folder path, then requests location and Bluetooth permissions. The folder and
     * download follow only from onGranted and only when every requested permission was granted; a
     * partial grant or a denial just logs. An exception thrown while requesting is caught and
     * logged.
     */
    public void init(Context context) {
        binFilePath = context.getExternalFilesDir("") .getAbsolutePath()+  File.separator +"binFile";

        Logger.d("Ble OTA升级 Presenter","创建文件夹 "+binFilePath );

        try {
            PermissionResultListener call = new PermissionResultListener() {
                @Override
                public void onDenied(List<String> permissionsDenied, boolean doNotAskAgain) {

                    Logger.d("Ble OTA升级 Presenter","权限不全");

                }

                @Override
                public void onGranted(List<String> permissionsNeeded, boolean isAllGranted) {
                    if (isAllGranted) {
                        ensureDirectory(binFilePath);
                        startOtaUpdate(OtaPresenter.this);
                    }
                }
            };
            PermissionUtil.with(context).permission(Manifest.permission.ACCESS_FINE_LOCATION).permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.BLUETOOTH_CONNECT)
                    .permission(Manifest.permission.BLUETOOTH_ADVERTISE)
                    .permission(Manifest.permission.BLUETOOTH_SCAN)
                    .request(call);
        }catch (Exception e){
            Logger.d("Ble OTA升级 Presenter","checkPermissions "+e.getMessage());
        }

    }
    /**
     * Switches the connection's heartbeat; startOta switches it off before the OTA command, and
     * nothing happens when no connection exists for the MAC.
     */
    public void setBleConnectionEnabled(String mac, boolean isEnabled) {
        BleConnection2 connection=BleManager.getInstance().getConnection(mac);
        if(connection != null){
            connection.setHeartbeatEnabled(isEnabled);
        }
    }

    /**
     * Must run before the download starts, since downloadFirmware reads context and downloadUrl
     * set here. Each call registers otaReceiver with the given context; release(Context) is the
     * matching unregister.
     */
    public void configure(String macAddress,Context context,int deviceNumber,String lockId,String downloadUrl ,String md5,String version) {
        this.context = context;
        ReceiverRegistrar.register(context, otaReceiver, createIntentFilter());
        this.md5 = md5;
        this.downloadUrl = downloadUrl;
        this.lockId=lockId;
        this.deviceNumber=deviceNumber;
        this.version=version;
        this.macAddress=macAddress;
    }

    /** Stops a transfer still running; the receiver stays registered until release. */
    public void stop() {
        if (otaManager != null) {
            otaManager.stop();
        }
    }

    /**
     * Any exception thrown here, such as unregistering a receiver that is not registered, is
     * swallowed.
     */
    public void release(Context context) {
        try {
            context.unregisterReceiver(otaReceiver);
            if (otaManager != null) {
                otaManager.stop();
            }
        } catch (Exception e) {

        }
    }
    /**
     * Reads the BleLockInfo for lockId from MyApplication; if that lookup returns null, the next
     * use of it throws a NullPointerException.
     */
    public void startOta() {
        otaManager = new OtaManager.Builder().context(context).filePath(binFilePath).fileName(fileName).md5(md5).callback(new FileTransferCallback() {
            @Override
            public void onProgress(int progress, int max) {
                // Maps transfer progress onto 10 to 100, so 0 of 200 gives 10 and 100 of 200 gives
                // 55.
                int per = (int)((float) progress / (float) max * 90 + 10);//10-100,
                // Values 99 to 101 are held at 98 and anything higher at 99, so progress equal to
                // max (100) shows 98 and only onSuccess sets 100.
                if(per>98 && per <102){
                    per=98;
                }
                if(per >= 102){
                    per=99;
                }
                if(isViewAttached()){
                    viewRef.get().updateProgress(per);
                }
            }

            @Override
            public void onData(byte[] data, boolean isInit, boolean isFinished) {
                // Ordinary chunks go to the ffe9 characteristic unchanged; the init chunk sets
                // sending and goes to the ffa3 characteristic behind four zero bytes, so {01 02}
                // is written as 00 00 00 00 01 02.
                if(!isInit) {
                    BleConnection2 connection=BleManager.getInstance().getConnection(macAddress);
                    if (connection!=null){
                        connection.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", data, new BleCharacteristicCallback() {
                            @Override
                            public void onStateChanged(int state) {
                                Logger.d("OTA ffe9 发送:","onWriteFail");
                            }

                            @Override
                            public void onCharacteristicChanged(BluetoothGattCharacteristic data1) {
                                Logger.d("OTA ffe9 发送:"," "+toHexString(data));
                            }
                        });
                    }

                }else{
                    setSending(true);
                    byte[] bytes =  new byte[]{(byte)0x00,(byte)0x00 ,(byte)0x00,(byte)0x00};
                    Logger.d("ffa3通道数据:", toHexString(CryptoUtil.concat(bytes,data)));
                    BleConnection2 connection=BleManager.getInstance().getConnection(macAddress);
                    if (connection!=null){
                        connection.writeTo("0000ffa3-0000-1000-8000-00805f9b34fb" ,CryptoUtil.concat(bytes,data), new BleCharacteristicCallback() {
                            @Override
                            public void onStateChanged(int state) {
                            }

                            @Override
                            public void onCharacteristicChanged(BluetoothGattCharacteristic data) {
                            }
                        });
                    }

                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String info) {

                if(isViewAttached()){
                    viewRef.get().onOtaFailed(info);
                }
                Logger.d("OTA", "onFailed " + info);
            }

            @Override
            public void onSuccess() {
                Logger.d("OTA", "OTA onSuccess");
                if(isViewAttached()){
                    viewRef.get().updateProgress(100);
                }
            }
        }).build();
        // otaManager is assigned and started before sendOtaCommand, so the notify listener
        // registered there, which calls it without a null check, finds it set.
        otaManager.start();
        //从MyApplication中取出该锁的BleLockInfo
        BleLockInfo bleLockInfo= MyApplication.getInstance().getBleLockInfo(lockId);
        setBleConnectionEnabled(macAddress, false);
        String lockPass= bleLockInfo.getServerLockInfo().getPassword1();
        try {
            // The lock gets exactly nine characters: shorter versions become V1.00.001, longer
            // ones keep their last nine, so "app-V1.02.003" becomes "V1.02.003"; a null version
            // throws inside the try and also falls back to V1.00.001.
            if (version.length() < 9) {
                version = "V1.00.001";
            } else {
                version = version.substring(version.length() - 9, version.length());
            }
        }catch (Exception d){
           version = "V1.00.001";
        }
        sendOtaCommand(lockPass, version, md5,lockId,BleLockHelper.getAuthKey(bleLockInfo.getServerLockInfo().getMacLock()));
    }

    /**
     * Adds handlers for replies 0xa1 and 0xa2 and a notify listener, then writes the command built
     * from the device byte, version, md5, lockId and key. Replies are decrypted with the key
     * derived from macAddress, not the key argument. With no connection for macAddress nothing is
     * registered or written and the caller is not told.
     */
    public void sendOtaCommand(String password,String version , String md5,String lockId,byte[] key) {
        byte[] bytes = new byte[1];
        bytes[0] = 0x07;
        // The byte sent is deviceNumber from configure cut to its low eight bits, so 300 goes out
        // as 44.
        bytes[0] = (byte)deviceNumber;
        byte[] otaByte = BleCommandBuilder.buildOtaCommand(bytes, version, md5, lockId, key);
        Logger.d("sendOTACommand OTA", " devNum  " + bytes + " version " + version + " md5 " + md5 + " key " + key);
        BleConnection2 connection=BleManager.getInstance().getConnection(macAddress);
        if(connection!=null) {
            connection.addPacket(new AbstractReadHandler(0xa1) {
                @Override
                public void onReceive(BleDevice device, BleCommand data, String tag) {
                    Logger.d("dev OTA", "sendOTACommand bleDataBean    " + CryptoUtil.toHex(data.getPayload()));
                    byte[] paLoadDecrypt = CryptoUtil.decrypt(data.getPayload(), BleLockHelper.getAuthKey(macAddress));
                    Logger.d("dev OTA", "sendOTACommand paLoadDecrypt    " + CryptoUtil.toHex(paLoadDecrypt));
                }
            });
            // The 0xa2 reply carries the outcome: a non-empty decrypted payload starting with 0x00
            // calls callback.onUpdateSuccess when a callback is set; anything else, null included,
            // reports failure to the view.
            connection.addPacket(new AbstractReadHandler(0xa2) {
                @Override
                public void onReceive(BleDevice device, BleCommand data, String tag) {
                    Logger.d("OTA listenOTAResult", "OTA bleDataBean    " + CryptoUtil.toHex(data.getPayload()));
                    byte[] paLoadDecrypt = CryptoUtil.decrypt(data.getPayload(), BleLockHelper.getAuthKey(macAddress));
                    Logger.d("OTA listenOTAResult", "OTA paLoadDecrypt    " + CryptoUtil.toHex(paLoadDecrypt));
                    if (paLoadDecrypt != null && paLoadDecrypt.length > 0 && paLoadDecrypt[0] == 0x00) {
                        if (callback != null){
                            callback.onUpdateSuccess();
                        }
                    }else{
                        if(isViewAttached()){
                            viewRef.get().onOtaFailed("OTA失败");
                        }
                    }

                }
            });
            // Lock notifications reach otaManager.sendData by the same path as the data
            // broadcasts, through a round trip via hex text.
            connection.addNotifyRequest(( NotifyRequest ) (device, value, tag) ->{
                Log.e("BleOta","收到锁端上报  OTA过程回调  OTANotifyCallback ");
                String data = CryptoUtil.toHex(value);
                otaManager.sendData(CryptoUtil.hexToBytes(data));});
            // Written only once the handlers above are in place, so the lock's 0xa1 reply, which
            // opens the transfer in otaManager, cannot arrive before anything listens for it.
            connection.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", otaByte, null);
        }

    }
    /**
     * Two lowercase hex digits per byte with no separator, so {0x0A, (byte)0xFF} gives "0aff".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }

        return sb.toString();
    }
    /**
     * Creates the folder and any missing parents; an existing path is left alone and a failed
     * mkdirs is not reported.
     */
    public static void ensureDirectory(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
    /**
     * Calls onStart, takes the file name from the URL and deletes any earlier copy at the target
     * before a forced download. On completion progress moves to 5 and onDownloadFinished is
     * called; an error shows a toast, resets progress to 0 and reports failure.
     */
    private void downloadFirmware() {
        if (callback != null)
            callback.onStart();

        fileName= VideoFileUtils .getFileName (downloadUrl);
        binFilePath = context.getFilesDir() + File.separator + "Download" + File.separator + fileName;
        final File binFile = new File(binFilePath);
        Logger.d("OTA dev ", "BIN_FILE_PATH" + binFilePath);
        if (binFile.exists()) {
            binFile.delete();
        }
        Downloader.getInstance()
                .createTask(downloadUrl)
                .setPath(binFilePath)
                .setForceReDownload(true)
                .setDownloadListener(new RequestHeaders() {


                    @Override
                    public void onCompleted(DownloadTask task) {
                        Logger.d("OTA", "下载成功 MD5" + FileUtils.getFileMD5ToString(binFile));
                        if(isViewAttached()){
                            viewRef.get().updateProgress(5);
                        }
                        if (callback != null) {
                            callback.onDownloadFinished();
                        }
                    }

                    @Override
                    public void onError(DownloadTask task, Throwable e) {
                        Logger.d("dev","下载出错  " + e.getMessage());
                        ToastUtils.showShort(context.getResources().getString(R.string.down_failed));
                        if(isViewAttached()){
                            viewRef.get().updateProgress(0);
                            viewRef.get().onOtaFailed("下载出错  " + e.getMessage());
                        }

                    }



                    @Override
                    public void onStarted(DownloadTask task, int completeSize, int totalSize) {
                        Logger.d("OTA","开始下载   ");
                    }

                    @Override
                    public void onProgress(DownloadTask task, int completeSize, int totalSize) {
                        double per = completeSize * 1.0 / totalSize * 100.0;
                        Logger.d("OTA","下载进度   " +  per);
                        if(isViewAttached()){
                            // The download fills the first 5 points: 600 of 1000 bytes gives
                            // 600*5/1000 = 3. The long multiply keeps completeSize*5 from
                            // overflowing int; the percentage above is only logged.
                            viewRef.get().updateProgress((int) (completeSize * 5L / totalSize));
                        }
                    }

                    @Override
                    public void onPaused(DownloadTask task, int completeSize, int totalSize) {

                    }

                    @Override
                    public void onTaskExists(DownloadTask task) {

                        Logger.d("dev","已存在   任务");
                    }
                })
                .start();
    }
    /**
     * These action strings must match the ones otaReceiver tests, since this filter decides which
     * broadcasts reach it.
     */
    private static IntentFilter createIntentFilter(){
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.phillips.ota.action.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.phillips.ota.ACTION_OTA_DATA_AVAILABLE");
        intentFilter.addAction("com.phillips.ota.ACTION_OTA_DATA");
        intentFilter.addAction("com.phillips.ota.ACTION_ON_SERVICES_DISCOVERED");
        intentFilter.addAction("com.phillips.ota.ACTION_SET_MTU_SUCCESS");
        intentFilter.addAction("com.phillips.ota.ACTION_OTA_BLE_NOTIFY");
        intentFilter.addAction("com.phillips.ota.ACTION_SET_MTU_FAILED");
        return intentFilter;
    }

    private void showLoadingAndDownload() {
        ToastUtils.showShort(context.getResources().getString(R.string.ota_update_loading));
        downloadFirmware();
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public void setCallback(OtaCallback callback) {
        this.callback = callback;
    }

    public static String getFilePath() {
        return binFilePath;
    }

    private static void startOtaUpdate(OtaPresenter presenter) {
        presenter.showLoadingAndDownload();
    }


    @Override
    public void attachView(OtaView v) {
        super.attachView(v);

    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Lets the caller follow the stages: onStart when the download begins, onDownloadFinished when
     * the file is on disk, onUpdateSuccess when the 0xa2 reply begins with 0x00.
     */
    public interface OtaCallback {
        void onStart();

        void onUpdateSuccess();

        void onDownloadFinished();
    }
}
