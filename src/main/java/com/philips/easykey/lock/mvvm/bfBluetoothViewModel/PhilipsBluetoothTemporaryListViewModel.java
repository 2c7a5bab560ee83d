/*
 * Keeps a lock's temporary passwords on the server in step with the lock and reports outcomes
 * through VersionedLiveData fields. reportTempPasswords reads the lock's key ids for key type 1
 * and passes them to deleteUnlisted. That method finds the server temporary entries with no
 * matching id on the lock and sends them to deleteTempPasswords in one request. The sync only
 * removes entries and never adds any. Removing a single entry runs lock first:
 * deleteTempPasswordFromLock deletes the key and calls deleteTempPasswordFromServer only on
 * success.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.util.Log;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserDeletePasswordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.BleParamFactory;
import unnamed.HttpObserver;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.PasswordReport;
import unnamed.Stoppable;

/**
 * @desc 临时密码逻辑
 */

public class PhilipsBluetoothTemporaryListViewModel extends BaseViewModel {
    //从服务器初始化密码及密码类型
    public VersionedLiveData<ENBLEPasswordResult> passwordResult = new VersionedLiveData<>();
    //获取密码时服务器返回的错误结果
    public VersionedLiveData<BaseResult> baseResult = new VersionedLiveData<>();
    //服务器抛出的异常
    public VersionedLiveData<Throwable> errorLive = new VersionedLiveData<>();
    //从蓝牙锁中获取的密码信息与服务器获取密码信息比较结果，需要删除服务器上的密码
    public VersionedLiveData<List<ENBLEPasswordResult.DataBean.TempPwdListBean>> tempPwdListLive = new VersionedLiveData<>();
    //删除服务器密码失败时为true
    public VersionedLiveData<Boolean> deleteFailed = new VersionedLiveData<>();
    //密码同步状态，0，蓝牙锁上密码数量为空，2，密码已是最新的，不用同步，4蓝牙连接未成功
    public VersionedLiveData<Integer> statusLive = new VersionedLiveData<>();
    //删除密码结果
    public VersionedLiveData<Boolean> deleteTempStatus = new VersionedLiveData<>();



    /**
     * 比较密码，删除锁端不存在的密码
     */
    public void deleteUnlisted(List<Integer> pwd, String cateEye, List<ENBLEPasswordResult.DataBean.TempPwdListBean> tempPwdList) {
        //如果锁端密码跟服务器密码信息不同步，服务器需要删除的密码，这边需要调用deleteTempPasswords
        List<ENBLEPasswordResult.DataBean.TempPwdListBean> deleteServerPwd = new ArrayList<>();
        // The comparison runs only when both lists have entries. An empty or null server list, or
        // no lock ids, ends with status 2 and no request.
        if (tempPwdList != null && tempPwdList.size() > 0&&pwd!=null&&pwd.size()>0) {
            //判断服务器端是否有锁端不存在的数据
            for (ENBLEPasswordResult.DataBean.TempPwdListBean tempPwd : tempPwdList) {
                boolean isExist2 = false;
                for (Integer integer : pwd) {
                    // Only the number is compared, not a type. Lock ids [1, 2] with server nums
                    // "01" and "07" keep "01" and queue "07" for deletion. A non-numeric num makes
                    // Integer.parseInt throw.
                    if (integer!=null&&Integer.parseInt(tempPwd.getNum()) == integer) {
                        isExist2 = true;
                    }
                }
                if (!isExist2) {
                    //锁端不存在此密码
                    Log.e("fff","锁端删除密码："+tempPwd.getNum());
                    deleteServerPwd.add(tempPwd);
                }
            }
        }
        if (deleteServerPwd.size() > 0) {
            Log.e("fff","删除的密码有："+deleteServerPwd);
            // The second parameter, which reportTempPasswords fills with the gateway id, is passed
            // on as the gateway id for the delete request.
            deleteTempPasswords(deleteServerPwd, cateEye);
        }
        // Status 2 is posted only when nothing is queued; otherwise the result arrives through
        // tempPwdListLive or deleteFailed.
        if (deleteServerPwd.size()<=0){
            statusLive.postValue(2);
        }
    }

    /**
     * 删除密码接口
     */
    public void deleteTempPasswords(List<ENBLEPasswordResult.DataBean.TempPwdListBean> pwds, String gatewayId) {
        List<BleUserDeletePasswordBean.PwdListBean> deletePwdId = new ArrayList<>();
        if (pwds != null && pwds.size() > 0) {
            for (ENBLEPasswordResult.DataBean.TempPwdListBean i : pwds) {
                // Every entry is sent with type 2, the same type deleteTempPasswordFromServer
                // uses.
                deletePwdId.add(new BleUserDeletePasswordBean.PwdListBean(2, i.getNum()));
            }
        }
        LockHttpApi.deletePassword(gatewayId, MyApplication.getInstance().getUid(), deletePwdId)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        // Both failure paths post true, which deleteFailed uses to mean failure.
                        // Success posts the deleted list on tempPwdListLive.
                        deleteFailed.postValue(true);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        deleteFailed.postValue(true);
                    }

