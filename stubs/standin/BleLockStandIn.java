package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import unnamed.BleCommand;
import unnamed.CryptoUtil;
import unnamed.FrameBuilder;

/**
 * Stand-in for a Bluetooth lock (a device; plain stand-in). It advertises as serial SN at MAC, offers
 * the lock's GATT service (write FFE9, notify FFE4 and FFC6, OTA FFA3, system ID 2A23) and answers
 * the frames the app writes with the project's own frame and crypto code (FrameBuilder, BleCommand,
 * CryptoUtil), from a small state of its own: battery, open/locked, calibration, settings, keys
 * (PINs, fingerprints), the door sensors paired by serial, OTA transfer, and a log of what happened
 * on it (records).
 * <p>
 * install() puts it behind Robolectric's Bluetooth shadows (by reflection, as stubs/ compiles
 * without Robolectric): the adapter is switched on, the lock's advertisement is added to the LE
 * scanner, and a GATT connection to the lock gets its services and a callback in front of the
 * app's that answers the written frames. The cloud stand-in binds the lock with SN, MAC, PWD1, PWD2
 * and SYSTEM_ID; ADMIN_PASSWORD is the pairing password.
 * <p>
 * installWifiBle() makes it a Wi-Fi+Bluetooth lock (BleWifiConfigurator's side, on FFC6 and FFC1):
 * once the app turns on FFC6 notifications it sends its password factor (0x92: a random code and
 * its CRC, encrypted with the SHA-256 of the admin password, then SN and WIFI_FUNCTION_SET), lists the
 * networks it sees (0x98), takes the Wi-Fi name (0x90) and password (0x91) frame by frame as the app
 * sends them, joins the network when the password is the one of WIFI_NETWORKS, reports itself online
 * to the cloud stand-in with its random code (which the cloud then asks for at bind) and tells the
 * app the result (0x93, 0 = joined).
 */
public class BleLockStandIn {
    public static final String TAG = "BleLockStandIn";
    public static final String SN = "PHLBLE0000001";
    public static final String MAC = "AC:23:3F:A0:00:01";
    public static final String PWD1 = "0102030405060708090a0b0c";
    public static final String PWD2 = "a1b2c3d4";
    public static final String SYSTEM_ID = "1122334455667788";
    public static final String ADMIN_PASSWORD = "12345678";
    public static final String MODEL = "PHL-ENBLE";
    public static final String FIRMWARE = "V1.00.001";

    public static final String SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String WRITE = "0000ffe9-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY = "0000ffe4-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_WIFI = "0000ffc6-0000-1000-8000-00805f9b34fb";
    public static final String OTA = "0000ffa3-0000-1000-8000-00805f9b34fb";
    public static final String INFO_SERVICE = "0000180a-0000-1000-8000-00805f9b34fb";
    public static final String SYSTEM_ID_CHAR = "00002a23-0000-1000-8000-00805f9b34fb";
    public static final String GAP_SERVICE = "00001800-0000-1000-8000-00805f9b34fb";
    public static final String DEVICE_NAME_CHAR = "00002a00-0000-1000-8000-00805f9b34fb";
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final String WRITE_WIFI = "0000ffc1-0000-1000-8000-00805f9b34fb";
    public static final int WIFI_FUNCTION_SET = 0x40;
    /** The status of a pairing or admin password check with a wrong password (0xC2 means not authenticated). */
    public static final int WRONG_PASSWORD = 0x01;
    /** The networks the Wi-Fi+Bluetooth lock sees, with their passwords. */
    public static final Map<String, String> WIFI_NETWORKS = new java.util.LinkedHashMap<>();

    static {
        WIFI_NETWORKS.put("HomeWiFi", "homewifi123");
        WIFI_NETWORKS.put("Office", "office1234");
    }

    public static BleLockStandIn current;

