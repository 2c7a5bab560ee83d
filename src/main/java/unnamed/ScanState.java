package unnamed;

/**
 * Whether a scan for a lock was started by a presenter.
 */
public class ScanState {
    public static boolean scanning;
}
