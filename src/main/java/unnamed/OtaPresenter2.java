/*
 * Drives a Bluetooth firmware update for a lock and reports a 0–100 progress value and failures to
 * the attached view. The steps depend on each other: init stores the parameters and registers the
 * receiver, checkPermissions starts the download only when every permission is granted, and
 * startTransfer then builds an OtaManager over the downloaded file and sends the OTA command.
 * Bytes the lock notifies are hex-encoded into a broadcast by sendActionBroadcast, and the
 * receiver decodes them into otaTask. The OtaListener hears preparation, download completion and
 * the lock's command result, and unregisterReceiver undoes the registration made in init.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;

import java.io.File;
import java.util.List;

public  class OtaPresenter2<T> extends LockAuthPresenter<OtaView> {
    public Context context2;
    public OtaManager otaTask;
    public String firmwareName;
    public String downloadUrl;
    public String fileName;
    public String lockId;
    public String productKey;
    public String version;
    public int counter = 0;
    /**
     * Static, so it is shared by every instance. checkPermissions first points it at an external
     * folder, downloadFirmware replaces it with the download target, and startTransfer reads that
     * second value.
     */
    public static String binFilePath = "";
    public boolean silentMode; // 静默模式标志
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Turns broadcast actions into steps of the update: notified data goes to otaTask, MTU success
     * sets progress 6, and service discovery sets progress 8. Actions in the filter that no branch
     * matches are ignored.
     */
    public final BroadcastReceiver otaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.phillips.ota.action.ACTION_DATA_AVAILABLE".equals(action)) {
                String receiverData = intent.getStringExtra("com.phillips.ota.ACTION_OTA_DATA");
                Log.e("OTA broadcastReceive ", receiverData);
                // Data that arrives before startTransfer has created otaTask is dropped rather
                // than queued.
                if (otaTask !=null && receiverData != null) {
                    otaTask.sendData(CryptoUtil.hexToBytes(receiverData));
                }
            }else if ("com.phillips.ota.ACTION_SET_MTU_SUCCESS".equals(action)) {
                Log.e("OTA", "ACTION_SET_MTU_SUCCESS");
                if (isViewAttached()) {
                    viewRef.get().updateProgress(6);
                }
            } else if ("com.phillips.ota.ACTION_SET_MTU_FAILED".equals(action)){
                Log.e("OTA", "ACTION_SET_MTU_FAILED");
                if (isViewAttached()) {
                    viewRef.get().onMtuFailed();
                }
            } else if ("com.phillips.ota.ACTION_ON_SERVICES_DISCOVERED".equals(action)){
                Log.e("OTA", "ACTION_ON_SERVICES_DISCOVERED");
                if (isViewAttached()){
                    viewRef.get().updateProgress(8);
                }
            } else if ("com.phillips.ota.ACTION_OTA_BLE_NOTIFY".equals(action)){
                OtaPresenter2.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
}
    };
    public String macAddress;
    public int commandCode;

    public void init(String macAddress,Context context,int commandCode ,String lockId, String productKey, String url,String firmwareName,String version) {
        this.context2 = context;
        // Registration happens here, so a second init call registers the same receiver again.
        // unregisterReceiver is the matching release.
        ReceiverRegistrar.register(context, otaReceiver, buildReceiverFilter());
        this.firmwareName = firmwareName;
        this.downloadUrl = url;
        this.lockId = lockId;
        this.productKey = productKey;
        this.commandCode = commandCode;
        this.version = version;
        this.macAddress = macAddress;
    }

    /**
     * Lists every action the receiver accepts. onReceive acts on only some of them.
     */
    public static IntentFilter buildReceiverFilter() {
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

    @Override
    public void attachView(OtaView view) {
        super.attachView(view);
    }

    /**
     * Empty or null data sends nothing and returns false. Otherwise the bytes travel as a hex
     * string in the extra that onReceive decodes with hexToBytes. This needs context2, so init
     * must run first.
     */
    public final boolean sendActionBroadcast(String receiverAction, byte[] receiverValue) {
        Intent intent = new Intent(receiverAction);
        if (receiverValue != null && receiverValue.length > 0) {
            intent.putExtra("com.phillips.ota.ACTION_OTA_DATA", CryptoUtil.toHex(receiverValue));
            this.context2.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public void setListener(OtaListener listener) {
        this.listener = listener;
    }
    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Requests location and Bluetooth permissions. The update starts only when all of them are
     * granted; a partial grant or a denial only logs.
     */
    public void checkPermissions(Context context) {
        // This runs outside the try block, so a failure while building the path is not caught by
        // the handler below.
        binFilePath = context.getExternalFilesDir("").getAbsolutePath() + File.separator + "binFile";
        Log.e("Ble OTA升级 Presenter", "创建文件夹 " + binFilePath);
        try {
            PermissionUtil.with(context)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION) // 定位权限
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION) // 定位权限
                    .permission(Manifest.permission.BLUETOOTH_CONNECT) // 连接蓝牙
                    .permission(Manifest.permission.BLUETOOTH_ADVERTISE) // 广播模式
                    .permission(Manifest.permission.BLUETOOTH_SCAN) // 扫描蓝牙
                    .request(new PermissionResultListener() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                ensureDirectory(binFilePath);
                                startOtaUpdate();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            Log.e("Ble OTA升级 Presenter", "权限不全");
                        }
                    });
        } catch (Exception e) {
            Log.e("Ble OTA升级 Presenter", "checkPermissions " + e.getMessage());
        }
    }

    /**
     * The mkdirs result is ignored, so a directory that cannot be created is not reported here.
     */
    public static void ensureDirectory(String path) {
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }

    public final void startOtaUpdate(){
        // The toast is shown first, then the download starts on the same call.
        ToastUtils.showShort(context2.getResources().getString(R.string.ota_update_loading));
        downloadFirmware();
    }

    /**
     * The first step of the update. It tells the listener to prepare, replaces any existing file
     * at the target path and downloads again. On success it sets progress 5 and calls
     * onDownloadComplete.
     */
    public final void downloadFirmware(){
        if (listener != null) {
            listener.onPrepare();
        }
        // The file name comes from the URL and becomes the last path segment under the app's
        // internal Download folder. startTransfer reuses the same fileName.
        fileName = VideoFileUtils.getFileName(downloadUrl);
        binFilePath = context2.getFilesDir() + File.separator + "Download" +File.separator+fileName;
        File file = new File(binFilePath);
        Log.e("OTA dbg ", "BIN_FILE_PATH" + binFilePath);
        // Deleting first, together with setForceReDownload(true), keeps an old firmware file from
        // being reused.
        if (file.exists())
            file.delete();
        Downloader.getInstance().createTask(downloadUrl).setPath(binFilePath).setForceReDownload(true).setDownloadListener(new RequestHeaders() {
            @Override
            public void onStarted(DownloadTask task, int headerContentLength, int remainingBytes) {
                Log.e("dbg", "开始下载   ");
            }

            @Override
            public void onRetry(DownloadTask task, int retryCount, int currentProgress) {
            }

            @Override
            public void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("dbg", "下载进度   " + soFarBytes * 1.0 / totalBytes * 100.0);
                // Downloading fills the 0–5 band. For example, 3 of 6 bytes gives 0.5 × 5 = 2.5,
                // which the int cast truncates to 2.
                if (isViewAttached()){
                    // 下载阶段占进度的 0~5
                    viewRef.get().updateProgress((int) ((float) soFarBytes / totalBytes * 5));
                }
            }

            @Override
            public void onCompleted(DownloadTask task) {
                Log.e("dbg", "下载成功");
                // The hash is only logged; the completion steps below do not depend on it.
                String md5 = FileUtils.getFileMD5ToString(file);
                Log.e("OTA dbg ", "MD5 " + md5);
                if (isViewAttached()){
                    viewRef.get().updateProgress(5);
                }
                if (listener != null) {
                    listener.onDownloadComplete();
                }
            }

            @Override
            public void onError(DownloadTask task, Throwable errorMsg) {
                Log.e("dbg", "下载出错  "+errorMsg.getMessage());
                ToastUtils.showShort(context2.getResources().getString(R.string.down_failed));
                if (isViewAttached()){
                    // Progress drops back to 0 before the failure message is shown.
                    viewRef.get().updateProgress(0);
                    viewRef.get().onOtaFailed("下载出错  "+errorMsg.getMessage());
                }
            }

            @Override
            public void onTaskExists(DownloadTask task) {
                Log.e("dbg", "已存在   任务");
            }

        }).start();
    }
    /**
     * Toggles the connection's heartbeat. startTransfer turns it off while the transfer runs.
     * Nothing happens when no connection exists for the address.
     */
    public void setNotifyEnabled(String macAddress, boolean enabled){
        BleConnection2 connection = BleManager.getInstance().getConnection(macAddress);
        if (connection != null){
            connection.setHeartbeatEnabled(enabled);
        }
    }
    public OtaListener listener;

    /**
     * Any exception from stopping is swallowed, so calling this with no transfer running or twice
     * has no visible effect.
     */
    public void stopTransfer(){
        try{
            if (otaTask!=null){
                otaTask.stop();
            }
        }catch (Exception e){

        }
    }

    /**
     * Needs binFilePath and fileName from downloadFirmware. Transfer progress fills 10–99, and
     * only onSuccess reports 100.
     */
    public void startTransfer(){
        otaTask = new OtaManager.Builder()
                .context(context2)
                .filePath(binFilePath)
                .fileName(fileName)
                .firmwareName(firmwareName)
                .callback(new FileTransferCallback() {

                    @Override
                    public void onProgress(int currentPt, int totalPt) {
                        // Maps the transfer onto 10–100. For example, 50 of 200 gives 0.25, and 10
                        // + 0.25 × 90 = 32.5, which truncates to 32.
                        float currentPro = (float) currentPt/(float)totalPt;
                        int a = (int)(10 + currentPro * 90);
                        Log.e("dbg ", " currentPt " + currentPro);
                        Log.e("dbg ", " a " + a );
                        // Holds the bar below 100 until onSuccess. At 200 of 200 the value is 100,
                        // which becomes 98; 99, 100 and 101 all become 98, and 102 or more becomes
                        // 99.
                        if (a>98&&a<102){
                            a = 98;
                        }
                        if (a >=102){
                            a = 99;
                        }
                        if (isViewAttached()){
                            viewRef.get().updateProgress(a);
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (isViewAttached()){
                            viewRef.get().onOtaFailed(errorMsg);
                        }
                        Log.e("dbg OTA", "onFailed " + errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e("dbg OTA", "OTA onSuccess");
                        if (isViewAttached()){
                            viewRef.get().updateProgress(100);
                        }
                    }

                    @Override
                    public void onData(byte[] data, boolean isLast, boolean isFirst) {
                        // Each chunk goes out with four zero bytes in front of it, written to the
                        // ffa3 characteristic. Chunks are skipped when no connection exists for
                        // the address.
                        byte[] header = new byte[4];
                        Log.e("OTA ffa3 发送:", bytesToHex(CryptoUtil.concat(header,data)));
                        BleConnection2 connection = BleManager.getInstance().getConnection(macAddress);
                        if (connection != null) {
                        //开始发送数据
                        connection.writeTo("0000ffa3-0000-1000-8000-00805f9b34fb", CryptoUtil.concat(header,data), new BleCharacteristicCallback() {
                            @Override
                            public void onStateChanged(int i) {
                                Log.e("OTA ffa3 发送:", "onWriteFail");
                            }

                            @Override
                            public void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
                                Log.e("OTA ffa3 发送:", "onWriteSuccess");
                            }
                        });
                    }
                    }
                }).build();
        // The transfer starts before the heartbeat is turned off and before the lock is told to
        // begin OTA.
        otaTask.start();
        setNotifyEnabled(macAddress, false);
        sendOtaCommandForLock();
        try {
            // Keeps the last nine characters, so "LOCK-V1.02.003" becomes "V1.02.003". Shorter or
            // null values fall back to the default. This runs after the command was built, so it
            // changes only later reads of version.
            if (version.length() >= 9){
                version = version.substring(version.length() - 9,version.length());
            }else{
                version = "V1.00.001";
            }
        }catch (Exception e){
            version = "V1.00.001";
        }
    }

    /**
     * Reads the lock's stored password and MAC address. The MAC loses its colons before hex
     * decoding and is passed to the command builder.
     */
    public void sendOtaCommandForLock(){
        BleLockInfo lockInfo = MyApplication.getInstance().getBleLockInfo(lockId);
        String serverLockPassword = lockInfo.getServerLockInfo().getPassword1();
        byte[] macBytes = CryptoUtil.hexToBytes(lockInfo.getServerLockInfo().getMacLock().replace(":", ""));
        sendOtaCommand(true, serverLockPassword, version,firmwareName, lockId, productKey, macBytes);
    }
    public void  sendOtaCommand(boolean commandSuccess,String password, String version, String firmwareName,String cyLockId,String productKey,byte[] macBytes) {
        // The cast keeps only the low eight bits; for example, 0x1A5 becomes 0xA5.
        byte deviceType = (byte) commandCode;

        byte[] data = BleCommandBuilder.buildOtaCommand(new byte[]{deviceType},version,firmwareName,productKey,macBytes);
        BleConnection2 connection = BleManager.getInstance().getConnection(macAddress);
        // Without a connection, no handler is registered and no command is written.
        if (connection != null){
        // 监听OTA命令结果
        connection.addPacket(new AbstractReadHandler(0xA1) {
            @Override
            public void onReceive(BleDevice device, BleCommand command, String uuid) {
                Log.e("dbg OTA", "sendOTACommand bleDataBean    "+CryptoUtil.toHex(command.getPayload()));
                // The payload is decrypted with the connection's MAC bytes, not the stored lock
                // MAC used in the command.
                byte[] paLoadDecrypt = CryptoUtil.decrypt(command.getPayload(),CryptoUtil.hexToBytes(macAddress.replace(":", "")));
                Log.e("dbg OTA", "sendOTACommand paLoadDecrypt    "+CryptoUtil.toHex(paLoadDecrypt));
                if (isViewAttached()){
                    viewRef.get().onCommandSent();
                }
            }
        });

        // 监听OTA命令结果
        connection.addPacket(new AbstractReadHandler(0xA2) {
            @Override
            public void onReceive(BleDevice device, BleCommand command, String uuid) {
                Log.e("OTA listenOTAResult" + "命令结果", "OTA bleDataBean    "+CryptoUtil.toHex(command.getPayload()));
                byte[] paLoadDecryptOTA = CryptoUtil.decrypt(command.getPayload(),CryptoUtil.hexToBytes(macAddress.replace(":", "")));
                Log.e("OTA listenOTAResult" + "命令结果", "OTA paLoadDecrypt    "+CryptoUtil.toHex(paLoadDecryptOTA));
                // A first decrypted byte of 0x00 counts as success and goes to the listener.
                // Anything else, including an empty or null result, reports failure to the view.
                if (paLoadDecryptOTA != null && paLoadDecryptOTA.length > 0 && paLoadDecryptOTA[0] == 0x00){
                    if (listener != null) {
                        listener.onCommandSuccess();
                    }
                }else{
                    if (isViewAttached()){
                        viewRef.get().onOtaFailed("OTA命令结果 ");
                    }
                }

            }
        });

        // 注册监听
        connection.addNotifyRequest(new NotifyRequest() {
            // Forwards every notification into the broadcast path that feeds otaTask.
            @Override
            public void onNotify(BleDevice device, byte[] data, String uuid) {
                sendActionBroadcast("com.phillips.ota.action.ACTION_DATA_AVAILABLE",data);
            }
        });
        // Written only once the handlers above are in place, so the lock's 0xA1 reply cannot
        // arrive before anything listens for it.
        connection.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", data
                , null);
        }
    }


    /**
     * Writes two lowercase hex digits per byte; for example, -1 becomes "ff" because of the 0xFF
     * mask. A null array throws.
     */
    public static String bytesToHex(byte[] bytes) {
        // 创建一个StringBuilder来存储结果
        StringBuilder result = new StringBuilder(2 * bytes.length);
        // 遍历每个字节
        for (byte b : bytes) {
            // 将字节转换为无符号整数并转换为十六进制字符串
            result.append(String.format("%02x", b & 0xFF)); // &0xFF 确保我们处理的是无符号的字节值
        }
        // 返回结果字符串
        return result.toString();
    }
    /**
     * Callbacks outside the view: onPrepare before downloading, onDownloadComplete after the file
     * is saved, and onCommandSuccess when the lock accepts the OTA command.
     */
    public interface OtaListener {
        void onPrepare();
        void onCommandSuccess();
        void onDownloadComplete();
    }
    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    /**
     * Errors such as a receiver that was never registered are swallowed.
     */
    public  void unregisterReceiver(Context context) {
        try {
            context.unregisterReceiver(otaReceiver);
        }catch (Exception e){

        }
    }
}
