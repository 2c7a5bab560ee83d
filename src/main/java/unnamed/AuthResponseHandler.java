/*
 * Handles the lock's encrypted key report that follows the two-key authentication request sent by
 * AuthenticationCallback. It builds a 16-byte decryption key from key1 followed by key2, decrypts
 * the payload, then checks a byte-sum checksum and a leading 0x02 marker. On success it stores a
 * new session key made of key1 plus four response bytes, reports success to the connection,
 * acknowledges the frame and may start a time sync. Any other outcome reports an auth failure with
 * the frame's status, and a timeout only unregisters the handler.
 */
package unnamed;

public class AuthResponseHandler extends AbstractReadHandler {
    public final AuthenticationCallback authenticationCallback;

    public AuthResponseHandler(AuthenticationCallback callback, int type, long timeout) {
        super(type, timeout);
        authenticationCallback = callback;
    }

    @Override
    public void onTimeout() {
        // Unregisters this handler so a late report is no longer dispatched to it; no failure is
        // reported on timeout.
        LockController.getGatt(authenticationCallback.lockController).removePacket(this);
    }

    @Override
    public void onReceive(BleDevice device, BleCommand command, String address) {
        Logger.info("收到秘钥上报数据  " + CryptoUtil.toHex(command.getRawData()));

        // The decoded key1 and key2 must fit in these 16 bytes together, or the copies below
        // throw; shorter keys leave the tail zero.
        byte[] pwd = new byte[16];

        byte[] key1Bytes = CryptoUtil.hexToBytes(authenticationCallback.key1);

        byte[] key2Bytes = CryptoUtil.hexToBytes(authenticationCallback.key2);
        System.arraycopy(key1Bytes, 0, pwd, 0, key1Bytes.length);
        System.arraycopy(key2Bytes, 0, pwd, key1Bytes.length, key2Bytes.length);
        byte[] responseData = CryptoUtil.decrypt(command.getPayload(), pwd);
        if (responseData == null || responseData.length < 5) {
            LockController.getGatt(authenticationCallback.lockController).onAuthFail(LockController.getGatt(authenticationCallback.lockController), command.getStatus());
            return;
        }

        Logger.debug("收到鉴权数据   " + CryptoUtil.toHex(responseData));
        // The sum wraps within a byte: 0x80 plus 0x90 gives 0x10, and that wrapped value must
        // equal the frame's checksum.
        byte sumCheck = 0;
        for (byte responseDatum : responseData) {
            sumCheck += responseDatum;
        }
        if (command.getChecksum() == sumCheck && responseData[0] == 0x02) {
            // 返回的数据
            byte[] resultData = new byte[4];
            System.arraycopy(responseData, 1, resultData, 0, 4);
            // The session key is key1's bytes followed by response bytes 1..4; with an 8-byte key1
            // these fill bytes 0..11 and the rest stay zero, so key1 may be at most 12 bytes.
            byte[] pwds = new byte[16];
            System.arraycopy(key1Bytes, 0, pwds, 0, key1Bytes.length);
            System.arraycopy(resultData, 0, pwds, key1Bytes.length, 4);
            Logger.info("鉴权成功   鉴权的Key是  " + Logger.mask(CryptoUtil.toHex(pwds)));
            LockController.getAuthKeyInfo(authenticationCallback.lockController).setKey(pwds);
            LockController.getGatt(authenticationCallback.lockController).onAuthSuccess(LockController.getGatt(authenticationCallback.lockController));
            byte[] commands = FrameBuilder.copyHeaderWithFlag(command.getRawData());
            LockController.getGatt(authenticationCallback.lockController).write(commands, null);

            if (LockController.getGatt(authenticationCallback.lockController).getConnectParams().isAutoSyncTime()) {
                authenticationCallback.lockController.syncTime(System.currentTimeMillis(), 0, false, null);
            }
        } else {
            LockController.getGatt(authenticationCallback.lockController).onAuthFail(LockController.getGatt(authenticationCallback.lockController), command.getStatus());
        }


    }

}
