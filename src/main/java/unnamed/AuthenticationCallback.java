/*
 * Receives the device's system id and starts the two-key authentication. It pads or cuts the id to
 * 16 bytes, builds a request frame from key1, key2 and that id, and registers an ack handler for
 * the frame's tsn plus an AuthResponseHandler for the reply. It then writes the frame. A null id,
 * an empty key or a read error releases the connection instead.
 */
package unnamed;

import android.text.TextUtils;

public class AuthenticationCallback extends BleCallback<byte[]> {
    public final String key1;
    public final String key2;
    public final LockController lockController;

    public AuthenticationCallback(LockController lockController, String key1, String key2) {
        this.lockController = lockController;
        this.key1 = key1;
        this.key2 = key2;
    }

    @Override
    public void onError(int error, Object extra) {
        LockController.getGatt(lockController).release();
        Logger.error("readSystemId onError=" + error + ", extra=" + extra);
    }

    @Override
    public void onSuccess(byte[] body) {
        if (body == null) {
            Logger.error("auth failed, systemId is null");
            LockController.getGatt(lockController).release();
            return;
        }
        if (TextUtils.isEmpty(key1) || TextUtils.isEmpty(key2)) {
            Logger.error("auth failed, pwd1 or pwd2 is null");
            LockController.getGatt(lockController).release();
            return;
        }
        byte[] systemId = new byte[16];
        System.arraycopy(body, 0, systemId, 0, Math.min(body.length, systemId.length));
        byte[] data = unnamed.FrameBuilder.buildStringPairFrame(key1, key2, systemId);
        BleCommand command = new BleCommand(data);
        // Type 8 replies are awaited for 3000 ms; both handlers are added before the write, so
        // they are in place when the lock answers.
        AuthResponseHandler responseHandler = new AuthResponseHandler(this, 8, 3 * 1000);
        LockController.getGatt(lockController).addPacket(new CommandAckHandler(this, 0, command.getTsn()));
        LockController.getGatt(lockController).addPacket(responseHandler);
        LockController.getGatt(lockController).write(command.getRawData(), null);
    }

}