    // The lock's state.
    public int battery = 85;
    public boolean open;
    public boolean calibrated = true;
    public boolean armed;
    public boolean safeMode;
    public int volume = 1;
    public String language = "en";
    public int lockMode;
    public int timeZone;
    public long lockTime;
    /** Keys by type (1 PIN, 2 fingerprint, 3 card), then number. */
    public final Map<Integer, TreeMap<Integer, Key>> keys = new HashMap<>();
    /**
     * The door sensors paired with the lock, by serial: what the lock answers to their pairing
     * (its number for the sensor, then the model and firmware the sensor tells it, 5 bytes each).
     */
    public final Map<String, byte[]> sensors = new java.util.LinkedHashMap<>();
    /** The model and firmware a door sensor tells the lock at pairing. */
    public String sensorModel = "DS100";
    public String sensorFirmware = "1.0.3";
    /** The paired door sensor's box number and door name, as the sensor tells the lock. */
    public String sensorBox = "B0001";
    public String sensorDoor = "FrontDoor";
    /** Presses of the fingerprint being enrolled. */
    public int fingerprintPresses;
    /** What happened on the lock, newest last: 8 bytes each (type, source, code, user, time in seconds LE). */
    public final List<byte[]> records = new ArrayList<>();
    public byte[] sessionKey;
    /** The admin password the lock checks now (a test sets another one to model a changed password). */
    public String adminPassword = ADMIN_PASSWORD;
    public byte[] otaKey;
    /** The firmware the lock runs (part 7); an OTA transfer brings the version its command named to the part it named. */
    public String firmware = FIRMWARE;
    /** The firmware of the lock's other parts (6 front panel, 11 door sensor ...) that an OTA transfer brought. */
    public final Map<Integer, String> partFirmware = new HashMap<>();
    public int otaPart;
    public String otaVersion;
    public int otaTotal = -1;
    public int otaReceived;
    /** Wi-Fi+Bluetooth mode: its random code (sent as the password factor), what the app sent, the network joined. */
    public boolean wifiBle;
    public final byte[] factor = new byte[28];
    public boolean factorSent;
    public final byte[] wifiSsid = new byte[42];
    public final byte[] wifiPassword = new byte[70];
    public String joinedWifi;
    /** Every frame the lock got, for tests. */
    public final List<BleCommand> received = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<String, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    public BluetoothGatt gatt;
    public BluetoothGattCallback app;

    public static class Key {
        public final String pin;
        public final int schedule;
        public final int week;
        public final int start;
        public final int end;

        public Key(String pin, int schedule, int week, int start, int end) {
            this.pin = pin;
            this.schedule = schedule;
            this.week = week;
            this.start = start;
            this.end = end;
        }
    }

    // ---- behind Robolectric's shadows

