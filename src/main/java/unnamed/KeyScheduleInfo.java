package unnamed;

/**
 * The schedule of one key: reply to the schedule query (0x14), decrypted: [0] result, [1] key type,
 * [2] number, [3] keyType: the schedule kind (0 always, 1 time window), [4] period: weekday bits
 * (0 for a single window), [5..8] start, [9..12] end (seconds, little-endian).
 */
public class KeyScheduleInfo {
    public int type;
    public int number;
    public int keyType;
    public int period;
    public long startTime;
    public long endTime;

    public KeyScheduleInfo(byte[] data) {
        if (data == null || data.length < 13) {
            return;
        }
        type = data[1] & 0xFF;
        number = data[2] & 0xFF;
        keyType = data[3] & 0xFF;
        period = data[4] & 0xFF;
        startTime = CryptoUtil.toLong(new byte[]{data[5], data[6], data[7], data[8]}, 4);
        endTime = CryptoUtil.toLong(new byte[]{data[9], data[10], data[11], data[12]}, 4);
    }
}
