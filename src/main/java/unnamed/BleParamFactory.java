package unnamed;

/**
 * A key command for LockConnection.sendCommandData: command and parameters.
 */
public class BleParamFactory {
    public static final int CMD_KEY = 28;
    public static final int OP_DELETE = 2;

    public final int cmd;
    public final byte[] params;

    public BleParamFactory(int cmd, byte[] params) {
        this.cmd = cmd;
        this.params = params;
    }

    /** Deletes key number id of a type (1 PIN, 2 fingerprint, 3 card). */
    public static BleParamFactory deleteKey(int type, int id) {
        return new BleParamFactory(CMD_KEY, new byte[]{OP_DELETE, (byte) type, (byte) id});
    }
}
