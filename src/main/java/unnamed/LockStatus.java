package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The lock's reply to the lock-info query (0x12), decrypted: [0] result, [1..4] state bits
 * (little-endian; bit 1 open, bit 5 safe mode, bit 7 lock mode, bit 8 armed), [5] volume,
 * [6..7] language (two letters), [8] lock mode, [11] battery percent.
 */
public class LockStatus {
    public final byte[] data;

    public LockStatus(byte[] data) {
        this.data = data == null ? new byte[16] : data;
    }

    public int get(int index) {
        return index < data.length ? data[index] & 0xFF : 0;
    }

    public BitMask getStateBits() {
        return new BitMask(get(1) | get(2) << 8 | get(3) << 16 | get(4) << 24);
    }

    public int getBattery() {
        return get(11);
    }

    public int getVolume() {
        return get(5);
    }

    public String getLanguage() {
        return new String(new byte[]{(byte) get(6), (byte) get(7)}, StandardCharsets.US_ASCII).trim();
    }

    public int getLockMode() {
        return get(8);
    }

    @Override
    public String toString() {
        return "LockStatus{battery=" + getBattery() + ", state=" + getStateBits() + ", volume=" + getVolume()
                + ", language=" + getLanguage() + "}";
    }
}
