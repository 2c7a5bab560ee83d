package unnamed;

/**
 * Progress of a fingerprint enrolment (reply to 0x39), decrypted: [0] code, [1] action step
 * (0xFD timed out, 0xFF start again), [2] presses so far.
 */
public class FingerprintStateReport {
    public final int code;
    public final int actionStep;
    public final int inputCount;

    public FingerprintStateReport(byte[] data) {
        code = data != null && data.length > 0 ? data[0] & 0xFF : -1;
        actionStep = data != null && data.length > 1 ? data[1] & 0xFF : 0;
        inputCount = data != null && data.length > 2 ? data[2] & 0xFF : 0;
    }
}
