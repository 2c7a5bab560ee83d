package unnamed;

/**
 * One queued GATT operation: type 2 writes command to the characteristic uuid (empty for the
 * default write characteristic) and reports to callback.
 */
public class CommandRequest {
    public final int type;
    public final String uuid;
    public final Object callback;
    public final Object command;

    public CommandRequest(int type, String uuid, Object callback, Object command) {
        this.type = type;
        this.uuid = uuid;
        this.callback = callback;
        this.command = command;
    }
}
