package unnamed;

/**
 * A lock/unlock event of the lock: errorCode holds the event code (1 locked, 2 unlocked, ...).
 */
public class ConfigInfo {
    public final boolean unlocked;
    public final int errorCode;
    public final int source;

    public ConfigInfo(boolean unlocked, int errorCode, int source) {
        this.unlocked = unlocked;
        this.errorCode = errorCode;
        this.source = source;
    }
}
