package unnamed;

/**
 * Result of switching notifications of one characteristic on or off.
 */
public interface NotifyCallback {
    void onNotify(boolean success, int status, String uuid, String data);
}
