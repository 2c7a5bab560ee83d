/*
 * Reads single bits of an int.
 */
package unnamed;

/**
 * An int read as 32 flags, bit 0 lowest.
 */
public class BitMask {
    public final int value;

    public BitMask(int value) {
        this.value = value;
    }

    public boolean isBitSet(int index) {
        // Shifts right by the index and keeps the lowest bit; for example, value 5 (binary 101)
        // gives true for indexes 0 and 2.
        return ((value >> index) & 1) == 1;
    }

    public int getBit(int index) {
        return (value >> index) & 1;
    }

    @Override
    public String toString() {
        return "value=" + Integer.toBinaryString(value);
    }
}
