/*
 * Reconciles a Bluetooth lock's stored passwords with the server's list for a gateway, and reports
 * each outcome through VersionedLiveData fields. reportPasswords reads the lock's key ids and
 * hands them to queryKeyTypes. That method queries one id at a time, starts each next query from
 * the previous success callback, and collects the results in typeList with pwdIndex as its cursor.
 * Once every id is typed, syncPasswords compares typeList with the server list and calls
 * deletePasswords and addPasswords; a successful add refetches through fetchPasswords. Removing a
 * single password is separate: deletePasswordFromLock deletes on the lock and only then calls
 * deletePasswordOnServer.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.text.TextUtils;
import android.util.Log;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.BFBluetoothPasswordTypeBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserAddPasswordBean;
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
import unnamed.KeyScheduleInfo;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.PasswordReport;
import unnamed.Stoppable;

/**
 * @desc 蓝牙锁密码逻辑管理类
 */

public class PhilipsBluetoothPasswordViewModel extends BaseViewModel {
    //从服务器初始化密码及密码类型
    public VersionedLiveData<ENBLEPasswordResult> passwordResult = new VersionedLiveData<>();
    //获取密码时服务器返回的错误结果
    public VersionedLiveData<BaseResult> baseResult = new VersionedLiveData<>();
    //服务器抛出的异常
    public VersionedLiveData<Throwable> errorLive = new VersionedLiveData<>();
    //从蓝牙锁中实时获取的密码列表及密码类型
    public final List<BFBluetoothPasswordTypeBean> typeList = new ArrayList<>();
    //从锁上删除密码结果，false失败，true成功
    public VersionedLiveData<Boolean> deleteResult = new VersionedLiveData<>();
    //从蓝牙锁中获取的密码信息与服务器获取密码信息比较结果，需要删除服务器上的密码
    public VersionedLiveData<List<ENBLEPasswordResult.DataBean.PwdListBean>> pwdListLive = new VersionedLiveData<>();
    //删除服务器密码失败时为true
    public VersionedLiveData<Boolean> deleteFailed = new VersionedLiveData<>();
    //密码同步状态，0，蓝牙锁上密码数量为空，1,联网失败，2，密码已是最新的，不用同步，4蓝牙断开连接
    public VersionedLiveData<Integer> statusLive = new VersionedLiveData<>();
    /**
     * Cursor into the lock's key-id list, shared across the chained queryKeyTypes callbacks.
     * reportPasswords resets it to 0 as it clears typeList, so a pass that is started again begins
     * from the first id.
     */
    public int pwdIndex;

