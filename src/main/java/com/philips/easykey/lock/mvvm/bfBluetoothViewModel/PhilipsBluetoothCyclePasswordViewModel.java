/*
 * Reconciles the cycle (type 3) passwords stored on a Bluetooth lock with the password list held
 * by the server, and reports each outcome through observable LiveData fields. reportPasswords asks
 * the lock connection for its key ids. queryCycleType then queries each id in turn, filling the
 * shared typeBeans list and advancing the shared queryIndex cursor. Once every id is classified,
 * syncPasswords compares typeBeans with the server list: server entries with no matching lock key
 * go to deletePasswords, and unmatched type 3 lock keys are turned into request beans by
 * buildAddBean and sent to addPasswords, which reloads the list through loadPasswords on success.
 * A pass starts with reportPasswords, because the later steps depend on the state it resets.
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

import unnamed.BitFlags;
import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.HttpObserver;
import unnamed.KeyScheduleInfo;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.PasswordReport;
import unnamed.Stoppable;

public class PhilipsBluetoothCyclePasswordViewModel extends BaseViewModel {

    /**
     * Server password list delivered by loadPasswords on success; a server ack error goes to
     * operationResult and a transport failure to errorSignal instead.
     */
    public VersionedLiveData<ENBLEPasswordResult> passwordResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> operationResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> errorSignal = new VersionedLiveData<>();
    /**
     * Receives the exact list passed to deletePasswords once the server accepts the deletion;
     * deleteFailed is set to true on either kind of failure.
     */
    public VersionedLiveData<List<ENBLEPasswordResult.DataBean.PwdListBean>> deletedPasswords = new VersionedLiveData<>();
    public VersionedLiveData<Boolean> deleteFailed = new VersionedLiveData<>();

    /**
     * Outcome codes for the sync pass as set below: 0 when the lock reports no keys, 1 when the
     * add request fails, 2 when nothing needs adding or deleting, 4 when the lock connection is
     * missing or a BLE query fails.
     */
    public VersionedLiveData<Integer> statusCode = new VersionedLiveData<>();
    /**
     * Keys read back from the lock during the current pass; reportPasswords clears it before
     * querying and queryCycleType appends one entry per key id, so syncPasswords sees only this
     * pass's keys.
     */
    public final List<BFBluetoothPasswordTypeBean> typeBeans = new ArrayList<>();

    /**
     * Compares typeBeans (lock side) with realPasswords (server side) and issues delete and add
     * requests; an entry matches when the parsed server num equals the lock key number and the
     * types are equal. Example: lock keys {3: type 3, 5: type 1} against server entries {3: type
     * 3, 7: type 2} give no add, since 5 is not type 3, and a delete of 7.
     */
    public void syncPasswords(String deviceId, String userId, List<ENBLEPasswordResult.DataBean.PwdListBean> realPasswords) {
        List<ENBLEPasswordResult.DataBean.PwdListBean> deletePasswords = new ArrayList<>();
        List<BFBluetoothPasswordTypeBean> addPasswords = new ArrayList<>();
        //手机缓存与服务器和锁通信后，将相同的数据都取消掉,不相匹配的数据则需要删除或者添加
        //   开始做数据对比,检测锁端会存在的情况，
        //锁端存在但服务器不存在的周期密码，需要添加到服务器
        if (realPasswords != null && realPasswords.size() > 0 && typeBeans.size() > 0) {
            for (BFBluetoothPasswordTypeBean passwordTypeBean : typeBeans) {
                boolean isExist = false;
                for (ENBLEPasswordResult.DataBean.PwdListBean realPassword : realPasswords) {
                    // Integer.parseInt runs only after the empty check; a server num that is not a
                    // plain integer would throw here and end the pass.
                    if (passwordTypeBean.getPwdNumber() != null && !TextUtils.isEmpty(realPassword.getNum()) && Integer.parseInt(realPassword.getNum()) == passwordTypeBean.getPwdNumber() && realPassword.getType() != null
                            && passwordTypeBean.getPwdType() == realPassword.getType()) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    // Only cycle keys (type 3) are pushed to the server; unmatched unlimited or
                    // time-limited lock keys are left as they are.
                    if (passwordTypeBean.getPwdType() == 3) {
                        addPasswords.add(passwordTypeBean);
                    }
                }
            }

            //检测服务器存在但是锁端不存在的情况，就要删除服务器数据
            for (ENBLEPasswordResult.DataBean.PwdListBean realPassword : realPasswords) {
                boolean isExist = false;
                for (BFBluetoothPasswordTypeBean passwordTypeBean : typeBeans) {

                    if (passwordTypeBean.getPwdNumber() != null && !TextUtils.isEmpty(realPassword.getNum()) && Integer.parseInt(realPassword.getNum()) == passwordTypeBean.getPwdNumber() && realPassword.getType() != null
                            && passwordTypeBean.getPwdType() == realPassword.getType()) {
                        isExist = true;
                    }
                }
                // Any server entry, of any type, with no matching lock key is queued for deletion,
                // so keys removed on the lock are also removed from the server.
                if (!isExist) {
                    Log.e("fff", "锁端删除密码：" + realPassword.getNum() + "   " + realPassword.getType());
                    deletePasswords.add(realPassword);
                }
            }

        } else if (typeBeans.size() > 0) {
            // Reached when the server list is null or empty: every type 3 lock key is added and
            // nothing is deleted. If typeBeans is also empty, neither list fills and only status 2
            // is set.
            for (BFBluetoothPasswordTypeBean passwordTypeBean : typeBeans) {
                if (passwordTypeBean.getPwdType() == 3) {
                    addPasswords.add(passwordTypeBean);
                }
            }
        }

        // Deletion and addition are separate asynchronous requests started back to back, so their
        // results can arrive in either order; userId is the value deletePasswords receives as its
        // lockId.
        if (deletePasswords.size() > 0) {
            //进行删除密码
            Log.e("fff", "删除的密码有：" + deletePasswords);
            deletePasswords(deletePasswords, userId);
        }
        if (addPasswords.size() > 0) {
            //进行添加密码
            List<BleUserAddPasswordBean.PwdListBean> addBeanList = new ArrayList<>();
            for (BFBluetoothPasswordTypeBean passwordBean : addPasswords) {
                // Each type 3 bean carries the number and the KeyScheduleInfo set in
                // queryCycleType, which are what buildAddBean needs to build an entry.
                addBeanList.add(buildAddBean(passwordBean, deviceId));
            }
            // Argument order matters: userId lands in the deviceId parameter of addPasswords,
            // which is used for both the add request and the follow-up reload, while deviceId
            // lands in the gatewayId slot.
            addPasswords(addBeanList, userId, deviceId);
        }

        // 检测到没有需要增加或删除的密码
        if (deletePasswords.size() <= 0 && addPasswords.size() <= 0) {
            statusCode.setValue(2);
        }
    }


    /**
     * Sends the add request for the built beans under the current app uid. On success it calls
     * loadPasswords with the same deviceId so passwordResult refreshes, while an ack error or a
     * failure sets statusCode to 1; gatewayId is not read.
     */
    public void addPasswords(List<BleUserAddPasswordBean.PwdListBean> addPasswords, String deviceId, String gatewayId) {
        LockHttpApi.addEnBlePassword(deviceId, MyApplication.getInstance().getUid(), addPasswords)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        getDisposables().add(stoppable);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        statusCode.setValue(1);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        statusCode.setValue(1);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        //保存成功完成添加操作后，需要再次查询密码
                        loadPasswords(deviceId);
                    }
                });
    }

    /**
     * Fetches the server password list for deviceId and the current uid and splits the outcome
     * three ways, into passwordResult, operationResult and errorSignal; statusCode is not touched.
     */
    public void loadPasswords(String deviceId) {
        LockHttpApi.getEnBlePassword(deviceId, MyApplication.getInstance().getUid(), 0).subscribe(
                new HttpObserver<ENBLEPasswordResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        getDisposables().add(stoppable);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        operationResult.setValue(baseResult);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        errorSignal.setValue(throwable);
                    }

                    @Override
                    public void onSuccess(ENBLEPasswordResult result) {
                        passwordResult.setValue(result);
                    }
                });
    }

    /**
     * Cursor into the key id list for the running query chain; reportPasswords resets it to 0 and
     * each successful query callback increments it.
     */
    public int queryIndex;

    /**
     * Starts a sync pass: asks the lock at mac for its key report and, when key ids of kind 1
     * exist, resets typeBeans and queryIndex before walking them. realPasswords is carried through
     * unchanged to syncPasswords.
     */
    public void reportPasswords(String deviceId, String mac, String gatewayId, List<ENBLEPasswordResult.DataBean.PwdListBean> realPasswords) {
        final LockConnection connection = BleManager.getInstance().getLockConnection(mac);
        if (connection != null) {
            connection.queryInfo(1, new BleCallback<PasswordReport>() {
                @Override
                public void onError(int code, Object message) {
                    super.onError(code, message);
                    statusCode.setValue(4);
                }

                @Override
                public void onSuccess(PasswordReport passwordReport) {
                    //上报密码
                    if (passwordReport != null && passwordReport.getKeyIds(1) != null && passwordReport.getKeyIds(1).size() > 0) {
                        Log.e("fff", "上报密码：" + passwordReport.getKeyIds(1));
                        // Clearing before the first query keeps entries from an earlier pass out
                        // of the comparison.
                        typeBeans.clear();
                        queryIndex = 0;
                        queryCycleType(deviceId, mac, passwordReport.getKeyIds(1), gatewayId, realPasswords);
                    } else {
                        statusCode.setValue(0);
                    }
                }
            });
        } else {
            statusCode.setValue(4);
        }
    }

    //查询周期密码类型
    public final void queryCycleType(String deviceId, String mac, List<Integer> pwdData, String gatewayId,
                                     List<ENBLEPasswordResult.DataBean.PwdListBean> realPasswords) {
        // Queries run one at a time. Each callback advances queryIndex and calls this method
        // again, and once the index passes the end the collected typeBeans are reconciled. A
        // failed query or a lost connection stops the pass with status 4 and no sync.
        if (queryIndex >= pwdData.size()) {
            syncPasswords(deviceId, gatewayId, realPasswords);
        } else {
            LockConnection connection = BleManager.getInstance().getLockConnection(mac);
            if (connection != null) {
                connection.queryUsers(1, pwdData.get(queryIndex), new BleCallback<KeyScheduleInfo>() {
                    @Override
                    public void onSuccess(KeyScheduleInfo keyInfo) {
                        Log.e("fff", "查询秘钥类型：" + keyInfo.keyType + "  秘钥开始时间：" + keyInfo.startTime + "  结束时间：" + keyInfo.endTime + "  周期：" + keyInfo.period);
                        BFBluetoothPasswordTypeBean typeBean = new BFBluetoothPasswordTypeBean();
                        // pwdData.get(queryIndex) is read before the increment below, so it names
                        // the key this callback answered.
                        typeBean.setPwdNumber(pwdData.get(queryIndex));
                        // keyType 0 becomes type 1; keyType 1 with start and end times above 0
                        // becomes type 3 when period is above 0, else type 2. Any other
                        // combination leaves setPwdType uncalled, and the bean is still added.
                        if (keyInfo.keyType == 0) {
                            //无限次
                            typeBean.setPwdType(1);
                        } else if (keyInfo.keyType == 1 && keyInfo.period > 0 && keyInfo.startTime > 0 && keyInfo.endTime > 0) {
                            //周期性
                            typeBean.setPwdType(3);
                        } else if (keyInfo.keyType == 1 && keyInfo.period <= 0 && keyInfo.startTime > 0 && keyInfo.endTime > 0) {
                            //限时
                            typeBean.setPwdType(2);
                        }
                        typeBean.setResult(keyInfo);
                        typeBeans.add(typeBean);
                        queryIndex++;
                        queryCycleType(deviceId, mac, pwdData, gatewayId, realPasswords);
                    }

                    @Override
                    public void onError(int code, Object message) {
                        super.onError(code, message);
                        statusCode.setValue(4);
                    }
                });
            } else {
                statusCode.setValue(4);
            }
        }
    }

    /**
     * Builds one delete entry (1, num) per server password and, on success, posts the same input
     * list to deletedPasswords. A null or empty pwdData still sends a request, with an empty list.
     */
    public void deletePasswords(List<ENBLEPasswordResult.DataBean.PwdListBean> pwdData, String lockId) {
        List<BleUserDeletePasswordBean.PwdListBean> requestData = new ArrayList<>();
        if (pwdData != null && pwdData.size() > 0) {
            for (ENBLEPasswordResult.DataBean.PwdListBean data : pwdData) {
                requestData.add(new BleUserDeletePasswordBean.PwdListBean(1, data.getNum()));
            }
        }
        LockHttpApi.deletePassword(lockId, MyApplication.getInstance().getUid(), requestData).subscribe(new HttpObserver<BaseResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                getDisposables().add(stoppable);
            }

            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                deleteFailed.setValue(true);
            }

            @Override
            public void onFailed(Throwable throwable) {
                deleteFailed.setValue(true);
            }

            @Override
            public void onSuccess(BaseResult passwordResult) {
                deletedPasswords.setValue(pwdData);
            }
        });
    }

    /**
     * Turns a queried lock key into an add-request entry, or returns null when the bean, its
     * number or its schedule is missing. Example: key 5 on device D gives num "05" and id "D 05";
     * key 12 gives "12" and "D 12".
     */
    public final BleUserAddPasswordBean.PwdListBean buildAddBean(BFBluetoothPasswordTypeBean passwordBean, String deviceId) {
        if (passwordBean != null && passwordBean.getPwdNumber() != null && passwordBean.getResult() != null) {
            String num = passwordBean.getPwdNumber() > 9 ? passwordBean.getPwdNumber() + "" : "0" + passwordBean.getPwdNumber();
            String xieyiId = deviceId + " " + num;
            // 转二进制
            byte[] pwds = new BitFlags(passwordBean.getResult().period).toByteArray();
            List<Integer> pwdsList = new ArrayList<>();
            // Each byte equal to 1 records its index, so a byte array {0, 1, 0, 1} yields [1, 3];
            // a null or empty array yields an empty list.
            if (pwds != null && pwds.length > 0) {
                for (int i = 0; i < pwds.length; i++) {
                    if (pwds[i] == 1) {
                        pwdsList.add(i);
                    }
                }
            }
            return new BleUserAddPasswordBean.PwdListBean(1, num, xieyiId, 3, passwordBean.getResult().startTime, passwordBean.getResult().endTime, pwdsList);
        }
        return null;
    }

}
