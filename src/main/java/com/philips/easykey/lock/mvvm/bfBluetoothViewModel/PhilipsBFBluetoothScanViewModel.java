/*
 * Supports scanning for Bluetooth locks. checkBind asks the server whether a found device is
 * already bound and passes the device on through scannedDevice. fetchPwdBySn fetches what the
 * server keeps for the device's serial, and observeProgress forwards status numbers from the
 * device's bond helper to progress. checkBind's subscriptions live in this class's own
 * compositeDisposable while fetchPwdBySn's go to getDisposables(), so clearDisposables cancels the
 * former and detaches the bond helper but does not touch the latter.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import io.reactivex.disposables.CompositeDisposable;
import android.text.TextUtils;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetPwdBySnResult;
import com.philips.easykey.lock.publiclibrary.http.temp.resultbean.CheckBindResult;

import unnamed.VersionedLiveData;
import unnamed.LockHttpApi;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.Stoppable;
import unnamed.BondHelper;
import unnamed.SchedulerProvider;
import unnamed.HttpObserver;
import unnamed.BleCallback;
import androidx.lifecycle.MutableLiveData;
public class PhilipsBFBluetoothScanViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> scanEnabled = new MutableLiveData<>(true);
    public VersionedLiveData<BleDevice> scannedDevice = new VersionedLiveData<>();
    public VersionedLiveData<GetPwdBySnResult> pwdBySn = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> pwdResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> pwdError = new VersionedLiveData<>();
    public VersionedLiveData<String> message = new VersionedLiveData<>();
    public VersionedLiveData<Integer> progress = new VersionedLiveData<>();
    /**
     * Within this class, only checkBind adds to it, and clearDisposables empties it.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The bond helper observeProgress listens through; released by clearDisposables. */
    public BondHelper bonder;

    /**
     * Checks whether the device is already bound, marks it if so and posts it.
     */
    public void checkBind(BleDevice device) {
        final String sn = device.getSn();
        LockHttpApi.checkBind(sn)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(new HttpObserver<CheckBindResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(CheckBindResult result) {
                        // Only the code "202" marks the device as bound (state 1); any other code
                        // or a null result leaves its state as it was, so a reply with code "200"
                        // posts the device unchanged.
                        if (result != null && TextUtils.equals(result.getCode(), "202")) {
                            device.setBindState(1);
                        }
                        scannedDevice.postValue(device);
                    }

                    // Posting the device on every outcome means a scanned lock still appears when
                    // the server check fails.
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        scannedDevice.postValue(device);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        scannedDevice.postValue(device);
                    }
                });
    }

    /**
     * Fetches the passwords stored for the device's serial number.
     */
    public void fetchPwdBySn(BleDevice device) {
        String sn = device.getSn();
        LockHttpApi.getPwdBySn(sn)
                .subscribe(new HttpObserver<GetPwdBySnResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(GetPwdBySnResult result) {
                        pwdBySn.postValue(result);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        pwdResult.postValue(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        pwdError.postValue(e);
                    }
                });
    }

    /**
     * Forwards the status updates of the device to progress.
     */
    public void observeProgress(BleDevice device) {
        // Stopping the previous helper first keeps a single listener, so switching devices does
        // not mix their status numbers into progress.
        if (bonder != null) {
            bonder.stopObserving();
        }
        bonder = BleManager.getInstance().getBondHelper(device.getName());
        // If the manager has no helper for this name, bonder stays null and progress receives
        // nothing.
        if (bonder != null) {
            bonder.observeStatus(new BleCallback<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    progress.postValue(data);
                }
            });
        }
    }

    /**
     * CompositeDisposable.clear disposes the held subscriptions but leaves the container usable,
     * so checkBind can be called again afterwards.
     */
    public void clearDisposables() {
        compositeDisposable.clear();
        if (bonder != null) {
            bonder.stopObserving();
            bonder = null;
        }
    }
}