    /**
     * 密码同步，判断密码的类型
     *
     * @param pwds     密码ID集合
     * @param pwdList  服务器密码集合
     */
    private void queryKeyTypes(String cateEyes, String lockMac, List<Integer> pwds, String gatewayId, List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList) {
        // The chain ends once every id has been typed. With ids [3, 7], the pass queries indexes 0
        // and 1, then at pwdIndex 2 moves on to syncPasswords with the collected typeList. An
        // empty id list goes straight to syncPasswords.
        if (pwdIndex >= pwds.size()) {
            syncPasswords(gatewayId, cateEyes, pwdList, lockMac);
            return;
        }
        // The connection is looked up again for every id, so a lock that disconnects mid-pass
        // stops the chain with status 4 and syncPasswords is not reached.
        LockConnection connection = BleManager.getInstance().getLockConnection(lockMac);
        if (connection == null) {
            statusLive.postValue(4);
            return;
        }
        connection.queryUsers(1, pwds.get(pwdIndex), new BleCallback<KeyScheduleInfo>() {

            @Override
            public void onSuccess(KeyScheduleInfo keyScheduleInfo) {
                Log.e("fff", "查询秘钥类型：" + keyScheduleInfo.keyType + "  秘钥开始时间：" + keyScheduleInfo.startTime + "  结束时间：" + keyScheduleInfo.endTime + "  周期：" + keyScheduleInfo.period);
                BFBluetoothPasswordTypeBean typeBean = new BFBluetoothPasswordTypeBean();
                typeBean.setPwdNumber(pwds.get(pwdIndex));
                // Maps the lock's schedule to the server's type codes: keyType 0 becomes 1, and
                // keyType 1 with start and end times set becomes 3 when period is positive and 2
                // otherwise. Any other combination, such as keyType 1 with a zero start time, adds
                // the bean without a type set by this code.
                if (keyScheduleInfo.keyType == 0) {
                    typeBean.setPwdType(1);
                } else if (keyScheduleInfo.keyType == 1 && keyScheduleInfo.period > 0 &&
                        keyScheduleInfo.startTime > 0 && keyScheduleInfo.endTime > 0) {
                    //周期性密码
                    typeBean.setPwdType(3);
                } else if (keyScheduleInfo.keyType == 1 && keyScheduleInfo.period <= 0 &&
                        keyScheduleInfo.startTime > 0 && keyScheduleInfo.endTime > 0) {
                    //限时密码
                    typeBean.setPwdType(2);
                }
                typeList.add(typeBean);
                // Advancing the cursor before recursing is what moves the chain to the next id.
                // Without it the same id would be queried again.
                pwdIndex++;
                queryKeyTypes(cateEyes, lockMac, pwds, gatewayId, pwdList);
            }

            @Override
            public void onError(int code, Object extra) {
                super.onError(code, extra);
                // A failed query ends this pass without syncing, so an incomplete lock result
                // never causes server entries to be deleted.
                statusLive.postValue(4);
            }
        });
    }

