/*
 * Decrypts type 0x08 replies with the pairing password, zero-padded to 16 bytes. When the
 * plaintext has at least five bytes and starts with 0x01, the handler unregisters itself and
 * passes bytes 1..4 as hex text to the SystemIdCallback. Any other reply leaves it registered.
 */
package unnamed;

public class PairingResponseHandler extends AbstractReadHandler {
    public final PairingCallback pairingCallback;

    public PairingResponseHandler(PairingCallback callback, int type) {
        super(type);
        pairingCallback = callback;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onReceive(BleDevice device, BleCommand command, String address) {
        byte[] pwd = new byte[16];
        byte[] tem = CryptoUtil.hexToBytes(pairingCallback.password);
        // Decoded password bytes beyond 16 make this copy throw; fewer bytes leave zeros at the
        // end.
        System.arraycopy(tem, 0, pwd, 0, tem.length);

        byte[] responseData = CryptoUtil.decrypt(command.getPayload(), pwd);

        Logger.error("收到配对数据 password_2de  " + CryptoUtil.toHex(responseData));

        if (responseData != null && responseData.length >= 5) {
            if (responseData[0] == 0x01) {
                // One answer per pairing: later 0x08 frames (the auth's key reports) are not for it.
                LockController.getGatt(pairingCallback.lockController).removePacket(this);
                byte[] resultData = new byte[4];
                System.arraycopy(responseData, 1, resultData, 0, 4);
                String esnStr = CryptoUtil.toHex(resultData);
                pairingCallback.callback.onPaired(command, esnStr);

            }
        }
    }
}
