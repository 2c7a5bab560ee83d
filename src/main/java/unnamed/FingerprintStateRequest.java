package unnamed;

/**
 * Asks the lock how a fingerprint enrolment goes (frame 0x39).
 */
public class FingerprintStateRequest {
    public final int type;
    public final int action;
    public final int index;

    public FingerprintStateRequest(int type, int action, int index) {
        this.type = type;
        this.action = action;
        this.index = index;
    }
}
