/*
 * After the system id is read, builds a pairing frame from the password and the id padded or cut
 * to 16 bytes. It writes that frame and registers a PairingResponseHandler for type 0x08 replies.
 * A null id or an empty password releases the connection. Read errors are ignored, so the
 * SystemIdCallback hears nothing in that case.
 */
package unnamed;

import android.text.TextUtils;

public class PairingCallback extends BleCallback<byte[]> {
    public final LockController lockController;
    public final String password;
    public final SystemIdCallback callback;

    public PairingCallback(LockController lockController, String password, SystemIdCallback callback) {
        this.lockController = lockController;
        this.password = password;
        this.callback = callback;
    }


    @Override
    public void onError(int error, Object extra) {
    }

    @Override
    public void onSuccess(byte[] body) {
        Logger.info("readSystemId=" + body);
        if (body == null) {
            Logger.error("auth failed, systemId is null");
            LockController.getGatt(lockController).release();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Logger.error("auth failed, pwd1 is null");
            LockController.getGatt(lockController).release();
            return;
        }
        byte[] systemId = new byte[16];
        System.arraycopy(body, 0, systemId, 0, Math.min(body.length, systemId.length));
        byte[] cmd = FrameBuilder.buildHashFrame(password, systemId);
        // The frame is written before its reply handler is added.
        LockController.getGatt(lockController).write(cmd, null);
        LockController.getGatt(lockController).addPacket(new PairingResponseHandler(this, 0x08));
    }
}
