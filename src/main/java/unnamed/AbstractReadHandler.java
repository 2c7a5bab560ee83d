package unnamed;

/**
 * A handler for notified frames, added to a connection. It takes the frames of its command type
 * (any type when -1) and, when given, its sequence number. A handler bound to a sequence number or
 * given a timeout waits for one frame: it is dropped after it, or at the timeout, which calls
 * onTimeout. Others stay until removed.
 */
public abstract class AbstractReadHandler implements ReadRequest {
    public static final long DEFAULT_TIMEOUT = 5000L;
    public final int type;
    public final int tsn;
    public final long timeout;

    public AbstractReadHandler() {
        this(-1, -1, 0L);
    }

    public AbstractReadHandler(int type) {
        this(type, -1, 0L);
    }

    public AbstractReadHandler(int type, int tsn) {
        this(type, tsn, DEFAULT_TIMEOUT);
    }

    public AbstractReadHandler(int type, long timeout) {
        this(type, -1, timeout);
    }

    public AbstractReadHandler(int type, int tsn, long timeout) {
        this.type = type;
        this.tsn = tsn;
        this.timeout = timeout;
    }

    public boolean isSupported(BleCommand command) {
        return (type < 0 || command.getCmd() == type) && (tsn < 0 || command.getTsn() == tsn);
    }

    public boolean isOneShot() {
        return tsn >= 0 || timeout > 0;
    }

    public void onFailure(Throwable error) {
    }

    public void onTimeout() {
    }
}