    /**
     * 添加密码
     */
    public void addPasswords(List<Integer> pwds, String gatewayId, String cateEye) {
        String userNumStr;
        List<BleUserAddPasswordBean.PwdListBean> addPwdId = new ArrayList<>();
        // A null or empty list returns without a request or any status post.
        if (pwds != null && pwds.size() > 0) {
            for (Integer i : pwds) {
                // Pads single-digit ids to two digits, so 5 becomes "05" and 12 stays "12". The
                // padded value is both the number sent and the suffix of the name, so a cateEye of
                // "Door" with id 5 gives "Door 05".
                userNumStr = i > 9 ? String.valueOf(i) : ("0" + i);
                String pwdName = cateEye + " " + userNumStr;
                addPwdId.add(new BleUserAddPasswordBean.PwdListBean(1, userNumStr, pwdName, 1, null, null, null));
            }
            LockHttpApi.addEnBlePassword(gatewayId, MyApplication.getInstance().getUid(), addPwdId)
                    .subscribe(new HttpObserver<BaseResult>() {
                        @Override
                        public void onAckErrorCode(BaseResult baseResult) {
                            // Both failure paths post 1 on statusLive, marking the add as failed.
                            statusLive.postValue(1);
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            statusLive.postValue(1);
                        }

                        @Override
                        public void onSubscribe(Stoppable disposable) {
                            getDisposables().add(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResult baseResult) {
                            // After a successful add the server list is refetched, so the outcome
                            // reaches observers through passwordResult rather than statusLive.
                            fetchPasswords(gatewayId);
                        }
                    });
        }
    }

    /**
     * 比较密码添加或删除
     */
    public void syncPasswords(String gatewayId, String cateEye, List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList, String mac) {
        //如果锁端密码跟服务器密码信息不同步，服务器需要增加的密码
        List<Integer> addServerPwd = new ArrayList<>();
        //如果锁端密码跟服务器密码信息不同步，服务器需要删除的密码，这边需要调用deletePasswords
        List<ENBLEPasswordResult.DataBean.PwdListBean> deleteServerPwd = new ArrayList<>();
        // The two-way comparison runs only when both sides have entries. Entries match when the
        // server num parses to the same id and the types are equal, so server "01" with type 1
        // matches lock id 1 with type 1. Integer.parseInt throws on a non-numeric num.
        if (pwdList != null && pwdList.size() > 0&&typeList.size()>0) {
            //用锁端数据去比较服务器是否存在
            for (BFBluetoothPasswordTypeBean bean : typeList) {
                boolean isExist = false;
                for (ENBLEPasswordResult.DataBean.PwdListBean pwd : pwdList) {
                    if (bean.getPwdNumber() != null && !TextUtils.isEmpty(pwd.getNum()) && Integer.parseInt(pwd.getNum()) == bean.getPwdNumber() && pwd.getType() != null) {
                        if (bean.getPwdType() == pwd.getType()) {
                            isExist = true;
                        }
                    }
                }
                // Only lock entries of type 1 are added to the server. For example, lock id 3
                // typed 2 with no server match is not added here.
                if (!isExist&&bean.getPwdType()==1) {
                    //服务器不存在此密码
                    Log.e("fff","新增密码："+bean.getPwdNumber());
                    addServerPwd.add(bean.getPwdNumber());
                }
            }
            //判断服务器端是否有锁端不存在的数据
            for (ENBLEPasswordResult.DataBean.PwdListBean pwd : pwdList) {
                boolean isExist2 = false;
                for (BFBluetoothPasswordTypeBean bean : typeList) {
                    if (bean.getPwdNumber() != null && !TextUtils.isEmpty(pwd.getNum()) && Integer.parseInt(pwd.getNum()) == bean.getPwdNumber() && pwd.getType() != null) {
                        if (bean.getPwdType() == pwd.getType()) {
                            isExist2 = true;
                        }
                    }
                }
                // Any server entry without a matching lock entry is queued for deletion, whatever
                // its type. With lock ids 1 (type 1) and 3 (type 2) and server nums "01" and "05",
                // both type 1, only "05" is deleted.
                if (!isExist2) {
                    //锁端不存在此密码
                    Log.e("fff","锁端删除密码："+pwd.getNum()+"   "+pwd.getType());
                    deleteServerPwd.add(pwd);
                }
            }
        }else {
            //处理锁端有，服务器端没有的情况
            if (typeList.size()>0) {
                for (BFBluetoothPasswordTypeBean bean : typeList) {
                    if (bean.getPwdType()==1){
                        addServerPwd.add(bean.getPwdNumber());
                    }
                }
            }
        }
        // Delete and add are started independently and neither waits for the other. Their results
        // arrive on different values: deleteFailed/pwdListLive for the delete, and
        // statusLive/passwordResult for the add.
        if (deleteServerPwd.size() > 0) {
            Log.e("fff","删除的密码有："+deleteServerPwd);
            deletePasswords(deleteServerPwd, gatewayId);
        }
        if (addServerPwd.size() > 0) {
            Log.e("fff","新增密码个数："+addServerPwd.size());
            addPasswords(addServerPwd, gatewayId, cateEye);
        }
        // Status 2 is posted only when both lists are empty; otherwise the outcome comes later
        // from the server callbacks.
        if (deleteServerPwd.size()<=0&&addServerPwd.size()<=0){
            statusLive.postValue(2);
        }
    }

    /**
     * 删除密码接口
     */
    public void deletePasswords(List<ENBLEPasswordResult.DataBean.PwdListBean> pwds, String gatewayId) {
        List<BleUserDeletePasswordBean.PwdListBean> deletePwdId = new ArrayList<>();
        if (pwds != null && pwds.size() > 0) {
            for (ENBLEPasswordResult.DataBean.PwdListBean i : pwds) {
                // Each entry keeps its own server type, unlike deletePasswordOnServer, which
                // always sends type 1.
                deletePwdId.add(new BleUserDeletePasswordBean.PwdListBean(i.getType(), i.getNum()));
            }
        }
        LockHttpApi.deletePassword(gatewayId, MyApplication.getInstance().getUid(), deletePwdId)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        // Both failure paths post true, which deleteFailed uses to mean failure.
                        // Success instead posts the deleted list on pwdListLive.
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
                        // entries that were removed.
                        pwdListLive.postValue(pwds);
                    }
                });
    }

    /**
     * 从锁上删除密码
     */
    public void deletePasswordFromLock(ENBLEPasswordResult.DataBean.PwdListBean pwd, String deviceMac, String gatewayId) {
        LockConnection connection = BleManager.getInstance().getLockConnection(deviceMac);
        // With no connection the method returns without posting to deleteResult.
        if (connection != null) {
            // The lock deletes key type 1 for the parsed num; a non-numeric num throws before any
            // command is sent.
            connection.sendCommandData(BleParamFactory.deleteKey(1, Integer.parseInt(pwd.getNum())), new BleCallback<BleMessage<Integer>>() {
                @Override
                public void onError(int code, Object extra) {
                    deleteResult.postValue(false);
                }

                @Override
                public void onSuccess(BleMessage<Integer> mainBleMessage) {
                    // The server entry is removed only after the lock reports code 0. Any other
                    // code posts false and leaves the server entry in place.
                    if (mainBleMessage.code == 0) {
                        deletePasswordOnServer(pwd, gatewayId);
                    } else {
                        deleteResult.postValue(false);
                    }
                }
            });
        }
    }

    /**
     * 从服务器上删除密码
     */
    public void deletePasswordOnServer(ENBLEPasswordResult.DataBean.PwdListBean pwd, String gatewayId) {
        // The type is fixed to 1 here, regardless of the entry's own type.
        BleUserDeletePasswordBean.PwdListBean pwdListBean = new BleUserDeletePasswordBean.PwdListBean(1, pwd.getNum());
        List<BleUserDeletePasswordBean.PwdListBean> deletePwdId = new ArrayList<>();
        deletePwdId.add(pwdListBean);
        LockHttpApi.deletePassword(gatewayId, MyApplication.getInstance().getUid(), deletePwdId)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        deleteResult.postValue(false);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        deleteResult.postValue(false);
                    }

                    @Override
                    public void onSubscribe(Stoppable disposable) {
                        getDisposables().add(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        deleteResult.postValue(true);
                    }
                });
    }

    /**
     * 从服务器获取密码信息
     */
    public void fetchPasswords(String gatewayId) {
        // This view model requests with 0, while the temporary list view model passes 2 to the
        // same call.
        LockHttpApi.getEnBlePassword(gatewayId, MyApplication.getInstance().getUid(), 0)
                .subscribe(new HttpObserver<ENBLEPasswordResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        // Qualified with the outer class because the callback parameter shadows
                        // the baseResult field.
                        PhilipsBluetoothPasswordViewModel.this.baseResult.postValue(baseResult);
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
     * 密码同步
     */
    public void reportPasswords(String deviceMac, String gatewayId, String cateEyes, List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList) {
        LockConnection connection = BleManager.getInstance().getLockConnection(deviceMac);
        // With no connection nothing is posted on statusLive, unlike reportTempPasswords, which
        // posts 4 in that case.
        if (connection != null) {
            connection.queryInfo(1, new BleCallback<PasswordReport>() {
                @Override
                public void onError(int code, Object extra) {
                    super.onError(code, extra);
                    statusLive.postValue(4);
                }

                @Override
                public void onSuccess(PasswordReport passwordReport) {
                    // A null report, or one with no ids for key type 1, ends the sync with status
                    // 0 and no server change.
                    if (passwordReport != null && passwordReport.getKeyIds(1) != null && passwordReport.getKeyIds(1).size() > 0) {
                        //有密码
                        Log.e("fff","上报密码："+passwordReport.getKeyIds(1));
                        // Clearing typeList and resetting pwdIndex before starting keeps results
                        // from an earlier pass out of this comparison.
                        typeList.clear();
                        pwdIndex = 0;
                        queryKeyTypes(cateEyes, deviceMac, passwordReport.getKeyIds(1), gatewayId, pwdList);
                    } else {
                        //没有密码
                        statusLive.postValue(0);
                    }
                }
            });
        }
    }
}
