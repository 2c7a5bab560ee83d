package unnamed;

/**
 * What AmModePresenter reports to the European-norm lock's auto-lock (AM) mode screen: the
 * connection to the lock, Bluetooth switched on or off, and the outcome of setting the mode.
 */
public interface AmModeView extends BleAuthView {

    /** The lock took the mode (0 locks automatically after the chosen time, 1 does not). */
    void onSetAmModeSuccess(int mode);

    void onSetAmModeFailed(String message);

    void onModifyFailed(String message);

    default void onAmModeChanged(int mode) {
    }

    /** Bluetooth was switched on (true) or off. */
    void onBluetoothStateChanged(Boolean enabled);
}
