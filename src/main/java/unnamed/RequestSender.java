/*
 * Builds lock request frames, registers a CommandHandler for each on the connection and writes the
 * frame. The handler decrypts the matching reply with the session key, and a Parser turns it into
 * the caller's result. Most requests first take the session key from the connection's auth info
 * and stop with error 126 when there is none. send reports a null parse result as an error
 * carrying the reply's status, and any other result as success. The admin password check sends
 * without a session key and builds its result from the ack status.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The lock's query and key requests: each frame is written and its reply (a frame of the same
 * command and sequence, encrypted with the session key, or the lock's ack) read into the result.
 */
public class RequestSender {

    /** Turns the reply into the result; plain is the decrypted body, null for an ack. */
    public interface Parser<T> {
        T parse(BleCommand response, byte[] plain);
    }

    /**
     * The handler is added before the frame is written, so a fast reply already finds it.
     */
    public static <T> void send(BleConnection2 gatt, byte[] frame, byte[] key, BleCallback<T> callback, Parser<T> parser) {
        BleCommand command = new BleCommand(frame);
        gatt.addPacket(new CommandHandler<T>(command, callback) {
            @Override
            public void onResponse(BleCommand response, BleCallback<T> cb) {
                // A reply with command 0 is the lock's ack and has no body, so plain is null. A
                // reply marked plain keeps its payload as is, and any other payload is decrypted
                // with key.
                byte[] plain = response.getCmd() == 0 ? null
                        : response.isPlain() ? response.getPayload() : CryptoUtil.decrypt(response.getPayload(), key);
                T result = parser.parse(response, plain);
                if (cb == null) {
                    return;
                }
                // A parser returns null to signal failure; the code is then the reply's status and
                // the extra is the reply itself. For example, an ack to requestRecordPage ends in
                // onError(status, response).
                if (result == null) {
                    cb.onError(response.getStatus(), response);
                } else {
                    cb.onSuccess(result);
                }
            }
        });
        // Written with no write callback; the outcome comes only through the handler added above.
        gatt.write(frame, null);
    }

    /**
     * Returns null, and reports error 126 "not_authorized" when a callback is given, if the
     * connection has no key yet; callers check for null and send nothing.
     */
    public static byte[] sessionKey(BleConnection2 gatt, BleCallback<?> callback) {
        byte[] key = gatt.getConnectParams().getAuthInfo().getKey();
        if (key == null && callback != null) {
            callback.onError(126, "not_authorized");
        }
        return key;
    }

    public static void requestRecordPage(BleConnection2 gatt, CommandFactory factory, BleCallback<RecordPage> callback) {
        byte[] key = sessionKey(gatt, callback);
        if (key != null) {
            // An ack instead of an encrypted page parses to null, so the caller gets an error
            // rather than an empty page.
            send(gatt, factory.build(key), key, callback, (response, plain) -> plain == null ? null : new RecordPage(plain));
        }
    }

    public static void requestData(BleConnection2 gatt, BleBoolean data, BleCallback<BleMessage<?>> callback) {
        byte[] key = sessionKey(gatt, callback);
        if (key != null) {
            // The first two entries of toBytes go into the frame with the type. The parser never
            // returns null, so any matching reply, ack or not, ends in onSuccess.
            int[] value = data.toBytes();
            send(gatt, FrameBuilder.buildFrame6((byte) data.type, value[0], value[1], key), key, callback,
                    (response, plain) -> new BleMessage<Object>(response, null));
        }
    }

    public static void requestRecords(BleConnection2 gatt, int type, List<Integer> list, BleCallback<DeviceInfoResponse> callback) {
        byte[] key = sessionKey(gatt, callback);
        if (key != null) {
            send(gatt, FrameBuilder.buildListFrame(type, list, key), key, callback,
                    (response, plain) -> plain == null ? null : new DeviceInfoResponse(plain));
        }
    }

    public static void requestInfo(BleConnection2 gatt, int type, BleCallback<PasswordReport> callback) {
        byte[] key = sessionKey(gatt, callback);
        if (key != null) {
            send(gatt, FrameBuilder.buildByteFrame((byte) type, key), key, callback,
                    (response, plain) -> plain == null ? null : new PasswordReport(plain));
        }
    }

