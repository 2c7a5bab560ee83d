package unnamed;

/**
 * Waits for the reply to one command: a frame of the same command, or the lock's ack (command 0)
 * with the same sequence number, and hands it to onResponse. Timeouts and failures go to the
 * callback as errors -9 and -8.
 */
public abstract class CommandHandler<T> extends AbstractReadHandler {
    public final BleCallback<T> callback;
    public final Object tag;

    public CommandHandler(int type, int tsn, Object tag, boolean timed, BleCallback<T> callback) {
        super(type, tsn, timed && callback != null ? callback.timeout : DEFAULT_TIMEOUT);
        this.tag = tag;
        this.callback = callback;
    }

    public CommandHandler(BleCommand command, BleCallback<T> callback) {
        this(command.getCmd(), command.getTsn(), callback == null ? null : callback.tag, true, callback);
    }

    @Override
    public boolean isSupported(BleCommand command) {
        if (tsn < 0) {
            return command.getCmd() == type;
        }
        return command.getTsn() == tsn && (command.getCmd() == type || command.getCmd() == 0);
    }

    @Override
    public boolean isOneShot() {
        return true;
    }

    public abstract void onResponse(BleCommand command, BleCallback<T> callback);

    @Override
    public void onReceive(BleDevice device, BleCommand command, String uuid) {
        onResponse(command, callback);
    }

    @Override
    public void onFailure(Throwable error) {
        if (callback != null) {
            callback.onError(-8, error);
        }
    }

    @Override
    public void onTimeout() {
        if (callback != null) {
            callback.onError(-9, "timeout");
        }
    }
}
