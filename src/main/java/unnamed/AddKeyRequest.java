package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A key to add to the lock (frame 0x37): the PIN, the number to use (0xff: the lock picks), the
 * key type (1 PIN, 2 fingerprint), the schedule (0 always, 100 temporary, 101 weekly), and for a
 * schedule its start and end (seconds) and weekdays.
 */
public class AddKeyRequest {
    public final String password;
    public final int userId;
    public final int keyType;
    public final int scheduleType;
    public int startTime;
    public int endTime;
    public BitFlags weekFlags;

    public AddKeyRequest(String password, int userId, int keyType, int scheduleType) {
        this.password = password == null ? "" : password;
        this.userId = userId;
        this.keyType = keyType;
        this.scheduleType = scheduleType;
    }

    /** [type, number, schedule, weekdays, start(4), end(4), PIN length, PIN]. */
    public byte[] toBytes() {
        byte[] pin = password.getBytes(StandardCharsets.US_ASCII);
        byte[] data = new byte[13 + pin.length];
        data[0] = (byte) keyType;
        data[1] = (byte) userId;
        data[2] = (byte) scheduleType;
        data[3] = weekFlags == null ? 0 : weekFlags.toByteArray()[0];
        System.arraycopy(CryptoUtil.intToBytes(startTime), 0, data, 4, 4);
        System.arraycopy(CryptoUtil.intToBytes(endTime), 0, data, 8, 4);
        data[12] = (byte) pin.length;
        System.arraycopy(pin, 0, data, 13, pin.length);
        return data;
    }
}
