/*
 * Flag set stored in FlagSet's flags field. The no-argument constructor passes 127, which is bits
 * 0 to 6. setFlag sets a bit with OR and clears it with XOR.
 */
package unnamed;

public class BitFlags extends FlagSet {
	public BitFlags() {
		super(127);
	}

	public BitFlags(final int bits) {
		super(bits);
	}

	@Override
	public boolean hasFlag(int position) {
		return super.hasFlag(position);
	}

	@Override
	public byte[] toByteArray() {
		return super.toByteArray();
	}

	public void setFlag(int position, boolean becomesSet) {
		// position 7 switches all seven lower bits at once
		if (7 == position) {
			flags = (becomesSet ? 127 : 0);
			return;
		}
		if (becomesSet) {
			flags |= (1 << position);
			return;
		}
		// The check is needed because XOR on a bit that is already clear would set it instead.
		if (hasFlag(position))
			flags ^= (1 << position);
	}
}
