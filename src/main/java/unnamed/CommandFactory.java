package unnamed;

/**
 * Builds the record-page query (0x35): record type, first and last index, and a fourth parameter.
 */
public class CommandFactory {
    public final int type;
    public final int start;
    public final int end;
    public final int extra;

    public CommandFactory(int type, int start, int end, int extra) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.extra = extra;
    }

    public static CommandFactory createRecordQuery(int type, int start, int end, int extra) {
        return new CommandFactory(type, start, end, extra);
    }

    public byte[] build(byte[] key) {
        return FrameBuilder.buildQuadFrame(type, start, end, extra, key);
    }
}
