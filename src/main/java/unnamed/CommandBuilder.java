package unnamed;

/**
 * Frames of the key commands of BleParamFactory: the parameters, zero-filled to a block, under the
 * factory's command.
 */
public class CommandBuilder {
    public static byte[] buildWithParams(int cmd, byte[] params, byte[] key) {
        byte[] payload = new byte[FrameBuilder.alignToBlock16(params.length)];
        System.arraycopy(params, 0, payload, 0, params.length);
        return FrameBuilder.encodeFrame((byte) cmd, payload, key);
    }

    public static byte[] build(BleParamFactory factory, byte[] key) {
        return buildWithParams(factory.cmd, factory.params, key);
    }

    public static byte[] buildExtended(BleParamFactory factory, byte[] key) {
        return buildWithParams(factory.cmd, factory.params, key);
    }
}