                    @Override
                    public void onSubscribe(Stoppable disposable) {
                        getDisposables().add(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // Posts the list that was passed in, so observers receive exactly the
                        // entries removed from the server.
                        tempPwdListLive.postValue(pwds);
                    }
                });
    }

    /**
     * 从锁上删除临时密码
     */
    public void deleteTempPasswordFromLock(ENBLEPasswordResult.DataBean.TempPwdListBean pwd, String deviceMac, String gatewayId) {
        LockConnection connection = BleManager.getInstance().getLockConnection(deviceMac);
        // With no connection the method returns without posting to deleteTempStatus.
        if (connection != null) {
            // The lock command deletes key type 1 for the parsed num, while the server delete that
            // follows uses type 2.
            connection.sendCommandData(BleParamFactory.deleteKey(1, Integer.parseInt(pwd.getNum())), new BleCallback<BleMessage<Integer>>() {
                @Override
                public void onError(int code, Object extra) {
                    deleteTempStatus.postValue(false);
                }

                @Override
                public void onSuccess(BleMessage<Integer> mainBleMessage) {
                    // Only code 0 from the lock leads to the server delete. Any other code or a
                    // BLE error posts false and leaves the server entry in place.
                    if (mainBleMessage.code == 0) {
                        deleteTempPasswordFromServer(pwd, gatewayId);
                    } else {
                        deleteTempStatus.postValue(false);
                    }
                }
            });
        }
    }

    /**
     * 从服务器上删除临时密码
     */
    public void deleteTempPasswordFromServer(ENBLEPasswordResult.DataBean.TempPwdListBean pwd, String gatewayId) {
        BleUserDeletePasswordBean.PwdListBean pwdListBean = new BleUserDeletePasswordBean.PwdListBean(2, pwd.getNum());
        List<BleUserDeletePasswordBean.PwdListBean> deletePwdId = new ArrayList<>();
        deletePwdId.add(pwdListBean);
        LockHttpApi.deletePassword(gatewayId, MyApplication.getInstance().getUid(), deletePwdId)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        deleteTempStatus.postValue(false);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        deleteTempStatus.postValue(false);
                    }

                    @Override
                    public void onSubscribe(Stoppable disposable) {
                        getDisposables().add(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // deleteTempStatus becomes true only after both the lock delete and the
                        // server delete have succeeded.
                        deleteTempStatus.postValue(true);
                    }
                });
    }

    /**
     * 从服务器获取临时密码信息
     */
    public void fetchTempPasswords(String gatewayId) {
        // The third argument is 2 here, where PhilipsBluetoothPasswordViewModel.fetchPasswords
        // passes 0. Results arrive on passwordResult, baseResult or errorLive.
        LockHttpApi.getEnBlePassword(gatewayId, MyApplication.getInstance().getUid(), 2)
                .subscribe(new HttpObserver<ENBLEPasswordResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        // Qualified with the outer class because the callback parameter shadows
                        // the field of the same name.
                        PhilipsBluetoothTemporaryListViewModel.this.baseResult.postValue(baseResult);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        errorLive.postValue(e);
                    }

                    @Override
                    public void onSubscribe(Stoppable disposable) {
                        getDisposables().add(disposable);
                    }

                    @Override
                    public void onSuccess(ENBLEPasswordResult enblePasswordResult) {
                        passwordResult.postValue(enblePasswordResult);
                    }
                });
    }

    /**
     * 临时密码同步
     */
    public void reportTempPasswords(String deviceMac, String gatewayId, List<ENBLEPasswordResult.DataBean.TempPwdListBean> tempPwdList) {
        LockConnection connection = BleManager.getInstance().getLockConnection(deviceMac);
        if (connection != null) {
            connection.queryInfo(1, new BleCallback<PasswordReport>() {
                @Override
                public void onError(int code, Object extra) {
                    super.onError(code, extra);
                    statusLive.postValue(4);
                }

                @Override
                public void onSuccess(PasswordReport passwordReport) {
                    // A null report, or one with no ids for key type 1, ends with status 0 before
                    // any server comparison.
                    if (passwordReport != null && passwordReport.getKeyIds(1) != null && passwordReport.getKeyIds(1).size() > 0) {
                        //有密码
                        Log.e("fff","上报密码："+passwordReport.getKeyIds(1));
                        deleteUnlisted(passwordReport.getKeyIds(1), gatewayId, tempPwdList);
                    } else {
                        //没有密码
                        statusLive.postValue(0);
                    }
                }
            });
        } else {
            // Unlike reportPasswords, a missing connection is reported here as status 4.
            statusLive.postValue(4);
        }
    }
}
