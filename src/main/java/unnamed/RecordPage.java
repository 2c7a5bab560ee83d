package unnamed;

/**
 * One page of the lock's records (reply to 0x35), decrypted: [0] result, [1] count, then the
 * records, 8 bytes each: event type, event source, event code, user number, time (4 bytes,
 * seconds, little-endian). total is the count the lock reports; records the ones on this page.
 */
public class RecordPage {
    public static final int RECORD_SIZE = 8;

    public final byte[] data;
    public final int total;
    public final java.util.List<LockRecord> records = new java.util.ArrayList<>();

    public RecordPage(byte[] data) {
        this.data = data == null ? new byte[16] : data;
        this.total = getCount();
        for (int at = 2; at + RECORD_SIZE <= this.data.length && records.size() < total; at += RECORD_SIZE) {
            long seconds = CryptoUtil.toLong(java.util.Arrays.copyOfRange(this.data, at + 4, at + 8), 4);
            records.add(new LockRecord(this.data[at] & 0xFF, this.data[at + 1] & 0xFF, this.data[at + 2] & 0xFF,
                    this.data[at + 3] & 0xFF, seconds * 1000L));
        }
    }

    public int getCount() {
        return data.length > 1 ? data[1] & 0xFF : 0;
    }
}
