/*
 * Drives a Bluetooth lock over a BleConnection2 that attach() supplies, and sends every request
 * through that connection. Marking the connection live registers three long-lived handlers, for
 * auth failure, lock events and alarms, and may queue this object as a read request. A successful
 * descriptor write can then start automatic authentication by either the ESN scheme or the two-key
 * scheme. Both schemes end by storing a session key in the connection's AuthKeyInfo, which several
 * commands require before they build and encrypt their frames. Replies reach the handlers that
 * each command adds with addPacket.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class LockController implements LockConnection, ReadRequest {
    /**
     * This is a single-method interface, so a lambda can implement it.
     */
    public interface ResultListener {
        /**
         * Receives the reply frame, or null when no session key exists, the request fails or it
         * times out; see sendSettings.
         */
        void onResult(BleCommand data);
    }

    /**
     * Taken from the connection in attach(); keepAliveTask reschedules itself on it.
     */
    public WorkHandler handler;
    /**
     * 蓝牙回调
     */
    public EventListener listener;
    /**
     * 蓝牙连接
     */
    public BleConnection2 gatt;
    /**
     * While non-null, onOpenLockData collects raw frames here instead of parsing status; it is set
     * back to null after the fourth frame.
     */
    public List<byte[]> packets;

    /**
     * Registered while connected. When a frame carries an error and status 0xC2, it drops the
     * session key and reports auth failure with that status.
     */
    public final AbstractReadHandler authFailCallback = new AbstractReadHandler() {
        @Override
        public void onReceive(BleDevice device, BleCommand command, String address) {
            if (command.hasError() && command.getStatus() == 0xC2) {
                clearAuthState();
                gatt.onAuthFail(gatt, command.getStatus());
                Logger.error("onAuthFailed " + ErrorCodes.getMessage(command.getStatus()));
            }
        }
    };

    /**
     * These static accessors let the callback and handler classes reach a controller's connection
     * and key info.
     */
    public static BleConnection2 getGatt(LockController controller) {
        return controller.gatt;
    }

    public static AuthKeyInfo getAuthKeyInfo(LockController controller) {
        return controller.getAuthKeyInfo();
    }

    public final void reconnectIfNeeded() {
        if (gatt.getConnectParams().isAutoReconnect()) {
            gatt.reconnect(true, null);
        }
    }

    public final AuthKeyInfo getAuthKeyInfo() {
        return gatt.getConnectParams().getAuthInfo();
    }

    /**
     * If no authorized key exists, returns false and fails the object with code 126
     * "not_authorized" when it is a BleCallback; any other object, including null, is only logged.
     */
    public final boolean checkAuthorized(Object object) {
        if (!getAuthKeyInfo().isAuthorized()) {
            if (object instanceof BleCallback) {
                ((BleCallback<?>) object).onError(126, "not_authorized");
            }
            Logger.error("authKey is null");
            return false;
        }
        return true;
    }

    @Override
    public void attach(BleConnection2 connection) {
        // Both fields must be set before other methods run, since nearly every path dereferences
        // gatt.
        this.gatt = connection;
        this.handler = connection.getHandler();
    }

    /**
     * Plain frames pass through unchanged; all others are decrypted with the current session key,
     * so the result depends on authentication having stored one.
     */
    public final byte[] decryptPayload(BleCommand command) {
        if (command.isPlain()) {
            return command.getPayload();
        }
        return CryptoUtil.decrypt(command.getPayload(), getAuthKeyInfo().getKey());
    }

    public final void notifyLock(boolean unlocked, int type, int source) {
        EventListener listener = this.listener;
        if (listener != null) {
            listener.onConfig(new ConfigInfo(unlocked, type, source));
        }
        Logger.info("isUnlock=" + unlocked);
    }

    /**
     * While packets is non-null, collects raw frames. Once four are held it joins them, sends the
     * first 20 bytes as one frame and bytes 20..31 as a second 20-byte frame padded with zeros,
     * stops the keep-alive and clears the list. Otherwise it reads a status frame: first byte
     * 0xF5, byte 4 0xB1, then byte 5 of 1 reports unlocked and 0 reports locked.
     */
    public final void onOpenLockData(BleCommand data) {
        if (packets != null) {
            try {
                packets.add(data.getRawData());
                if (packets.size() >= 4) {
                    byte[] combined = BleCommandBuilder.concatBytes(packets);

                    byte[] firstFrame = new byte[20];
                    byte[] secondFrame = new byte[20];
                    System.arraycopy(combined, 0, firstFrame, 0, 20);

                    // The joined data must hold at least 32 bytes; shorter data throws and is
                    // caught below, which stops the keep-alive but leaves the list in place.
                    for (int i = 0; i < 12; i++) {
                        secondFrame[i] = combined[i + 20];
                    }
                    handler.remove(keepAliveTask);
                    packets = null;

                    gatt.write(firstFrame, null);
                    gatt.write(secondFrame, null);
                }
            } catch (Exception e) {
                handler.remove(keepAliveTask);
                Logger.error("openLockDataBack " + e.getMessage());
            }
            return;
        }
        // The length check guards the read of byte 5; other values of byte 5 are ignored.
        if (data.getRawData().length > 5 && (data.getRawData()[0] & 0xFF) == 0xF5) {
            if ((data.getRawData()[4] & 0xFF) == 0xB1) {
                if ((data.getRawData()[5] & 0xFF) == 1) {
                    notifyLock(true, 0, 0);
                } else if ((data.getRawData()[5] & 0xFF) == 0) {
                    notifyLock(false, 0, 0);
                }


            }

        }
    }

    @Override
    public void setConnected(boolean isConnected) {
        // Mode 4 skips all connection handling and leaves the handlers as they were.
        if (gatt.getConnectParams().getMode() == 4) {
            return;
        }
        // Removing before adding keeps repeated connects from registering the same handler twice.
        gatt.removePacket(authFailCallback);
        gatt.removePacket(lockEventCallback);
        gatt.removePacket(alarmCallback);
        if (isConnected) {
            int mtu = gatt.getConnectParams().getMtu();
            // 23 bytes is the default ATT MTU, so only larger configured values are requested.
            if (mtu > 23) {
                gatt.requestMtu(gatt.getConnectParams().getMtu(), null);
            }
            // Mode 5 authenticates by ESN and does not queue this object as a read request.
            if (gatt.getConnectParams().getMode() != 5) {
                gatt.addReadRequest(this);
            }
            reconnectIfNeeded();
            gatt.addPacket(authFailCallback);
            gatt.addPacket(lockEventCallback);
            gatt.addPacket(alarmCallback);
        } else {
            // Disconnecting drops the session key, so later commands treat the lock as
            // unauthorized.
            clearAuthKey();
        }
    }

    @Override
    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(BleDevice device, BleCommand command, String address) {
        if (gatt.getConnectParams().getMode() == 4) {
            return;
        }
        // Only mode 1 routes frames into onOpenLockData; other modes ignore them here.
        if (gatt.getConnectParams().getMode() == 1) {
            onOpenLockData(command);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGattDescriptor descriptor, String uuid, int status) {
        if (gatt.getConnectParams().getMode() == 4) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Writes reported for this UUID never start authentication.
            if ("0000ffc6-0000-1000-8000-00805f9b34fb".equals(uuid)) {
                return;
            }
            // Authentication starts only when the keys are not yet verified and auto-auth is on.
            // Mode 5 uses the stored ESN and its password; the other modes use the two stored
            // keys.
            if (!getAuthKeyInfo().isVerified()) {
                if (gatt.getConnectParams().isAutoAuth()) {
                    if (gatt.getConnectParams().getMode() == 5) {
                        authenticate(getAuthKeyInfo().getEsn(), getAuthKeyInfo().getEsnPassword());
                    } else {
                        gatt.addReadRequest(this);
                        authenticateWithKeys(getAuthKeyInfo().getKey1(), getAuthKeyInfo().getKey2());
                    }
                }
            }
        }
    }

    @Override
    public void queryRecordPage(CommandFactory factory, BleCallback<RecordPage> callback) {
        RequestSender.requestRecordPage(gatt, factory, callback);
    }

    public void authenticate(String esn, String pwd1) {
        sendEncryptionEsn(esn, pwd1);
    }

    public final void clearAuthKey() {
        getAuthKeyInfo().setKey(null);
    }

    /**
     * Stores the ESN and password, writes the ESN frame, then registers a 3000 ms handler for type
     * 0xF3 replies. A reply with status 0xC2 is skipped here, since authFailCallback reacts to
     * that status. Otherwise the payload is decrypted with the password bytes, its byte sum is
     * checked against the frame checksum, and the whole decrypted result becomes the session key.
     */
    public void sendEncryptionEsn(String esn, String pwd1) {
        Logger.error("device------sendEncryptionESN esn=" + esn + " password=" + Logger.mask(pwd1));
        getAuthKeyInfo().setEsn(esn, pwd1);
        byte[] esnFrame = unnamed.FrameBuilder.buildFrame13(esn.getBytes(), CryptoUtil.hexToBytes(pwd1));
        gatt.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", esnFrame, null);
        gatt.addPacket(new AbstractReadHandler(0xF3, 3000L) {
            @Override
            public void onReceive(BleDevice device, BleCommand command, String address) {
                if (command.getStatus() == 0xC2) {
                    return;
                }
                byte[] data = command.getPayload();
                Logger.info("auth result " + CryptoUtil.toHex(data));
                byte[] pwds = CryptoUtil.decrypt(data, CryptoUtil.hexToBytes(pwd1));
                if (pwds == null || pwds.length == 0) {
                    gatt.onAuthFail(gatt, -1);
                    Logger.error("auth failed, pwdsBytes is null");
                    return;
                }
                byte sumCheck = 0;
                for (int i = 0; i < pwds.length; i++) {
                    sumCheck += pwds[i];
                }
                if (command.getChecksum() == sumCheck) {
                    getAuthKeyInfo().setKey(pwds);
                    gatt.onAuthSuccess(gatt);
                    if (gatt.getConnectParams().isAutoSyncTime()) {
                        // Converts the zone offset to milliseconds; 28800 seconds becomes
                        // 28800000, which syncTime turns into 32 quarter hours.
                        int offset = (int) TimeUtils.getTimeZoneOffsetSeconds(TimeUtils.getDefaultTimeZoneId()) * 1000;
                        long curTime = System.currentTimeMillis();
                        syncTime(curTime, offset, true, null);
                    }
                } else {
                    clearAuthState();
                    Logger.error("auth failed " + CryptoUtil.byteToHex(data[0]));
                    gatt.onAuthFail(gatt, command.getStatus());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                gatt.onAuthFail(gatt, -8);
            }

            @Override
            public void onTimeout() {
                // A timeout after a key was stored is not a failure, so -9 is reported only while
                // still unauthorized.
                if (!getAuthKeyInfo().isAuthorized()) {
                    gatt.onAuthFail(gatt, -9);
                }
            }


        });
    }

    @Override
    public void authenticateWithKeys(String pwd1, String pwd2) {
        // Stores the keys first; the system id read then hands them to AuthenticationCallback,
        // which continues the exchange.
        getAuthKeyInfo().setPasswords(pwd1, pwd2);
        gatt.getReader().requestSystemId(new AuthenticationCallback(this, pwd1, pwd2));
    }

    /**
     * Resends the keep-alive frames every second until cancelled.
     */
    public final Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            // Each run writes an empty frame and the first two generated frames, then posts itself
            // again; only onOpenLockData cancels it.
            byte[] emptyFrame = unnamed.FrameBuilder.buildEmptyFrame();
            List<byte[]> sessionKeys = unnamed.FrameBuilder.generateSessionKeys();
            gatt.write(emptyFrame, null);
            gatt.write(sessionKeys.get(0), null);
            gatt.write(sessionKeys.get(1), null);
            handler.postDelayed(this, 1000L);
        }
    };

    /**
     * Handles type 0x05 lock events. A decrypted payload of at least four bytes yields event type,
     * source, code and user id. For type 1, codes 2, 9, 0x0E, 0x10, 0x11 and 0x13 report unlocked,
     * codes 1, 7, 8, 0x0A, 0x0D, 0x12 and 0x14 report locked, and other codes are not reported.
     * Type 4 maps code 0 to unlocked and 1 to locked, passing 4 as the type.
     */
    public final AbstractReadHandler lockEventCallback = new AbstractReadHandler(0x05) {
        @Override
        public void onReceive(BleDevice device, BleCommand command, String address) {
            byte[] decrypt = decryptPayload(command);
            if (decrypt == null) {
                return;
            }
            switch (command.getCmd()) {
                case 5:
                    if (decrypt.length < 4) {
                        break;
                    }
                    int type = decrypt[0] & 0xFF;
                    int source = decrypt[1] & 0xFF;
                    int code = decrypt[2] & 0xFF;
                    int userId = decrypt[3] & 0xFF;
                    Logger.debug("lockEvent eventType=" + type + " eventSource=" + source + " eventCode=" + code + " userID=" + userId);
                    if (type == 0x01) {
                        switch (code) {
                            case 0x01:
                                notifyLock(false, code, source);
                                break;
                            case 0x02:
                                notifyLock(true, code, source);
                                break;
                            case 0x07:
                                notifyLock(false, code, source);
                                break;
                            case 0x08:
                                notifyLock(false, code, source);
                                break;
                            case 0x09:
                                notifyLock(true, code, source);
                                break;
                            case 0x0A:
                                notifyLock(false, code, source);
                                break;
                            case 0x0D:
                                notifyLock(false, code, source);
                                break;
                            case 0x0E:
                                notifyLock(true, code, source);
                                break;
                            case 0x10:
                                notifyLock(true, code, source);
                                break;
                            case 0x11:
                                notifyLock(true, code, source);
                                break;
                            case 0x12:
                                notifyLock(false, code, source);
                                break;
                            case 0x13:
                                notifyLock(true, code, source);
                                break;
                            case 0x14:
                                notifyLock(false, code, source);
                                break;
                        }

                        // Source 9 also forwards the code as a state, whether or not the switch
                        // above matched it.
                        if (source == 9) {
                            if (listener != null) {
                                listener.onState(new StateInfo(code));
                            }
                        }
                    } else if (type == 0x04) {

                        if (code == 0x00) {
                            notifyLock(true, 4, source);
                        } else if (code == 0x01) {
                            notifyLock(false, 4, source);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Decrypted type 0x07 alarm frames become an AlarmCode for the listener; frames whose payload
     * fails to decrypt are dropped.
     */
    public final AbstractReadHandler alarmCallback = new AbstractReadHandler(0x07) {
        @Override
        public void onReceive(BleDevice device, BleCommand command, String address) {
            byte[] decrypt = decryptPayload(command);
            if (decrypt == null) {
                return;
            }
            switch (command.getCmd()) {
                case 7:
                    AlarmCode alarmCode = new AlarmCode((int) CryptoUtil.toLong(decrypt, 4));
                    Logger.infof("AlarmState cmd=%s, code=%s, decrypted=%s", command, alarmCode, CryptoUtil.toHex(decrypt));
                    if (listener != null) {
                        listener.onPayload(alarmCode);
                    }
                    break;
            }
        }
    };


    @Override
    public void setPassword(byte password, String oldPassword, String newPassword, BleCallback callback) {
        // Without a session key nothing is sent and the callback is never called.
        if (getAuthKeyInfo().getKey() == null) {
            Logger.error("authKey is null");
            return;
        }
        byte[] cmds = FrameBuilder.buildFrame49(password, oldPassword.getBytes(StandardCharsets.UTF_8), CryptoUtil.hexToBytes(newPassword), getAuthKeyInfo().getKey());
        // The handler passes the reply frame itself to onSuccess, without decoding it.
        gatt.addPacket(new CommandHandler<Object>(51, -1, callback.tag, true, callback) {
            @Override
            public void onResponse(BleCommand command, BleCallback<Object> response) {
                callback.onSuccess(command);
            }
        });
        gatt.writeTo("0000ffe5-0000-1000-8000-00805f9b34fb", cmds, null);
    }

    @Override
    public void sendSettings(byte cmd, int id, int value, ResultListener callback) {
        if (getAuthKeyInfo().getKey() == null) {
            Logger.error("authKey is null");
            callback.onResult(null);
            return;
        }
        byte[] order = FrameBuilder.buildFrame6(cmd, id, value, getAuthKeyInfo().getKey());
        // The listener gets null on failure or after the 15000 ms timeout, and the raw frame when
        // a type 0x34 reply arrives.
        gatt.addPacket(new AbstractReadHandler(0x34, 15000L) {

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                callback.onResult(null);
            }

            @Override
            public void onTimeout() {
                super.onTimeout();
                callback.onResult(null);
            }

            @Override
            public void onReceive(BleDevice device, BleCommand command, String address) {
                callback.onResult(command);
            }
        });
        gatt.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", order, null);
    }

    @Override
    public void sendData(BleBoolean data, BleCallback<BleMessage<?>> callback) {
        // When the first value is null, nothing is sent and the callback is not called.
        if (data.values[0] == null) {
            return;
        }
        RequestSender.requestData(gatt, data, callback);
    }

    @Override
    public void sendCommand(byte type) {
        if (getAuthKeyInfo().getKey() == null) {
            return;
        }
        // No reply handler is registered, so nothing reports whether the lock accepted this frame.
        byte[] controlFrame = FrameBuilder.buildStringFrame(type, (byte) 0x04, "", getAuthKeyInfo().getKey());
        gatt.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", controlFrame, null);
    }

    /**
     * Both auth-failure paths go through here; it drops the session key.
     */
    public void clearAuthState() {
        clearAuthKey();
    }

    /**
     * 锁的当前状态
     */
    @Override
    public void requestLockInfo(BleCallback<LockStatus> callback) {
        byte[] authKey = getAuthKeyInfo().getKey();
        if (authKey == null) {
            Logger.error("authKey is null");
            if (callback != null) {
                callback.onError(126, "not_authorized");
            }
            return;
        }
        // The handler is matched by the frame's parsed type and tsn and removes itself on the
        // first reply.
        byte[] cmd = FrameBuilder.buildEnableFrame(authKey);
        gatt.write(cmd, null);
        gatt.addPacket(new AbstractReadHandler(BleCommand.parseType(cmd), BleCommand.parseTsn(cmd)) {
            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(-8, error);
                }
            }

            @Override
            public void onReceive(BleDevice device, BleCommand command, String address) {
                gatt.removePacket(this);
                byte[] payload = decryptPayload(command);
                // The payload is null when decryption fails, and it is passed to LockStatus as is.
                LockStatus lockInfo = new LockStatus(payload);
                if (callback != null) {
                    callback.onSuccess(lockInfo);
                }
                Logger.debug("门锁信息 " + lockInfo);
            }
        });
    }

    @Override
    public void sendCommandData(BleParamFactory paramFactory, BleCallback<BleMessage<Integer>> callback) {
        // The key is not checked here; without authentication it reaches the builders as null.
        // Commands 13 and 16 build from raw params, CMD_KEY uses the extended builder, and all
        // others use the default one.
        byte[] authKey = getAuthKeyInfo().getKey();
        byte[] cmds = null;
        switch (paramFactory.cmd) {
            case 13:
            case 16:
                cmds = CommandBuilder.buildWithParams(paramFactory.cmd, paramFactory.params, authKey);
                break;
            case BleParamFactory.CMD_KEY:
                cmds = CommandBuilder.buildExtended(paramFactory, authKey);
                break;
            default:
                cmds = CommandBuilder.build(paramFactory, authKey);
                break;
        }
        BleCommand cmd = new BleCommand(cmds);
        gatt.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", cmd.getRawData(), null);
        gatt.addPacket(new CommandHandler<BleMessage<Integer>>(cmd, callback) {
            @Override
            public void onResponse(BleCommand response, BleCallback<BleMessage<Integer>> callback) {
                if (callback != null) {
                    // The reply's status becomes the result; the payload is not decrypted.
                    int result = response.getStatus();
                    callback.onSuccess(new BleMessage<Integer>(response, result));
                }
            }
        });
    }

    @Override
    public void sendAck(byte[] data) {
        // Uses FrameBuilder.copyHeaderWithFlag, the same step AuthResponseHandler takes after a
        // successful authentication.
        byte[] ack = FrameBuilder.copyHeaderWithFlag(data);
        Logger.error("device------requestAuthentication sendAck " + CryptoUtil.toHex(ack));
        gatt.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", ack, null);
    }

    @Override
    public void syncTime(long time, int offset, boolean isNewProtocol, BleCallback<Boolean> callback) {
        if (!checkAuthorized(callback)) {
            return;
        }
        byte[] cmds;
        // The new protocol divides the offset by 900000 ms to get quarter hours (28800000 gives
        // 32) and sends the UTC seconds minus 946684800 separately. The old protocol adds the
        // offset to the time first. For example, time 1000000000000 ms with offset 0 gives
        // 1000000000 minus 946684800, which is 53315200.
        if (isNewProtocol) {
            int timeZone = offset / 900000;
            cmds = unnamed.FrameBuilder.buildTimeZoneFrame(timeZone, (int) (TimeUtils.toSeconds(time) - 946684800L), getAuthKeyInfo().getKey());
        } else {
            cmds = unnamed.FrameBuilder.encodeFrame((byte) 3, CryptoUtil.toBytes(TimeUtils.toSeconds(time + offset) - 946684800L), getAuthKeyInfo().getKey());
        }
        gatt.addPacket(new AbstractReadHandler(BleCommand.parseType(cmds), BleCommand.parseTsn(cmds)) {
            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(-8, error);
                }
            }

            @Override
            public void onReceive(BleDevice device, BleCommand command, String address) {
                byte[] decrypt = decryptPayload(command);
                // Success needs a decrypted first byte of 0; an empty or undecryptable reply
                // reports false rather than an error.
                if (decrypt != null && decrypt.length > 0 && decrypt[0] == 0) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                    Logger.info("同步时间成功   " + CryptoUtil.toHex(command.getRawData()));
                } else {

                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                    Logger.error("同步时间失败  " + CryptoUtil.toHex(command.getRawData()));
                }
            }
        });
        gatt.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", cmds, null);
    }

    @Override
    public void checkLockStatus(byte[] data, final MotorStateCallback callback) {
        if (getAuthKeyInfo().getKey() == null) {
            Logger.error("authKey is null");
            return;
        }
        byte[] cmds = FrameBuilder.buildFrame52(data, getAuthKeyInfo().getKey());
        gatt.addPacket(new AbstractReadHandler(BleCommand.parseType(cmds), BleCommand.parseTsn(cmds)) {

            @Override
            public void onReceive(BleDevice device, BleCommand command, String address) {
                byte[] decrypt = decryptPayload(command);
                // The payload needs at least five bytes, with byte 0 equal to 0, byte 1 equal to 2
                // and byte 2 equal to 0x10. Byte 4 of 1 reports true and 0 reports false; any
                // other value leaves the callback uncalled.
                if (decrypt != null && decrypt.length > 4 && decrypt[0] == 0) {
                    if (decrypt[1] == 2 && decrypt[2] == 0x10) {
                        if (decrypt[4] == 0) {
                            if (callback != null)
                                callback.onResult(false);
                        }
                        if (decrypt[4] == 1) {
                            if (callback != null)
                                callback.onResult(true);
                        }
                    }
                }
            }
        });
        gatt.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", cmds, null);
    }

    @Override
    public void readSystemId(String password, SystemIdCallback callback) {
        // Pairing reads the system id as authentication does, but hands it to PairingCallback with
        // a single password.
        gatt.getReader().requestSystemId(new PairingCallback(this, password, callback));
    }


    @Override
    public void queryRecords(int type, List<Integer> list, BleCallback<DeviceInfoResponse> callback) {
        // This query and the ones below go straight to RequestSender with the connection; no key
        // check happens here.
        RequestSender.requestRecords(gatt, type, list, callback);
    }

    @Override
    public void queryInfo(int type, BleCallback<PasswordReport> callback) {
        RequestSender.requestInfo(gatt, type, callback);
    }

    @Override
    public void queryUsers(int type, int id, BleCallback<KeyScheduleInfo> callback) {
        RequestSender.requestUsers(gatt, type, id, callback);
    }

    @Override
    public void sendPacket(AddKeyRequest request, BleCallback<BleMessage<BleResponse>> callback) {
        RequestSender.requestPacket(gatt, request, callback);
    }

    @Override
    public void sendNotify(String userId, String message, BleCallback<AdminPasswordResponse> callback) {
        RequestSender.requestNotify(gatt, userId, message, callback);
    }

    @Override
    public void sendConfig(FingerprintStateRequest configRequest, BleCallback<FingerprintStateReport> callback) {
        RequestSender.requestConfig(gatt, configRequest, callback);
    }
}
