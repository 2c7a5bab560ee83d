package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The steps of adding a lock or door sensor over Bluetooth, one call each (scan for a serial,
 * connect, read the system ID, authenticate, calibrate the motor, pair the sensor, bind it in the
 * cloud), with their results going to the one Listener set (the screen's presenter).
 */
public class BleLockHelper {
    public static Listener listener;

    /** Results of the steps; every method defaults to doing nothing. */
    public interface Listener {
        default void onScanResult(BleDevice device) {
        }

        default void onConnectState(boolean connected, BleDevice device) {
        }

        default void onReadSystemIdSuccess(byte[] systemId) {
        }

        default void onAuthSuccess(boolean success) {
        }

        default void onCalibrationResult(int state, byte[] value) {
        }

        default void onCalibrationFail() {
        }

        default void onPairSuccess(byte[] rid, String p1, String p2) {
        }

        default void onPairFail() {
        }

        default void onBindSuccess() {
        }

        default void onBindFail() {
        }
    }

    public static void setListener(Listener newListener) {
        listener = newListener;
    }

    public static Listener listener() {
        return listener != null ? listener : new Listener() {
        };
    }

    public static boolean canScan() {
        BleManager manager = BleManager.getInstance();
        return manager.isBluetoothEnabled() && (manager.scanner == null || !manager.scanner.scanning.get());
    }

    /** Scans for the lock advertising this serial; null when none is found before the timeout. */
    public static void startScan(String esn) {
        BleManager.getInstance().stopScan();
        ScanConfig config = new ScanConfig().setTimeout(15000L);
        config.sn = esn;
        BleManager.getInstance().scan(config, new ScanCallback() {
            boolean found;

            @Override
            public void onScanResult(BleDevice device) {
                if (!found && (esn == null || esn.equals(device.getSn()) || esn.equals(device.getName()))) {
                    found = true;
                    BleManager.getInstance().stopScan();
                    listener().onScanResult(device);
                }
            }

            @Override
            public void onScanFinished(java.util.List<BleDevice> devices, int code) {
                if (!found) {
                    listener().onScanResult(null);
                }
            }

            @Override
            public void onScanError(int code) {
                listener().onScanResult(null);
            }
        });
    }

    public static void connect(BleDevice device) {
        BleManager.getInstance().connect(device, new BluetoothDeviceCallback() {
            @Override
            public void onServicesDiscovered(BleConnection2 connection) {
                listener().onConnectState(true, device);
            }

            @Override
            public void onError(BleConnection2 connection, int errorCode) {
                listener().onConnectState(false, device);
            }

            @Override
            public void onDisconnected(BleConnection2 connection) {
                listener().onConnectState(false, device);
            }

            @Override
            public void onDeviceUpdate(BleConnection2 connection) {
                listener().onAuthSuccess(true);
            }

            @Override
            public void onDeviceStatus(BleConnection2 connection, int status) {
                listener().onAuthSuccess(false);
            }
        });
    }

    public static boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }

    public static void resetConnection() {
        BleManager.getInstance().disconnectAll();
    }

    /** The session key of the authenticated lock with this MAC, or null. */
    public static byte[] getAuthKey(String mac) {
        BleConnection2 connection = BleManager.getInstance().getConnection(mac);
        return connection == null ? null : connection.getConnectParams().getAuthInfo().getKey();
    }

    public static void readSystemId(String mac) {
        BleConnection2 connection = BleManager.getInstance().getConnection(mac);
        if (connection == null) {
            listener().onAuthSuccess(false);
            return;
        }
        connection.getReader().requestSystemId(new BleCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] systemId) {
                listener().onReadSystemIdSuccess(systemId);
            }

            @Override
            public void onError(int code, Object extra) {
                listener().onAuthSuccess(false);
            }
        });
    }

    /** Authenticates with pwd1 and pwd2; the lock's system ID is read again by the protocol. */
    public static void authenticate(String mac, byte[] systemId, String pwd1, String pwd2) {
        BleConnection2 connection = BleManager.getInstance().getConnection(mac);
        if (connection == null) {
            listener().onAuthSuccess(false);
            return;
        }
        connection.getConnectParams().setPasswords(pwd1, pwd2);
        connection.getAuthHelper().authenticateWithKeys(pwd1, pwd2);
    }

    /** A setting command; cmd 13 calibrates the motor, value being the step (0 first, 1 open, 2 closed). */
    public static void sendCommand(byte cmd, int id, int value, String mac) {
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(mac);
        if (lockConnection == null) {
            listener().onCalibrationFail();
            return;
        }
        lockConnection.sendSettings(cmd, id, value, command -> {
            if (command == null) {
                listener().onCalibrationFail();
            } else {
                listener().onCalibrationResult(value, command.getPayload());
            }
        });
    }

    /**
     * Pairs the door sensor esn with the lock (sub-device command cmd, answered by 0x32: status, the
     * lock's 5-byte rid for the sensor, then p1 and p2, 5 bytes each).
     */
    public static void sendPairCommand(byte cmd, String esn, String pwd1, String mac) {
        BleConnection2 connection = BleManager.getInstance().getConnection(mac);
        byte[] key = getAuthKey(mac);
        if (connection == null || key == null) {
            listener().onPairFail();
            return;
        }
        byte[] serial = esn == null ? new byte[0] : esn.getBytes(StandardCharsets.US_ASCII);
        byte[] frame = BleCommandBuilder.buildPacket(cmd, java.util.Arrays.copyOf(serial, Math.min(15, serial.length)), key);
        connection.addPacket(new AbstractReadHandler(0x32, 15000L) {
            @Override
            public void onReceive(BleDevice device, BleCommand command, String uuid) {
                connection.removePacket(this);
                byte[] plain = CryptoUtil.decrypt(command.getPayload(), key);
                if (plain != null && plain[0] == 0) {
                    listener().onPairSuccess(java.util.Arrays.copyOfRange(plain, 1, 6),
                            new String(plain, 6, 5, StandardCharsets.US_ASCII).trim(), new String(plain, 11, 5, StandardCharsets.US_ASCII).trim());
                } else {
                    listener().onPairFail();
                }
            }

            @Override
            public void onTimeout() {
                listener().onPairFail();
            }
        });
        connection.write(frame, null);
    }

    /**
     * Binds the paired sensor to the lock in the cloud: p1 and p2 of the pair reply as its model and
     * version, with its device number (as BindDevicePresenter2.bindDevice sends them).
     */
    public static void bindDevice(String mac, String uid, String masterEsn, String esn, String p1, String p2, String deviceNum, byte[] rid) {
        LockHttpApi.addSubEquipment(uid, masterEsn, esn, p1, p2, deviceNum)
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        listener().onBindSuccess();
                    } else {
                        listener().onBindFail();
                    }
                }, error -> listener().onBindFail());
    }
}
