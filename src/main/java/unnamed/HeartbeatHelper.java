package unnamed;

/**
 * Keeps an idle link alive: once started, with an interval set (the connection's setup) and
 * enabled, it reads the lock's device name whenever nothing was heard from the lock for one
 * interval. Each start is one heartbeat run with its own id.
 */
public class HeartbeatHelper {
    public final BleConnection2 connection;
    public long interval;
    public boolean enabled = true;
    public int heartbeatId;
    public volatile long lastResponseTime;
    public volatile long lastNotifyTime;

    public final Runnable beat = new Runnable() {
        @Override
        public void run() {
            if (!isEnabled() || !connection.isConnected()) {
                return;
            }
            long idle = System.currentTimeMillis() - Math.max(lastResponseTime, lastNotifyTime);
            if (idle >= interval) {
                connection.getReader().requestDeviceName(new BleCallback<>());
            }
            connection.getHandler().postDelayed(this, interval);
        }
    };

    public HeartbeatHelper(BleConnection2 connection) {
        this.connection = connection;
    }

    /** The interval in milliseconds; 0 sends no heartbeat. */
    public void setConfig(long interval) {
        this.interval = interval;
    }

    public boolean isEnabled() {
        return enabled && interval > 0;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getHeartbeatId() {
        return heartbeatId;
    }

    public void setLastResponseTime(long time) {
        lastResponseTime = time;
    }

    public void setLastNotifyTime(long time) {
        lastNotifyTime = time;
    }

    public void start() {
        reset();
        heartbeatId++;
        if (interval > 0) {
            connection.getHandler().postDelayed(beat, interval);
        }
    }

    public void reset() {
        connection.getHandler().remove(beat);
    }
}
