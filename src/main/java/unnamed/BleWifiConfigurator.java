/*
 * Drives a Wi-Fi setup exchange over a BLE connection. The SSID and password are cut into 14-byte
 * chunks, wrapped as frames in two queues, and sent one frame at a time, with each notification
 * from the device deciding what is sent next. sendWifiConfig builds the queues and sends only the
 * first SSID frame. After that, command 0x90 pulls the next SSID frame and 0x91 the next password
 * frame, so the queues are shared state that incoming notifications advance. setConnection must
 * come before setActive, which registers characteristicHandler on the connection. Listeners are
 * held through SoftReference, so once one is collected its callbacks are skipped without error.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.lang.ref.SoftReference;
import java.util.Deque;
import java.util.LinkedList;

public class BleWifiConfigurator implements BleFunction, DataListener {

    public BleConnection2 connection;
    public SoftReference<DataListener> dataListener;
    public SoftReference<StateListener> wifiListener;
    public SoftReference<ResponseListener> responseListener;

    /**
     * Checksum from the most recent 0x95 notification; it stays 0 until one arrives.
     */
    public int checkNum;
    /**
     * Mode read from the connection parameters each time setActive runs.
     */
    public int lastStatus;
    /**
     * Factor data from the latest onParseFactor call, read by verifyFactor; it is null until a
     * 0x92 packet has been parsed.
     */
    public byte[] receivedData;

    /**
     * Frames built by buildPackets; null until the first build, and each poll consumes one frame
     * for good.
     */
    public Deque<TypedPayload> ssidQueue;
    public Deque<TypedPayload> pwdQueue;

    /**
     * Added to or removed from the connection by setActive; isSupported decides which command
     * codes ever reach onReceive.
     */
    public final AbstractReadHandler characteristicHandler = new AbstractReadHandler() {

        @Override
        public boolean isSupported(BleCommand message) {

            switch (message.getCmd()) {

                case 0x90:
                case 0x91:
                case 0x92:
                case 0x93:
                case 0x94:
                case 0x95:
                case 0x97:
                case 0x98:
                    // Accepts 0x90 through 0x95, 0x97 and 0x98; 0x96 and every other code return
                    // false.
                    return true;
            }

            return false;
        }

        @Override
        public void onReceive(final BleDevice device, final BleCommand msg, final String uuid) {

            // Only notifications from this characteristic are acted on; a supported code arriving
            // on another UUID is ignored.
            if (!"0000ffc6-0000-1000-8000-00805f9b34fb".equals(uuid)) {
                return;
            }

            final int code = msg.getCmd();

            // these commands are answered before being handled
            switch (code) {

                // These four codes get a reply that echoes the message header, written before the
                // second switch runs, so the reply goes out before any listener is called.
                case 0x92:
                case 0x93:
                case 0x95:
                case 0x97: {
                    sendCommandData(msg);
                }
                break;
            }

            final StateListener listener = wifiListener != null
                    ? wifiListener.get()
                    : null;

            switch (code) {

                // Suppose there are 3 SSID frames: sendWifiConfig sent frame 0, the first two
                // 0x90s send frames 1 and 2, and the third finds the queue empty, so it sends
                // password frame 0 and reports state 1.
                case 0x90: {
                    if (!sendNextSsidPacket()) {
                        sendNextPwdPacket();
                        if (listener != null) {
                            listener.onStateChanged(1);
                            listener.onReset();
                        }
                    }
                }
                break;

                // Password frame 0 went out on the last 0x90, so four 0x91s send frames 1 to 4,
                // and the fifth finds the queue empty and reports state 2.
                case 0x91: {
                    if (!sendNextPwdPacket() && listener != null) {
                        listener.onStateChanged(2);
                        listener.onUpdated();
                    }
                }
                break;

                case 0x92: {
                    // The parser calls back into onParseFactor on this object, which stores the
                    // data for a later verifyFactor.
                    PasswordFactorParser.parseFactorPacket(msg.getRawData(), BleWifiConfigurator.this);
                }
                break;

                case 0x93: {
                    if (listener != null) {
                        // A status of 0 is passed to the listener as true, and any other status as
                        // false.
                        listener.onFlagChanged(msg.getStatus() == 0);
                        listener.onStateUpdated(msg.getStatus() == 0, msg.getValue());
                    }
                }
                break;

                case 0x94: {
                    final ResponseListener l = responseListener == null
                            ? null
                            : responseListener.get();
                    if (l != null) {
                        l.onResponse(msg);
                    }
                }
                break;

                case 0x95: {

                    checkNum = msg.getChecksum();

                    Logger.info("checkNum=" + checkNum);
                }
                break;

                case 0x97: {
                    if (listener != null) {
                        listener.onEnabledChanged(msg.getStatus() == 0);
                    }
                }
                break;

                case 0x98: {
                    // Uses the callback that queryDeviceList put on the session handler.
                    handler.handleResult(msg.getStatus(), msg.getPayload());
                }

                break;
            }
        }
    };

    /**
     * onReceive reads this field only when a notification arrives, so it being declared after
     * characteristicHandler does not matter.
     */
    public final SessionHandler handler = new SessionHandler();

    /**
     * The SSID is zero-padded to 42 bytes (3 × 14) and the password to 70 bytes (5 × 14). An SSID
     * over 42 bytes or a password over 70 bytes, in the platform default charset, makes
     * System.arraycopy throw.
     */
    public final void buildPackets(String ssid, String pwd, boolean encrypt) {

        final int lengthSsid = 42;
        final int lengthPwd = 70;

        final byte[] bytes_ssid = new byte[lengthSsid];
        final byte[] bytes_pwd = new byte[lengthPwd];

        final byte[] ssidData = ssid.getBytes();
        final byte[] pwdData = pwd.getBytes();

        System.arraycopy(ssidData, 0, bytes_ssid, 0, ssidData.length);
        System.arraycopy(pwdData, 0, bytes_pwd, 0, pwdData.length);

        // Both queues are replaced on every call, so frames from an earlier configuration that
        // were not yet sent are dropped.
        ssidQueue = new LinkedList<>();

        final int ssidPackets = 3;
        for (int i = 0; i < ssidPackets; i++) {

            byte[] payload = new byte[14];
            // Chunk i covers bytes i*14 to i*14+13; for i = 2 that is bytes 28 to 41, the last 14
            // bytes of the 42-byte buffer.
            System.arraycopy(bytes_ssid, i * 14, payload, 0, 14);

            // encrypt chooses between two frame builders, and the chunk index i goes both into the
            // frame and into the TypedPayload.
            final byte[] data = encrypt
                    ? FrameBuilder.buildTypedFrameD(i, null, payload)
                    : FrameBuilder.buildTypedFrameB(i, null, payload);

            ssidQueue.add(new TypedPayload(i, data));
        }

        pwdQueue = new LinkedList<>();

        final int pwdPackets = 5;
        for (int i = 0; i < pwdPackets; i++) {

            byte[] payload = new byte[14];
            System.arraycopy(bytes_pwd, i * 14, payload, 0, 14);

            final byte[] data = encrypt
                    ? FrameBuilder.buildTypedFrameC(i, null, payload)
                    : FrameBuilder.buildTypedFrameA(i, null, payload);

            pwdQueue.add(new TypedPayload(i, data));
        }
    }

    /**
     * Returns true only if a frame was taken and passed to sendBytes. It returns false when the
     * queue was never built or is empty, and the 0x90 branch uses that to move on to the password.
     */
    public final boolean sendNextSsidPacket() {

        if (ssidQueue == null) {

            return false;
        }

        final TypedPayload packet = ssidQueue.poll();

        if (packet != null) {

            // The frame is already out of the queue at this point, so if sendBytes finds no
            // connection the frame is not sent again.
            sendBytes(packet.getPayload());

            return true;
        }

        Logger.info("send SSID finished");

        return false;
    }

    public final boolean sendNextPwdPacket() {

        if (pwdQueue == null) {

            return false;
        }

        final TypedPayload packet = pwdQueue.poll();

        if (packet != null) {

            sendBytes(packet.getPayload());

            return true;
        }

        Logger.info("send PWD finished");

        return false;
    }

    /**
     * The reply is the header copied from the received raw bytes, with the flag set to true.
     */
    public final void sendCommandData(BleCommand cmd) {

        sendBytes(FrameBuilder.copyHeaderBytes(cmd.getRawData(), true));
    }

    /**
     * Does nothing without a connection. The write callback ignores its state argument and reports
     * -1 while SSID frames remain, -2 while only password frames remain, and nothing when both
     * queues are empty or absent.
     */
    public final void sendBytes(byte[] data) {

        final BleConnection2 con = getConnection();

        if (con == null) {

            return;
        }

        con.write(data, new BleCharacteristicCallback() {

            @Override
            public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onStateChanged(int state) {

                if (wifiListener == null) {

                    return;
                }

                final StateListener regular = wifiListener.get();

                if (regular == null) {

                    return;
                }

                // SSID is checked first, so -2 is reported only after every SSID frame has been
                // taken.
                if (ssidQueue != null && !ssidQueue.isEmpty()) {

                    regular.onStateChanged(-1);
                    regular.onModeChanged(-1);

                } else if (pwdQueue != null && !pwdQueue.isEmpty()) {

                    regular.onStateChanged(-2);
                    regular.onModeChanged(-2);
                }
            }
        });
    }

    public final BleConnection2 getConnection() {

        return connection;
    }

    @Override
    public void sendWifiConfig(String ssid, String pwd, StateListener listener) {

        // If any argument is null, nothing is sent and the earlier listener and queues are kept.
        if (ssid == null || pwd == null || listener == null) {

            return;
        }

        wifiListener = new SoftReference<>(listener);

        // This path always builds unencrypted frames.
        buildPackets(ssid, pwd, false);

        // Only the first frame is sent here; the device's 0x90 and 0x91 notifications pull the
        // rest.
        sendNextSsidPacket();
    }

    @Override
    public void setSwitch(boolean switchOn, ResponseListener listener) {

        // On maps to 0 and off to 1, and the frame carries the first byte of
        // CryptoUtil.intToBytes(flag).
        final int flag = switchOn ? 0 : 1;

        final byte[] cmd = FrameBuilder.buildFrame108(null, CryptoUtil.intToBytes(flag)[0]);

        // Replaces any earlier listener; 0x94 notifications are passed to this listener while it
        // is still reachable.
        responseListener = new SoftReference<>(listener);
        sendBytes(cmd);
    }

    @Override
    public void queryDeviceList(DeviceListCallback callback) {
        // The callback is set before the write so that a quick 0x98 reply finds it.
        handler.setCallback(callback);
        byte[] data = FrameBuilder.buildEmptyFrame();
        // Writes through the connection field directly, not through sendBytes, so setConnection
        // must have been called first or this throws.
        connection.writeTo("0000ffc1-0000-1000-8000-00805f9b34fb", data, null);
    }

    @Override
    public void setConnection(BleConnection2 connection) {
        this.connection = connection;
    }

    @Override
    public void setActive(boolean isAdd) {

        // Needs a connection set beforehand; with none, this line throws.
        lastStatus = connection.getConnectParams().getMode();

        if (isAdd) {
            connection.addPacket(characteristicHandler);
        } else {
            connection.removePacket(characteristicHandler);
        }

        // The parser state is reset on both registration and removal.
        PasswordFactorParser.reset();
    }

    @Override
    public void onDescriptorWrite(BluetoothGattDescriptor descriptor, String deviceMac, int errorCode) {

    }

    @Override
    public void setDataListener(DataListener listener) {

        // Passing null clears the listener, so parsed factors are only logged.
        if (listener == null) {

            dataListener = null;

            return;
        }

        dataListener = new SoftReference<>(listener);
    }

    @Override
    public void verifyFactor(String userId, FactorCallback callback) {

        // Verifies against the factor data from the latest 0x92 packet, which is null if none has
        // been parsed.
        PasswordFactorParser.verifyAndParse(userId, receivedData, callback);
    }

    @Override
    public void onParseFactor(int type, byte[] data, boolean success) {

        // The data is stored even when success is false, so verifyFactor may see data from a
        // failed parse.
        this.receivedData = data;

        final DataListener listener = dataListener == null ? null : dataListener.get();

        if (listener != null) {
            listener.onParseFactor(type, data, success);
        }

        Logger.info("ParseFactor=" + type + ", " + success);
    }

}
