package unnamed;

/**
 * Parsed answer of a command sent to a video lock over P2P: {"status","appConnectNum",
 * "maxConnectNum","msg"}. For the voice-channel query, status 0 means talkback can start and
 * status 1 that another app holds the channel.
 */
public class CommandResult {
    public String deviceId;
    public int status;
    public int appConnectNum;
    public int maxConnectNum;
    public String msg;

    public boolean isEnabled() {
        return status == 0;
    }

    public boolean isBusy() {
        return status == 1;
    }

    @Override
    public String toString() {
        return "CommandResult{deviceId=" + deviceId + ", status=" + status + ", appConnectNum=" + appConnectNum
                + ", maxConnectNum=" + maxConnectNum + ", msg=" + msg + "}";
    }
}