    public static void requestUsers(BleConnection2 gatt, int type, int id, BleCallback<KeyScheduleInfo> callback) {
        byte[] key = sessionKey(gatt, callback);
        if (key != null) {
            send(gatt, FrameBuilder.buildPairFrame(type, id, key), key, callback,
                    (response, plain) -> plain == null ? null : new KeyScheduleInfo(plain));
        }
    }

    /** The lock answers [result, number]; a refusal comes as an ack with the result code. */
    public static void requestPacket(BleConnection2 gatt, AddKeyRequest request, BleCallback<BleMessage<BleResponse>> callback) {
        byte[] key = sessionKey(gatt, callback);
        if (key != null) {
            // A decrypted body reads byte 0 as the result and byte 1 as the key number, both
            // unsigned, so [0x00, 0x05] gives result 0 and number 5. An ack becomes a message with
            // no body, still delivered through onSuccess.
            send(gatt, FrameBuilder.buildPaddedFrame(request.toBytes(), key), key, callback,
                    (response, plain) -> plain == null ? new BleMessage<BleResponse>(response, null)
                            : new BleMessage<>(plain[0] & 0xFF, new BleResponse(plain[1] & 0xFF), response.getRawData()));
        }
    }

    /**
     * Checks the admin password before pairing: the serial, encrypted with the password as key
     * (pairing frame 0x1B); the lock acks 0 when it decrypts to its serial.
     */
    public static void requestNotify(BleConnection2 gatt, String password, String sn, BleCallback<AdminPasswordResponse> callback) {
        // The serial is ASCII-encoded into a zero-filled 16-byte block and cut at 16 bytes; a null
        // serial leaves the block all zeros.
        byte[] payload = new byte[16];
        byte[] serial = sn == null ? new byte[0] : sn.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(serial, 0, payload, 0, Math.min(16, serial.length));
        // No session key is used, so this request does not depend on auth info. The parser never
        // returns null, and the result carries whether the status was 0.
        send(gatt, FrameBuilder.buildHashFrame(password, payload), null, callback,
                (response, plain) -> new AdminPasswordResponse(response.getStatus() == 0, response.getRawData(), password));
    }

    /**
     * Reads the door sensor uid from the lock (sub-device command 0x0C of frame 0x32); the reply
     * comes back as frame 0x32 for the caller to decrypt.
     */
    public static void readDoorSensor(BleConnection2 gatt, byte uid, String account, String key, BleCallback callback) {
        // A null connection or a missing session key stops here without a write; only the missing
        // key reports error 126.
        byte[] sessionKey = gatt == null ? null : sessionKey(gatt, callback);
        if (sessionKey == null) {
            return;
        }
        // Byte 0 is the uid, and bytes 1 to 14 hold the account followed by key as ASCII, cut to
        // 14 bytes and zero-padded. Account "ab" and key "12" fill bytes 1 to 4 with "ab12".
        byte[] data = new byte[15];
        data[0] = uid;
        byte[] text = ((account == null ? "" : account) + (key == null ? "" : key)).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, data, 1, Math.min(14, text.length));
        byte[] frame = BleCommandBuilder.buildPacket((byte) 0x0C, data, sessionKey);
        BleCommand command = new BleCommand(frame);
        // This handler is keyed by the built frame's command and sequence. It hands the raw reply
        // to the callback without decrypting or parsing it.
        gatt.addPacket(new CommandHandler<Object>(command.getCmd(), command.getTsn(), null, true, callback) {
            @Override
            public void onResponse(BleCommand response, BleCallback<Object> cb) {
                if (cb != null) {
                    cb.onSuccess(response);
                }
            }
        });
        gatt.write(frame, null);
    }

    public static void requestConfig(BleConnection2 gatt, FingerprintStateRequest request, BleCallback<FingerprintStateReport> callback) {
        byte[] key = sessionKey(gatt, callback);
        if (key != null) {
            // Only the first three bytes carry type, action and index, each cut to its low 8 bits;
            // the other 13 stay zero.
            byte[] payload = new byte[16];
            payload[0] = (byte) request.type;
            payload[1] = (byte) request.action;
            payload[2] = (byte) request.index;
            send(gatt, FrameBuilder.buildFrame57(payload, key), key, callback,
                    (response, plain) -> plain == null ? null : new FingerprintStateReport(plain));
        }
    }
}
