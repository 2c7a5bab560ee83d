package unnamed;

/**
 * Result of one request to a lock. Both callbacks default to doing nothing.
 */
public class BleCallback<T> {
    public Object tag;
    public long timeout = AbstractReadHandler.DEFAULT_TIMEOUT;

    public BleCallback() {
    }

    public BleCallback(long timeout) {
        this.timeout = timeout;
    }

    public void onSuccess(T result) {
    }

    public void onError(int code, Object extra) {
    }
}
