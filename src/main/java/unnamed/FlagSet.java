package unnamed;

/**
 * Up to 8 on/off flags in one int, bit 0 lowest (weekday sets of scheduled keys: bit 0 Sunday).
 */
public class FlagSet {
    public int flags;

    public FlagSet(int flags) {
        this.flags = flags;
    }

    public boolean hasFlag(int position) {
        return ((flags >> position) & 1) == 1;
    }

    public byte[] toByteArray() {
        return new byte[]{(byte) flags};
    }
}
