/*
 * Registers a device with the server through LockHttpApi.addSubEquipment and reads a door sensor
 * over BLE, reporting each outcome to the attached BindView2. While a view is attached it is also
 * the static BleLockHelper listener. Every callback checks isViewAttached first, so results that
 * arrive after detach are dropped. HTTP subscriptions go into compositeDisposable with the
 * presenter's other requests.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.nio.charset.StandardCharsets;

public class BindDevicePresenter2<T> extends BleLockPresenter<BindView2> {

    /** The attached screen gets the results of the BleLockHelper steps it starts. */
    @Override
    public void attachView(BindView2 view) {
        super.attachView(view);
        BleLockHelper.setListener(view);
    }

    @Override
    public void detachView() {
        // The identity check stops this presenter from unregistering a newer screen that has since
        // made itself the listener.
        if (isViewAttached() && BleLockHelper.listener == viewRef.get()) {
            BleLockHelper.setListener(null);
        }
        super.detachView();
    }

    public void bindDevice(final String mac, String mCateyeId, String productKey, String deviceName, String uuId, String description, String deviceDefinition, final byte[] writeData){
        // The server call comes first. The bytes go to the device only after it succeeds and only
        // while the view is attached, and onBindSuccess follows writeData. A server error code and
        // a transport failure both end in onBindFail, so the view cannot tell them apart.
        LockHttpApi.addSubEquipment(mCateyeId, productKey, deviceName, uuId, description, deviceDefinition)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResult bindResultBean) {
                        LogUtil3.debug(" bindDoorMagnetismDevice onSuccess = " + bindResultBean.toString());
                        if (isViewAttached()) {
                            writeData(mac,writeData);
                            viewRef.get().onBindSuccess();
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        LogUtil3.debug(" bindDevice onAckErrorCode = " + result.toString());
                        if (isViewAttached()) {
                            viewRef.get().onBindFail();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LogUtil3.debug("绑定失败");
                        if (isViewAttached()) {
                            viewRef.get().onBindFail();
                        }
                    }
                });
    }

    public void readDoorSensor(byte uid, String account, String key, String mac) {
        BleDevice bleDevice = BleManager.getInstance().getDevice(mac);
        RequestSender.readDoorSensor(BleManager.getInstance().getConnection(bleDevice), uid, account, key,
                new BleCallback(15000L) {
                    @Override
                    public void onError(int code, Object msg) {
                        super.onError(code, msg);
                        if (isViewAttached()) {
                            viewRef.get().onReadDoorSensorFailed();
                        }
                    }
                    @Override
                    public void onSuccess(Object result) {
                        BleCommand bleCommand = (BleCommand) result;
                        // The payload is decrypted with the advertisement bytes of the same mac.
                        // Bytes 1 to 5 become the box number and bytes 7 to 15 the door name, both
                        // decoded as UTF-8, so the response must be at least 16 bytes long or
                        // arraycopy throws.
                        byte[] response = CryptoUtil.decrypt(bleCommand.getPayload(), getAdvertisementBytes(mac));
                        byte[] boxNo = new byte[5];
                        byte[] doorName = new byte[9];
                        System.arraycopy(response, 7, doorName, 0, 9);
                        System.arraycopy(response, 1, boxNo, 0, 5);
                        String doorNameString = new String(doorName, StandardCharsets.UTF_8);
                        String boxNoString = new String(boxNo, StandardCharsets.UTF_8);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success needs byte 0 equal to 0x00 and byte 6 equal to 0x0b, and then
                        // passes the command value with both strings. Any other pair, such as 0x01
                        // at byte 0, reports onReadDoorSensorFailed.
                        if (response[0] == 0x00 && response[6] == 0x0b) {
                            viewRef.get().onReadDoorSensorSuccess(bleCommand.getValue(), boxNoString, doorNameString);
                        } else {
                            viewRef.get().onReadDoorSensorFailed();
                        }
                    }
                });
    }
}
