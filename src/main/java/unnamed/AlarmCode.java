/*
 * Wraps an alarm value as a bit mask and records its lowest set bit.
 */
package unnamed;

public class AlarmCode extends BitMask {

    /**
     * Stays -1 when none of bits 0 to 31 is set; value 12 (binary 1100) gives 2.
     */
    public int bitIndex = -1;

    public AlarmCode(int value) {
        super(value);

        for (int i = 0; i < 32; i++) {
            if (isBitSet(i)) {
                bitIndex = i;
                break;
            }
        }

    }

    @Override
    public String toString() {
        return "AlarmCode{" + super.toString() + '}';
    }
}
