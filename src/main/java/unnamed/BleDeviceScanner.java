/*
 * Runs one BLE scan at a time on a worker thread, keeps only advertisements whose names pass a
 * filter, and parses each one into a BleDevice that is reported to a listener. The scan ends when
 * a configured target matches, a timeout fires, the caller stops it, or Bluetooth fails.
 * startScan2 stores the config and listener, then runs startScanTask, or it enables the adapter
 * first and defers the task until the state receiver reports Bluetooth on. The scanning flag
 * blocks overlapping starts, and a restart waits until 200 ms have passed since the last stop. A
 * finished scan drops its listener, so each start needs its own listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.text.TextUtils;

import com.selsavex.lock.ble.core.BluetoothStateReceiver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("MissingPermission")
public class BleDeviceScanner implements ScanController, ScanCallbackListener {
    /**
     * Fallback name fragments, checked after the config's own filters.
     */
    public final ArrayList<String> filterNames = new ArrayList<String>();
    public ScanListener listener;
    public final WorkHandler worker = new WorkHandler("DeviceScanner");
    /**
     * Set from a successful start until a stop or failure; compareAndSet lets only one start
     * proceed.
     */
    public final AtomicBoolean scanning = new AtomicBoolean(false);
    public BluetoothAdapter adapter;
    public BluetoothLeScanner scanner;
    public ScanConfig scanConfig;
    /**
     * Holds startScanTask while the adapter is being enabled; it runs once, on the next enable
     * event.
     */
    public Runnable pendingRunnable;
    /**
     * Set only when the system scanner is actually stopped.
     */
    public long lastStopTime;
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            reportScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // Unnamed devices are dropped before logging or filtering.
            if (device == null || device.getName() == null) return;
            try {
                if (Logger.verboseEnabled) Logger.verbose("scanLog: %s-%s", device.getName(), device.getAddress());
                if (!matchesNameFilter(device.getName())) return;

                BleDevice bleDevice = parseResult(device, result);
                // A match delivers onDeviceMatched and then onDeviceFound in one posted task
                // before stopping with code 13, so both callbacks run before the stop is
                // processed.
                if (isTargetDevice(bleDevice)) {
                    worker.post(() -> {
                        if (listener != null) listener.onDeviceMatched(bleDevice);
                        if (listener != null) listener.onDeviceFound(bleDevice);
                        Logger.verbose("scanResult match: %s-%s %s", bleDevice.getName(), bleDevice.getAddress(), bleDevice.getSn());
                        stopScanInternal(13);
                    });
                } else {
                    worker.post(() -> {
                        if (listener != null) listener.onDeviceFound(bleDevice);
                    });
                }
            } catch (Exception e) {
                // A failure on one advertisement is logged and skipped, and the scan keeps
                // running.
                Logger.error("scanResult error：" + e.getMessage());
            }
        }
    };
    public final Runnable startScanTask = new Runnable() {
        @Override
        public void run() {
            if (scanConfig == null) {
                Logger.error("scanConfig null");
                return;
            }
            ScanConfig config = scanConfig;
            // Registering before the enabled check means that Bluetooth turning off during the
            // scan fails it with code 10 through onBluetoothStateChanged.
            BluetoothStateReceiver.register(BleDeviceScanner.this);
            if (!adapter.isEnabled()) {
                Logger.error("BT not enabled");
                reportScanFailed(10);
                return;
            }
            if (!scanning.compareAndSet(false, true)) {
                Logger.info("scan already started");
                return;
            }
            // Example: with the last stop 50 ms ago the delay is 150 ms; after 200 ms or more, or
            // with no earlier stop (lastStopTime 0), it is 0. The sleep blocks the worker.
            long delay = Math.max(0, System.currentTimeMillis() - lastStopTime);
            if (delay >= 200) delay = 0;
            else delay = Math.max(200 - delay, 0);
            sleepQuietly(delay);

            ScanSettings settings = new ScanSettings.Builder().setScanMode(config.getScanMode()).build();
            scanner = adapter.getBluetoothLeScanner();
            // Checked again after the sleep, since Bluetooth may have turned off meanwhile.
            if (scanner == null || !adapter.isEnabled()) {
                Logger.error("BT not enabled");
                reportScanFailed(10);
                return;
            }
            Logger.info("startScan delay=" + delay);
            // With no filters every advertisement reaches the callback, and names are checked
            // there.
            scanner.startScan(null, settings, scanCallback);
            // Any pending timeout is removed first so only one stays queued; a timeout of zero or
            // less leaves the scan running until it matches or is stopped.
            if (config.getTimeout() > 0) {
                worker.remove(timeoutTask);
                worker.postDelayed(timeoutTask, config.getTimeout());
            }
        }
    };
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            stopScanInternal(12);
        }
    };

    /**
     * A null adapter falls back to the provider's adapter.
     */
    public BleDeviceScanner(BluetoothAdapter adapter) {
        this.adapter = adapter;
        if (this.adapter == null) this.adapter = BluetoothAdapterProvider.getAdapter();
        Collections.addAll(filterNames, "Bootloader", "OAD", "KDS", "XK", "KdsLock", "PHL");
    }

    /**
     * Delivers the finish code once, then detaches the listener and clears all pending worker
     * work, so queued device reports are dropped.
     */
    public final void onScanFinished(int errorCode) {
        if (listener != null) {
            listener.onScanStopped(errorCode);
            listener = null;
        }
        worker.removeAllMessages();
    }

    // 判斷是否為目標掃描設備
    public final boolean isTargetDevice(BleDevice bleDevice) {
        // Checked in order: a valid configured address equal to the device's, then an equal name,
        // then an equal serial. Any one match is enough, and with no config nothing matches.
        if (scanConfig != null) {
            if (BluetoothAdapter.checkBluetoothAddress(scanConfig.getAddress()) &&
                    Objects.equals(bleDevice.getAddress(), scanConfig.getAddress())) {
                return true;
            }
            if (scanConfig.getName() != null &&
                    Objects.equals(bleDevice.getName(), scanConfig.getName())) {
                return true;
            }
            if (scanConfig.getSn() != null &&
                    Objects.equals(bleDevice.getSn(), scanConfig.getSn())) {
                return true;
            }
        }
        return false;
    }

    public final BleDevice parseResult(BluetoothDevice device, ScanResult result) {
        ScanRecord scanRecord = result.getScanRecord();
        BleDevice bleDevice = new BleDevice(device);

        // A payload under manufacturer id 2899 is used directly.
        byte[] scanRecordBytes = scanRecord.getManufacturerSpecificData(2899);
        if (scanRecordBytes != null && scanRecordBytes.length > 0) {
            bleDevice.setManufacturerId(2899);
        } else {
            // When the raw record is longer than 27 bytes, bytes 5 and 6 are 0xFF and byte 13 is
            // 0x0c, only the serial is set and the device returns early, without rssi or version.
            byte[] conf = scanRecord.getBytes();
            // 原始广播数据第 14~26 字节为 SN
            if (conf != null && conf.length > 27 && conf[5] == (byte) 0xFF && conf[6] == (byte) 0xFF && conf[13] == 0x0c) {
                StringBuilder builder = new StringBuilder();
                for (int i = 14; i < 27; i++) {
                    builder.append((char) conf[i]);
                }
                String sn = builder.toString();
                bleDevice.setSn(sn);
                Logger.infof("deviceName:%s,sn : %s", device.getName(), sn);
                return bleDevice;
            }
            // Otherwise the first manufacturer entry's payload is taken, whatever its id.
            scanRecordBytes = scanRecord.getManufacturerSpecificData().valueAt(0);
        }
        // Payloads of 21 or more bytes carry a 13-character serial at bytes 3 to 15 and a UTF-8
        // version from byte 16. Shorter ones are treated as old devices with protocol version 0
        // and only rssi.
        if (scanRecordBytes.length >= 21) {
            StringBuilder builderSn = new StringBuilder();
            // 获取广播信息
            byte protocolVersion = scanRecordBytes[0]; // 协议版本
            byte dynamicInfo = scanRecordBytes[1];     // 动态信息
            byte networkInfo = scanRecordBytes[2];     // 网络信息

            for (int i = 3; i < 16; i++) {
                builderSn.append((char) scanRecordBytes[i]);
            }
            String encdoe = builderSn.toString();

            // Counts nonzero bytes from 16 on and copies that many from 16, so trailing zero
            // padding is dropped; bytes '1','.','0',0,0 give len 3 and version "1.0".
            int len = 0;
            for (int i = 16; i < scanRecordBytes.length; i++) {
                if (scanRecordBytes[i] == 0) continue;
                len++;
            }
            byte[] tHCNbanben = new byte[len];
            System.arraycopy(scanRecordBytes, 16, tHCNbanben, 0, len);
            String banben = new String(tHCNbanben, StandardCharsets.UTF_8);

            bleDevice.setSn(encdoe);
            bleDevice.setVersion(banben);
            bleDevice.setProtocolVersion(protocolVersion);
            bleDevice.setDynamicInfo(dynamicInfo);
            bleDevice.setRssi(result.getRssi());
            bleDevice.setFunctions(CryptoUtil.toBits(networkInfo));
            if (Logger.debugEnabled) {
                String log = String.format(Locale.US, "scanResult [%s-%s %s], function=%s reset=%b isBind=%b", bleDevice.getName(), bleDevice.getAddress(), encdoe, CryptoUtil.bitsToString(bleDevice.getFunctions()), bleDevice.isReset(), bleDevice.isBind());
                Logger.debug(log);
            }
            try {
                String functionString = CryptoUtil.toBinaryString(networkInfo);
                Logger.error("scanResult sn " + encdoe + " function: " + functionString + " " + Arrays.toString(bleDevice.getFunctions()));
                // The next-to-last character of the binary string marks the pressed state; when it
                // is set, the connected device with the same address is also marked, but only if
                // it was not already pressed.
                if (functionString.charAt(functionString.length() - 2) == '1') {
                    bleDevice.getPressed().set(true);
                    if (shouldNotify(bleDevice)) {
                        BleManager.getInstance().getConnectedDevice().getPressed().set(true);
                    }
                } else {
                    bleDevice.getPressed().set(false);
                }
            } catch (Exception e) {
                Logger.error("scanResult sn " + encdoe + " Exception: " + e.getMessage());
            }
        } else {
            bleDevice.setProtocolVersion(0);
            bleDevice.setRssi(result.getRssi());
            if (Logger.debugEnabled) {
                Logger.debug(String.format(Locale.US, "scanResult [%s&%s], old ble", bleDevice.getName(), bleDevice.getAddress()));
            }
        }
        return bleDevice;
    }

    /**
     * Cancels the timeout, unregisters the receiver, clears the flag and posts onScanFailed;
     * unlike stopScanInternal, it never calls stopScan on the system scanner.
     */
    public final void reportScanFailed(int errorCode) {
        worker.remove(timeoutTask);
        BluetoothStateReceiver.unregister(this);
        scanning.set(false);
        worker.post(() -> notifyResult(errorCode));
        Logger.info("scanFailed " + describeError(errorCode));
    }

    /**
     * True only when a device is connected, has this address, and is not yet pressed.
     */
    public final boolean shouldNotify(BleDevice bleDevice) {
        boolean needNotify = BleManager.getInstance().getConnectedDevice() != null && BleManager.getInstance().getConnectedDevice().getAddress().equals(bleDevice.getAddress())
                && !BleManager.getInstance().getConnectedDevice().getPressed().get();
        Logger.debug("setPressed needNotify " + needNotify);
        return needNotify;
    }

    /**
     * Can be called with no scan running; the finish code still reaches any listener that is set.
     */
    public final void stopScanInternal(int errorCode) {
        BluetoothStateReceiver.unregister(this);
        scanning.set(false);
        try {
            if (scanner != null) {
                lastStopTime = System.currentTimeMillis();
                scanner.stopScan(scanCallback);
            }
        } catch (Exception e) {
            Logger.error("stopScan error: " + e.getMessage());
        }
        worker.remove(timeoutTask);
        worker.post(() -> onScanFinished(errorCode));
        Logger.info("stopScan " + describeError(errorCode));
    }

    @Override
    public void onBluetoothStateChanged(boolean enabled) {
        // Re-enabling runs the deferred start once; disabling fails with code 10.
        if (enabled) {
            if (pendingRunnable != null) {
                worker.execute(pendingRunnable);
                pendingRunnable = null;
            }
        } else {
            reportScanFailed(10);
        }
    }

    @Override
    public void startScan2(ScanConfig scanConfig, ScanListener scanListener) {
        this.listener = scanListener;
        this.scanConfig = scanConfig;
        // Without auto-enable, a disabled adapter makes startScanTask fail with code 10.
        if (!adapter.isEnabled() && scanConfig.isAutoEnable()) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    pendingRunnable = startScanTask;
                    BluetoothStateReceiver.register(BleDeviceScanner.this);
                    adapter.enable();
                }
            });
        } else {
            worker.execute(startScanTask);
        }
    }

    @Override
    public void stopScan() {
        stopScanInternal(11);
    }

    public final void sleepQuietly(long ms) {
        if (ms <= 0) return;
        try {
            Thread.sleep(ms);
        } catch (Exception ignored) {
        }
    }

    // 判断设备名是否匹配过滤列表
    public final boolean matchesNameFilter(String deviceName) {
        // Matching is case-sensitive and by substring: "KdsLock_01" passes through "KdsLock", but
        // "kds01" matches nothing.
        if (TextUtils.isEmpty(deviceName)) return false;
        if (scanConfig != null && scanConfig.getNameFilters() != null) {
            for (String name : scanConfig.getNameFilters()) {
                if (!TextUtils.isEmpty(name) && deviceName.contains(name)) {
                    return true;
                }
            }
        }
        // filterNames = "Bootloader", "OAD", "KDS", "XK", "KdsLock", "PHL"
        for (String name : filterNames) {
            if (!TextUtils.isEmpty(name) && deviceName.contains(name)) {
                return true;
            }
        }
        return false;
    }

    // 獲取掃描錯誤代碼的名稱
    public final String describeError(int errorCode) {
        // Platform scan errors map to their constant names, 10 to 13 are this class's own codes,
        // and any other value is shown as its number.
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                return "SCAN_FAILED_ALREADY_STARTED";
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                return "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED";
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                return "SCAN_FAILED_FEATURE_UNSUPPORTED";
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                return "SCAN_FAILED_INTERNAL_ERROR";
            case ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES:
                return "SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES";
            case ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY:
                return "SCAN_FAILED_SCANNING_TOO_FREQUENTLY";
            case 10:
                return "SCAN_FAILED_BLUETOOTH_NOT_ENABLE";
            case 13:
                return "SCAN_FINISHED_MATCH";
            case 11:
                return "SCAN_FINISHED_STOP";
            case 12:
                return "SCAN_FINISHED_TIMEOUT";
            default:
                return "" + errorCode;
        }
    }

    public final void notifyResult(int errorCode) {
        if (listener != null) {
            listener.onScanFailed(errorCode);
            // Only SCAN_FAILED_ALREADY_STARTED leaves the listener attached; after any other
            // failure it receives nothing more.
            if (ScanCallback.SCAN_FAILED_ALREADY_STARTED != errorCode) {
                listener = null;
            }
        }
    }
}
