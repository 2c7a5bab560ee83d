/*
 * Declares the calls one lock session answers over Bluetooth, on top of those it inherits from
 * ReadRequest. attach ties it to a BleConnection2, and setConnected and setListener hold its link
 * state and event sink. The remaining methods send requests and return replies through callbacks
 * whose type parameter names the reply type.
 */
package unnamed;

import android.bluetooth.BluetoothGattDescriptor;

import java.util.List;

/**
 * The lock protocol on one connection (written by LockController): authentication, pairing, lock
 * info and control, time sync, keys, settings and the lock's events.
 */
public interface LockConnection extends ReadRequest {
    void attach(BleConnection2 connection);

    void setConnected(boolean isConnected);

    void setListener(EventListener listener);

    /**
     * Takes the result of a GATT descriptor write from the connection: the descriptor, a uuid
     * string and the GATT status code.
     */
    void onDescriptorWrite(BluetoothGattDescriptor descriptor, String uuid, int status);

    void queryRecordPage(CommandFactory factory, BleCallback<RecordPage> callback);

    void authenticateWithKeys(String pwd1, String pwd2);

    void setPassword(byte password, String oldPassword, String newPassword, BleCallback callback);

    /**
     * Unlike most requests here, this one reports back through LockController.ResultListener
     * rather than a BleCallback.
     */
    void sendSettings(byte cmd, int id, int value, LockController.ResultListener callback);

    void sendData(BleBoolean data, BleCallback<BleMessage<?>> callback);

    /**
     * Sends a command chosen by one type byte and takes no callback.
     */
    void sendCommand(byte type);

    void requestLockInfo(BleCallback<LockStatus> callback);

    void sendCommandData(BleParamFactory paramFactory, BleCallback<BleMessage<Integer>> callback);

    void sendAck(byte[] data);

    /**
     * The callback receives a Boolean result, not a message.
     */
    void syncTime(long time, int offset, boolean isNewProtocol, BleCallback<Boolean> callback);

    void checkLockStatus(byte[] data, MotorStateCallback callback);

    void readSystemId(String password, SystemIdCallback callback);

    void queryRecords(int type, List<Integer> list, BleCallback<DeviceInfoResponse> callback);

    void queryInfo(int type, BleCallback<PasswordReport> callback);

    void queryUsers(int type, int id, BleCallback<KeyScheduleInfo> callback);

    void sendPacket(AddKeyRequest request, BleCallback<BleMessage<BleResponse>> callback);

    void sendNotify(String userId, String message, BleCallback<AdminPasswordResponse> callback);

    void sendConfig(FingerprintStateRequest request, BleCallback<FingerprintStateReport> callback);
}