    /** Switches Bluetooth on and makes the lock discoverable and connectable; returns it. */
    public static BleLockStandIn install() {
        BleLockStandIn lock = new BleLockStandIn();
        current = lock;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            call(shadow(adapter), "setEnabled", new Class[]{boolean.class}, true);
            BluetoothDevice device = adapter.getRemoteDevice(MAC);
            Object shadowDevice = shadow(device);
            call(shadowDevice, "setName", new Class[]{String.class}, SN);
            Class<?> interceptor = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
            Object proxy = Proxy.newProxyInstance(interceptor.getClassLoader(), new Class[]{interceptor}, (p, m, args) -> {
                if ("onNewGattConnection".equals(m.getName())) {
                    lock.onNewGattConnection((BluetoothGatt) args[0]);
                }
                return null;
            });
            call(shadowDevice, "setGattConnectionInterceptor", new Class[]{interceptor}, proxy);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(lock.advertisement()), -60,
                    SystemClock.elapsedRealtimeNanos());
            call(shadow(adapter.getBluetoothLeScanner()), "addScanResult", new Class[]{ScanResult.class}, result);
        } catch (Exception e) {
            throw new IllegalStateException("Robolectric Bluetooth shadows not available", e);
        }
        return lock;
    }

    /** install() as a Wi-Fi+Bluetooth lock. */
    public static BleLockStandIn installWifiBle() {
        BleLockStandIn lock = install();
        lock.wifiBle = true;
        new Random().nextBytes(lock.factor);
        return lock;
    }

    public static Object shadow(Object instance) throws Exception {
        return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, instance);
    }

    public static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = target.getClass().getMethod(name, types);
        return method.invoke(target, args);
    }

    public void onNewGattConnection(BluetoothGatt newGatt) {
        try {
            Object shadowGatt = shadow(newGatt);
            for (BluetoothGattService service : createServices()) {
                call(shadowGatt, "addDiscoverableService", new Class[]{BluetoothGattService.class}, service);
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    if (characteristic.getDescriptor(CCCD) != null) {
                        call(shadowGatt, "allowCharacteristicNotification", new Class[]{BluetoothGattCharacteristic.class}, characteristic);
                    }
                }
            }
            BluetoothGattCallback appCallback = (BluetoothGattCallback) call(shadowGatt, "getGattCallback", new Class[0]);
            call(shadowGatt, "setGattCallback", new Class[]{BluetoothGattCallback.class}, attach(newGatt, appCallback));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The lock accepts the connection.
        handler.post(newGatt::connect);
    }

    // ---- GATT level

    public List<BluetoothGattService> createServices() {
        characteristics.clear();
        BluetoothGattService lockService = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        addCharacteristic(lockService, WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        addCharacteristic(lockService, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        addCharacteristic(lockService, NOTIFY_WIFI, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        addCharacteristic(lockService, OTA, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        if (wifiBle) {
            addCharacteristic(lockService, WRITE_WIFI, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        }
        BluetoothGattService infoService = new BluetoothGattService(UUID.fromString(INFO_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        addCharacteristic(infoService, SYSTEM_ID_CHAR, BluetoothGattCharacteristic.PROPERTY_READ).setValue(CryptoUtil.hexToBytes(SYSTEM_ID));
        BluetoothGattService gapService = new BluetoothGattService(UUID.fromString(GAP_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        addCharacteristic(gapService, DEVICE_NAME_CHAR, BluetoothGattCharacteristic.PROPERTY_READ).setValue(SN.getBytes(StandardCharsets.US_ASCII));
        return Arrays.asList(lockService, infoService, gapService);
    }

    public BluetoothGattCharacteristic addCharacteristic(BluetoothGattService service, String uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(characteristic);
        characteristics.put(uuid, characteristic);
        return characteristic;
    }

    /** The callback to put in front of the app's: it hands the app's writes to the lock. */
    public BluetoothGattCallback attach(BluetoothGatt lockGatt, BluetoothGattCallback appCallback) {
        gatt = lockGatt;
        app = appCallback;
        sessionKey = null;
        factorSent = false;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == 0) {
                    sessionKey = null;
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicRead(g, characteristic, status);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
                String uuid = characteristic.getUuid().toString();
                app.onCharacteristicWrite(g, characteristic, status);
                handler.post(() -> onWrite(uuid, value));
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                app.onCharacteristicChanged(g, characteristic);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
                if (wifiBle && !factorSent && NOTIFY_WIFI.equals(descriptor.getCharacteristic().getUuid().toString())
                        && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    factorSent = true;
                    handler.post(BleLockStandIn.this::sendFactor);
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }
        };
    }

    /** Sends value as a notification of the characteristic uuid. */
    @SuppressWarnings("deprecation")
    public void notifyApp(String uuid, byte[] value) {
        handler.post(() -> {
            BluetoothGattCharacteristic characteristic = characteristics.get(uuid);
            if (app != null && characteristic != null) {
                characteristic.setValue(value);
                app.onCharacteristicChanged(gatt, characteristic);
            }
        });
    }

    /** Flags, complete name and manufacturer data 2899: version, state, function bits, serial, firmware. */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] name = SN.getBytes(StandardCharsets.US_ASCII);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        byte[] version = "1.0.1".getBytes(StandardCharsets.US_ASCII);
        byte[] data = new byte[16 + version.length];
        data[0] = 1;
        data[2] = 1;
        System.arraycopy(name, 0, data, 3, 13);
        System.arraycopy(version, 0, data, 16, version.length);
        out.write(data.length + 3);
        out.write(0xFF);
        out.write(2899 & 0xFF);
        out.write(2899 >> 8);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    // ---- frame level

    public void onWrite(String uuid, byte[] value) {
        if (OTA.equals(uuid) || (otaTotal >= 0 && value.length == 16)) {
            onOtaData(OTA.equals(uuid) ? Arrays.copyOfRange(value, Math.min(4, value.length), value.length) : value);
            return;
        }
        if (value.length < 20) {
            return;
        }
        BleCommand frame = new BleCommand(value);
        received.add(frame);
        Log.d(TAG, "got " + frame);
        int cmd = frame.getCmd();
        if (wifiBle && onWifiFrame(frame)) {
            return;
        }
        switch (cmd) {
            case 0x00:
                return;
            case 0x01:
                onAuth(frame);
                return;
            case 0x1B:
                onPair(frame);
                return;
            case 0xF3:
                onEsnAuth(frame);
                return;
            case 0xA1:
                onOtaCommand(frame);
                return;
            default:
                break;
        }
        byte[] plain = open(frame, sessionKey);
        if (plain == null) {
            ack(frame, 0xC2);
            return;
        }
        onCommand(frame, cmd, plain);
    }

    /** The plain body, or null when it does not decrypt to its checksum. */
    public byte[] open(BleCommand frame, byte[] key) {
        byte[] body = frame.getPayload();
        byte[] plain = frame.isPlain() ? body : key == null ? null : CryptoUtil.decrypt(body, key);
        if (plain == null) {
            return null;
        }
        byte sum = 0;
        for (byte b : plain) {
            sum += b;
        }
        return sum == frame.getChecksum() ? plain : null;
    }

    public void onAuth(BleCommand frame) {
        byte[] key = CryptoUtil.concat(CryptoUtil.hexToBytes(PWD1), CryptoUtil.hexToBytes(PWD2));
        byte[] plain = open(frame, key);
        if (plain == null) {
            // Locks added with their admin password use it as pwd2.
            key = CryptoUtil.concat(CryptoUtil.hexToBytes(PWD1), CryptoUtil.hexToBytes(adminPassword));
            plain = open(frame, key);
        }
        if (plain == null || !startsWith(plain, CryptoUtil.hexToBytes(SYSTEM_ID))) {
            ack(frame, 0xC2);
            return;
        }
        ack(frame, 0);
        byte[] pwd3 = new byte[4];
        new Random().nextBytes(pwd3);
        sessionKey = CryptoUtil.concat(CryptoUtil.hexToBytes(PWD1), pwd3);
        send(0x08, -1, new byte[]{0x02, pwd3[0], pwd3[1], pwd3[2], pwd3[3]}, key);
    }

    /** Pairing (body: the system ID) or the admin password check (body: the serial). */
    public void onPair(BleCommand frame) {
        byte[] key = new byte[16];
        byte[] admin = CryptoUtil.hexToBytes(adminPassword);
        System.arraycopy(admin, 0, key, 0, admin.length);
        byte[] plain = open(frame, key);
        if (plain == null) {
            // Locks added by serial pair with their first key (pwd1, from the cloud).
            byte[] first = Arrays.copyOf(CryptoUtil.hexToBytes(PWD1), 16);
            plain = open(frame, first);
            if (plain != null && startsWith(plain, CryptoUtil.hexToBytes(SYSTEM_ID))) {
                key = first;
            } else {
                plain = null;
            }
        }
        if (plain != null && startsWith(plain, CryptoUtil.hexToBytes(SYSTEM_ID))) {
            byte[] pwd2 = CryptoUtil.hexToBytes(PWD2);
            send(0x08, -1, new byte[]{0x01, pwd2[0], pwd2[1], pwd2[2], pwd2[3]}, key);
        } else if (plain != null && (startsWith(plain, SN.getBytes(StandardCharsets.US_ASCII))
                || startsWith(plain, Arrays.copyOf(PWD1.getBytes(StandardCharsets.US_ASCII), 16))
                || startsWith(plain, CryptoUtil.hexToBytes(PWD1)))) {
            // The admin password check carries the serial or the first key (as the add flow has it).
            ack(frame, 0);
        } else {
            // A wrong password: the link stays authenticated, the check fails.
            ack(frame, WRONG_PASSWORD);
        }
    }

    public void onEsnAuth(BleCommand frame) {
        byte[] key = CryptoUtil.hexToBytes(PWD1);
        byte[] plain = open(frame, key);
        if (plain == null || !startsWith(plain, SN.getBytes(StandardCharsets.US_ASCII))) {
            ack(frame, 0xC2);
            return;
        }
        byte[] pwd3 = new byte[4];
        new Random().nextBytes(pwd3);
        sessionKey = CryptoUtil.concat(key, pwd3);
        send(0xF3, frame.getTsn(), sessionKey, key);
    }

    public void onCommand(BleCommand frame, int cmd, byte[] plain) {
        int tsn = frame.getTsn();
        switch (cmd) {
            case 0x12:
                send(0x12, tsn, lockInfo(), sessionKey);
                break;
            case 0x02:
                open = plain[0] == 0;
                record(1, open ? 8 : 9, open ? 2 : 8, 0);
                ack(frame, 0);
                send(0x05, -1, new byte[]{1, 2, (byte) (open ? 2 : 1), 0}, sessionKey);
                break;
            case 0x28:
                timeZone = (short) ((plain[0] & 0xFF) | plain[1] << 8);
                lockTime = CryptoUtil.toLong(Arrays.copyOfRange(plain, 2, 6), 4);
                send(0x28, tsn, new byte[]{0}, sessionKey);
                break;
            case 0x03:
                lockTime = CryptoUtil.toLong(plain, 4);
                send(0x03, tsn, new byte[]{0}, sessionKey);
                break;
            case 0x34:
                send(0x34, tsn, new byte[]{0, plain[0], plain[1], 0, (byte) (calibrated ? 1 : 0)}, sessionKey);
                break;
            case 0x06:
                onSetting(frame, plain);
                break;
            case 0x11:
                send(0x11, tsn, keyMap(plain[0] & 0xFF), sessionKey);
                break;
            case 0x14:
                onSchedule(frame, plain[0] & 0xFF, plain[1] & 0xFF);
                break;
            case 0x3A:
                send(0x3A, tsn, deviceInfo(), sessionKey);
                break;
            case 0x37:
                send(0x37, tsn, addKey(plain), sessionKey);
                break;
            case 0x1E: {
                int length = plain[1] & 0xFF;
                String pin = new String(plain, 2, Math.min(length, plain.length - 2), StandardCharsets.US_ASCII);
                byte[] result = addKey(1, 0xFF, pin, 0, 0, 0, 0);
                send(0x1E, tsn, result, sessionKey);
                break;
            }
            case 0x1C: {
                int type = plain[1] == 0 ? 1 : plain[1] & 0xFF;
                boolean removed = plain[0] == 2 && keys(type).remove(plain[2] & 0xFF) != null;
                if (removed) {
                    record(2, source(type), 3, plain[2] & 0xFF);
                }
                ack(frame, removed ? 0 : 0x8B);
                send(0x1C, tsn, new byte[]{(byte) (removed ? 0 : 0x8B)}, sessionKey);
                break;
            }
            case 0x39:
                // One more press of the finger being enrolled: [code, step, presses].
                send(0x39, tsn, new byte[]{0, 1, (byte) ++fingerprintPresses}, sessionKey);
                break;
            case 0x35:
                send(0x35, tsn, recordPage(plain[1] & 0xFF, plain[2] & 0xFF), sessionKey);
                break;
            case 0x32:
                if (plain[0] == 0x0C && sensors.isEmpty()) {
                    ack(frame, 0x8B);
                } else if (plain[0] == 0x0C) {
                    // Reads the door sensor: box number and door name, keyed with the advertisement.
                    byte[] data = new byte[16];
                    byte[] box = sensorBox.getBytes(StandardCharsets.US_ASCII);
                    byte[] door = sensorDoor.getBytes(StandardCharsets.US_ASCII);
                    System.arraycopy(box, 0, data, 1, Math.min(5, box.length));
                    data[6] = 0x0b;
                    System.arraycopy(door, 0, data, 7, Math.min(9, door.length));
                    send(0x32, tsn, data, Arrays.copyOf(advertisement(), 16));
                } else {
                    // 0x0B pairs the door sensor of the serial it carries, or unbinds it when paired.
                    String serial = new String(plain, 1, 15, StandardCharsets.US_ASCII).trim();
                    if (sensors.remove(serial) != null) {
                        send(0x32, tsn, new byte[]{0}, sessionKey);
                        break;
                    }
                    // [0, number, 0, 0, 0, 0, model (5), firmware (5)]
                    byte[] paired = new byte[16];
                    paired[1] = (byte) (sensors.values().stream().mapToInt(v -> v[1]).max().orElse(0) + 1);
                    byte[] model = sensorModel.getBytes(StandardCharsets.US_ASCII);
                    byte[] firmware = sensorFirmware.getBytes(StandardCharsets.US_ASCII);
                    System.arraycopy(model, 0, paired, 6, Math.min(5, model.length));
                    System.arraycopy(firmware, 0, paired, 11, Math.min(5, firmware.length));
                    sensors.put(serial, paired);
                    send(0x32, tsn, paired, sessionKey);
                }
                break;
            default:
                // A command this lock does not know.
                ack(frame, 0x8C);
                break;
        }
    }

    /**
     * Logs what happened on the lock now: type 1 opened or locked (source 8 code 2 opened from the
     * app, source 9 code 8 locked from the app), type 2 keys changed (source the key's, code 2
     * added, 3 deleted, user the key's number).
     */
    public void record(int type, int source, int code, int user) {
        byte[] record = {(byte) type, (byte) source, (byte) code, (byte) user, 0, 0, 0, 0};
        long seconds = System.currentTimeMillis() / 1000L;
        for (int i = 0; i < 4; i++) {
            record[4 + i] = (byte) (seconds >> (8 * i));
        }
        records.add(record);
    }

    /**
     * The lock locks itself (its auto-lock): it logs it (type 1, source 255, code 1) and tells a
     * connected app with a lock event (0x05) of the same form.
     */
    public void lockItself() {
        open = false;
        record(1, 255, 1, 0);
        if (sessionKey != null) {
            send(0x05, -1, new byte[]{1, (byte) 255, 1, 0}, sessionKey);
        }
    }

    /** The record source of a key type: 0 PIN, 4 fingerprint, 3 card. */
    public static int source(int type) {
        return type == 2 ? 4 : type == 3 ? 3 : 0;
    }

    /** Records first..last (newest first), at most seven a frame: [result, count, records...]. */
    public byte[] recordPage(int first, int last) {
        java.io.ByteArrayOutputStream page = new java.io.ByteArrayOutputStream();
        page.write(0);
        page.write(records.size());
        for (int i = first; i <= Math.min(last, first + 6) && i < records.size(); i++) {
            page.write(records.get(records.size() - 1 - i), 0, 8);
        }
        return page.toByteArray();
    }

    /** Settings frame: [0] setting (1 language, 2 volume, 3 lock mode, 4 safe mode, 13 calibration), [1..2] value. */
    public void onSetting(BleCommand frame, byte[] plain) {
        int type = plain[0] & 0xFF;
        switch (type) {
            case 1:
                language = new String(new byte[]{plain[1], plain[2]}, StandardCharsets.US_ASCII).trim();
                break;
            case 2:
                volume = plain[1];
                break;
            case 3:
                lockMode = (plain[1] & 0xFF) | (plain[2] & 0xFF) << 8;
                break;
            case 4:
                safeMode = plain[1] == 1;
                break;
            case 13:
                calibrated = true;
                open = plain[2] == 1;
                send(0x34, -1, new byte[]{0}, sessionKey);
                return;
            default:
                // A setting this lock does not have.
                ack(frame, 0x8C);
                return;
        }
        ack(frame, 0);
    }

    public void onSchedule(BleCommand frame, int type, int number) {
        Key key = keys(type).get(number);
        if (key == null) {
            ack(frame, 0x8B);
            return;
        }
        byte[] data = new byte[13];
        data[1] = (byte) type;
        data[2] = (byte) number;
        data[3] = (byte) (key.schedule == 0 ? 0 : 1);
        data[4] = (byte) key.week;
        System.arraycopy(CryptoUtil.intToBytes(key.start), 0, data, 5, 4);
        System.arraycopy(CryptoUtil.intToBytes(key.end), 0, data, 9, 4);
        send(0x14, frame.getTsn(), data, sessionKey);
    }

    public byte[] lockInfo() {
        byte[] data = new byte[16];
        int bits = (open ? 1 << 1 : 0) | (safeMode ? 1 << 5 : 0) | (lockMode != 0 ? 1 << 7 : 0) | (armed ? 1 << 8 : 0);
        System.arraycopy(CryptoUtil.intToBytes(bits), 0, data, 1, 4);
        data[5] = (byte) volume;
        byte[] lang = (language + "  ").getBytes(StandardCharsets.US_ASCII);
        data[6] = lang[0];
        data[7] = lang[1];
        data[8] = (byte) lockMode;
        data[11] = (byte) battery;
        return data;
    }

    public byte[] keyMap(int type) {
        byte[] data = new byte[16];
        data[0] = (byte) type;
        for (int number : keys(type).keySet()) {
            if (number < 120) {
                data[1 + number / 8] |= (byte) (1 << (number % 8));
            }
        }
        return data;
    }

    public byte[] deviceInfo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        item(out, 1, MODEL);
        item(out, 6, MAC.replace(":", ""));
        item(out, 7, firmware);
        return out.toByteArray();
    }

    public void item(ByteArrayOutputStream out, int number, String value) {
        byte[] text = value.getBytes(StandardCharsets.UTF_8);
        out.write(number);
        out.write(text.length);
        out.write(text, 0, text.length);
    }

    /** AddKeyRequest layout: [type, number, schedule, weekdays, start(4), end(4), length, PIN]. */
    public byte[] addKey(byte[] plain) {
        int length = plain[12] & 0xFF;
        String pin = new String(plain, 13, Math.min(length, plain.length - 13), StandardCharsets.US_ASCII);
        return addKey(plain[0] & 0xFF, plain[1] & 0xFF, pin, plain[2] & 0xFF, plain[3] & 0xFF,
                (int) CryptoUtil.toLong(Arrays.copyOfRange(plain, 4, 8), 4), (int) CryptoUtil.toLong(Arrays.copyOfRange(plain, 8, 12), 4));
    }

    /** [result, number]: 0 added, 1 a PIN that is not 6 to 12 digits, 0x85 already there, 0x8B full. */
    public byte[] addKey(int type, int number, String pin, int schedule, int week, int start, int end) {
        TreeMap<Integer, Key> ofType = keys(type);
        if (type == 1) {
            if (!pin.matches("[0-9]{6,12}")) {
                return new byte[]{1, 0};
            }
            for (Key key : ofType.values()) {
                if (key.pin.equals(pin)) {
                    return new byte[]{(byte) 0x85, 0};
                }
            }
        }
        if (number == 0xFF) {
            number = 0;
            while (ofType.containsKey(number)) {
                number++;
            }
        }
        if (number >= 100) {
            return new byte[]{(byte) 0x8B, 0};
        }
        ofType.put(number, new Key(pin, schedule, week, start, end));
        record(2, source(type), 2, number);
        if (type == 2) {
            fingerprintPresses = 0;
        }
        return new byte[]{0, (byte) number};
    }

    public TreeMap<Integer, Key> keys(int type) {
        return keys.computeIfAbsent(type, t -> new TreeMap<>());
    }

    // ---- OTA: command 0xA1 (68-byte frame, session key or the MAC as key), then an init packet
    // [size(4), crc(4), packets(4)] and 16-byte data packets, each acked on FFA3 with
    // [0xA5, result, index(2)]; 0xA2 reports the result once all packets arrived.

    public void onOtaCommand(BleCommand frame) {
        byte[] macKey = CryptoUtil.hexToBytes(MAC.replace(":", ""));
        for (byte[] key : new byte[][]{sessionKey, macKey}) {
            byte[] plain = key == null ? null : open(frame, key);
            if (plain != null && startsWith(plain, new byte[5])) {
                otaKey = key;
                // [5 zero bytes, part, version (9 characters), MD5 ...]
                otaPart = plain[5] & 0xFF;
                otaVersion = new String(plain, 6, 9, StandardCharsets.US_ASCII);
                otaTotal = -2;
                otaReceived = 0;
                send(0xA1, frame.getTsn(), new byte[]{0}, key);
                return;
            }
        }
        ack(frame, 0xC2);
    }

    public void onOtaData(byte[] packet) {
        if (otaTotal == -1) {
            return;
        }
        if (otaTotal == -2) {
            otaTotal = (int) CryptoUtil.toLong(Arrays.copyOfRange(packet, 8, 12), 4);
            notifyApp(OTA, new byte[]{(byte) 0xA5, 0, 0, 0});
            return;
        }
        otaReceived++;
        notifyApp(OTA, new byte[]{(byte) 0xA5, 0, (byte) otaReceived, (byte) (otaReceived >> 8)});
        if (otaReceived >= otaTotal) {
            otaTotal = -1;
            if (otaPart == 7) {
                firmware = otaVersion;
            } else {
                partFirmware.put(otaPart, otaVersion);
            }
            send(0xA2, -1, new byte[]{0}, otaKey);
        }
    }

    // ---- Wi-Fi+Bluetooth lock (plain frames on FFE9/FFC1, answers on FFC6)

    /** The password factor in four 0x92 frames: [length 46, index, 14 bytes]. */
    public void sendFactor() {
        byte[] plain = new byte[32];
        System.arraycopy(factor, 0, plain, 0, 28);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(factor);
        System.arraycopy(CryptoUtil.intToBytes((int) crc.getValue()), 0, plain, 28, 4);
        byte[] data = new byte[56];
        System.arraycopy(CryptoUtil.encrypt(plain, adminKey(adminPassword)), 0, data, 0, 32);
        System.arraycopy(SN.getBytes(StandardCharsets.US_ASCII), 0, data, 32, 13);
        data[45] = (byte) WIFI_FUNCTION_SET;
        for (int i = 0; i < 4; i++) {
            byte[] payload = new byte[16];
            payload[0] = 46;
            payload[1] = (byte) i;
            System.arraycopy(data, i * 14, payload, 2, 14);
            notifyApp(NOTIFY_WIFI, FrameBuilder.encodeFrame((byte) 0x92, payload, null));
        }
    }

    /** The key of the factor: SHA-256 of the password's characters, one byte each. */
    public static byte[] adminKey(String password) {
        StringBuilder hex = new StringBuilder();
        for (char c : password.toCharArray()) {
            hex.append('0').append(c);
        }
        try {
            return java.security.MessageDigest.getInstance("SHA-256").digest(CryptoUtil.hexToBytes(hex.toString()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Handles the frames of the Wi-Fi setup; false for the others. */
    public boolean onWifiFrame(BleCommand frame) {
        int tsn = frame.getTsn();
        byte[] body = frame.getPayload();
        switch (frame.getCmd()) {
            case 0x92:
            case 0x93:
            case 0x95:
            case 0x97:
                // the app's acks of the lock's reports
                return true;
            case 0x98: {
                int total = WIFI_NETWORKS.size();
                int index = 0;
                for (String ssid : WIFI_NETWORKS.keySet()) {
                    byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
                    byte[] payload = new byte[FrameBuilder.alignToBlock16(4 + name.length)];
                    payload[0] = (byte) index;
                    payload[1] = (byte) total;
                    payload[2] = (byte) (-50 - 10 * index);
                    payload[3] = (byte) name.length;
                    System.arraycopy(name, 0, payload, 4, name.length);
                    notifyWifi(0x98, index == 0 ? tsn : -1, payload);
                    index++;
                }
                return true;
            }
            case 0x94:
                // admin mode on (0) or off (1)
                notifyWifi(0x94, tsn, new byte[16]);
                return true;
            case 0x90:
            case 0x91: {
                boolean ssidFrame = frame.getCmd() == 0x90;
                byte[] target = ssidFrame ? wifiSsid : wifiPassword;
                int index = body[1] & 0xFF;
                if (index * 14 + 14 <= target.length) {
                    System.arraycopy(body, 2, target, index * 14, 14);
                }
                // asks for the next frame
                notifyWifi(frame.getCmd(), tsn, new byte[16]);
                if (!ssidFrame && index == 4) {
                    handler.postDelayed(this::joinWifi, 500);
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** Joins the network the app sent, reports online to the cloud and tells the app (0x93). */
    public void joinWifi() {
        String ssid = text(wifiSsid);
        String password = text(wifiPassword);
        boolean joined = password.equals(WIFI_NETWORKS.get(ssid));
        Log.d(TAG, "Wi-Fi " + ssid + (joined ? " joined" : " refused"));
        if (joined) {
            joinedWifi = ssid;
            LockCloudStandIn.reportWifiLockOnline(SN, CryptoUtil.toHex(factor), MODEL, String.format("0x%02x", WIFI_FUNCTION_SET), battery);
        }
        byte[] result = new byte[16];
        result[0] = (byte) (joined ? 0 : 1);
        notifyWifi(0x93, -1, result);
    }

    public static String text(byte[] zeroPadded) {
        int length = 0;
        while (length < zeroPadded.length && zeroPadded[length] != 0) {
            length++;
        }
        return new String(zeroPadded, 0, length, StandardCharsets.UTF_8);
    }

    /** A plain frame on FFC6, with the request's sequence (or its own when -1). */
    public void notifyWifi(int cmd, int tsn, byte[] payload) {
        byte[] frame = FrameBuilder.encodeFrame((byte) cmd, payload, null);
        if (tsn >= 0) {
            frame[1] = (byte) tsn;
        }
        notifyApp(NOTIFY_WIFI, frame);
    }

    // ---- replies

    /** A frame of the lock, encrypted with key, with the request's sequence (or its own when -1). */
    public void send(int cmd, int tsn, byte[] plain, byte[] key) {
        byte[] payload = new byte[FrameBuilder.alignToBlock16(plain.length)];
        System.arraycopy(plain, 0, payload, 0, plain.length);
        byte[] frame = FrameBuilder.encodeFrame((byte) cmd, payload, key);
        if (tsn >= 0) {
            frame[1] = (byte) tsn;
        }
        notifyApp(NOTIFY, frame);
    }

    /** The lock's ack: plain, command 0, the request's sequence, the result in byte 4. */
    public void ack(BleCommand request, int status) {
        byte[] frame = FrameBuilder.copyHeaderBytes(request.getRawData(), false);
        frame[4] = (byte) status;
        notifyApp(NOTIFY, frame);
    }

    public static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
