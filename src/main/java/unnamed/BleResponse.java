package unnamed;

/**
 * What the lock assigned to an added key: its number.
 */
public class BleResponse {
    public final int number;

    public BleResponse(int number) {
        this.number = number;
    }
}
