/*
 * Syncs the server's Bluetooth password list with the passwords a lock reports over a BLE
 * connection. reportPwds asks the lock for its key ids, resets pwdTypes and index, and starts
 * queryPwdType. queryPwdType queries one id at a time and starts the next query only from the
 * previous success callback. After the last id, syncPasswords compares the collected types with
 * the server list, then calls deletePwds and addPwds, which are HTTP requests. Outcomes reach
 * observers through the status, deleteDone, deletedPwdList and pwdResult LiveData fields.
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
import java.util.TimeZone;

import unnamed.VersionedLiveData;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.BleManager;
import unnamed.Stoppable;
import unnamed.PasswordReport;
import unnamed.KeyScheduleInfo;
import unnamed.TimeUtils;
import unnamed.HttpObserver;
import unnamed.BleCallback;

/**
 * 根据锁端上报的密码编号查询密码的类型
 * 将查询结果与服务器上的密码列表进行比对：
 * 锁端有，云端没有的，添加到服务器
 * 云端有，锁端没有的，从服务器删除
 */

public class PhilipsBluetoothTimeViewModel extends BaseViewModel {
    /**
     * Set by getPwdList, which addPwds also calls after a successful add, so observers get the
     * refreshed server list here.
     */
    public VersionedLiveData<ENBLEPasswordResult> pwdResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> baseResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> errorResult = new VersionedLiveData<>();
    /**
     * Posted only when the delete request succeeds, and carries the same list object that was
     * passed to deletePwds; deleteDone is set to true only on an ack error or a failure.
     */
    public VersionedLiveData<List<ENBLEPasswordResult.DataBean.PwdListBean>> deletedPwdList = new VersionedLiveData<>();
    public VersionedLiveData<Boolean> deleteDone = new VersionedLiveData<>();
    /**
     * Gets one entry for each key id whose query succeeded during the current pass; reportPwds
     * clears it before a pass starts.
     */
    public List<BFBluetoothPasswordTypeBean> pwdTypes = new ArrayList<>();
    /**
     * Cursor into the lock's id list for the pass in progress; queryPwdType reads and advances it,
     * and reportPwds resets it to 0.
     */
    public int index;

    //开始查询
    private void queryPwdType(String username, String macAddress, List<Integer> numPwdList, String gatewayNumber, List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList) {
        // Stops the recursion: once index reaches the list size, every id has been queried and the
        // collected pwdTypes go to the comparison.
        if (index >= numPwdList.size()) {
            syncPasswords(username, gatewayNumber, pwdList);
        } else {
            LockConnection connection = BleManager.getInstance().getLockConnection(macAddress);
            if (connection == null) {
                status.setValue(0x04);
                return;
            }
            // Each call checks the connection again, because it can disappear between two queries
            // of the same pass.
            connection.queryUsers(1, numPwdList.get(index), new BleCallback<KeyScheduleInfo>() {
                @Override
                public void onSuccess(KeyScheduleInfo result) {
                    Log.e("fff", "查询秘钥类型：" + result.keyType + "  秘钥开始时间：" + result.startTime + "  结束时间：" + result.endTime + "  周期：" + result.period);
                    BFBluetoothPasswordTypeBean typeBean = new BFBluetoothPasswordTypeBean();
                    // index is read before it is incremented below, so the stored number is the id
                    // this query asked for.
                    typeBean.setPwdNumber(numPwdList.get(index));
                    /**
                     * 如果秘钥类型为0，则记为类型1；
                     * 如果秘钥类型为1，起止时间有效，且周期不为0，则记为类型3；
                     * 如果秘钥类型为1，起止时间有效，且周期为0，则记为类型2；
                     */
                    if (result.keyType == 0) {
                        // keyType 1 with start or end time at 0 or below, and any other keyType,
                        // leaves the type unset here; such entries are never added to the server.
                        // Example: keyType 1, period 0, start 100, end 200 gives type 2.
                        typeBean.setPwdType(1);
                    } else if (result.keyType == 1 && (result.period > 0) && result.startTime > 0 && result.endTime > 0) {
                        typeBean.setPwdType(3);
                    } else if (result.keyType == 1 && (result.period <= 0) && result.startTime > 0 && result.endTime > 0) {
                        typeBean.setPwdType(2);
                    }
                    typeBean.setResult(result);
                    pwdTypes.add(typeBean);
                    // The increment comes before the recursive call so the next query asks for the
                    // next id; each step nests inside the previous success callback.
                    index++;
                    queryPwdType(username, macAddress, numPwdList, gatewayNumber, pwdList);
                }

                @Override
                public void onError(int code, Object msg) {
                    super.onError(code, msg);
                    // A failed query ends this pass without syncing, so an incomplete lock
                    // result never causes server entries to be deleted.
                    status.setValue(0x04);
                }
            });
        }
    }

    //查询之后进行比对，
    public void syncPasswords(String userName, String gatewayNumber, List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList) {
        //通过比较锁端密码和服务器密码，进行删除多余的密码以及添加新的密码
        List<ENBLEPasswordResult.DataBean.PwdListBean> deletedPwdList = new ArrayList<>();//需要删除的密码列表
        List<BFBluetoothPasswordTypeBean> addedPwdList = new ArrayList<>();//需要添加的密码列表
        // If either list is empty, only additions are collected. A non-empty server list with no
        // lock entries leads to no deletions in this branch.
        if (pwdList == null || pwdList.size() <= 0 || pwdTypes == null || pwdTypes.size() <= 0) {
            //如果密码列表为空，则此时就是全部添加的
            if (pwdTypes != null && pwdTypes.size() > 0) {
                for (BFBluetoothPasswordTypeBean typeBean : pwdTypes) {
                    if (typeBean.getPwdType() == 2) {
                        //只添加类型2的密码到服务器
                        addedPwdList.add(typeBean);
                    }
                }
            }
        } else {
            //首先判断锁端有、云端没有的密码
            for (BFBluetoothPasswordTypeBean retBean : pwdTypes) {
                boolean exist = false;
                for (ENBLEPasswordResult.DataBean.PwdListBean serBean : pwdList) {
                    // A lock entry matches a server entry only when the numbers and the types are
                    // both equal. The server num must parse as a decimal integer, so "05" matches
                    // id 5.
                    if (retBean.getPwdNumber() != null && !TextUtils.isEmpty(serBean.getNum()) && Integer.parseInt(serBean.getNum()) == retBean.getPwdNumber()) {
                        if (serBean.getType() != null && retBean.getPwdType() == serBean.getType()) {
                            exist = true;
                        }
                    }
                }
                // An entry with no match is queued only if it is type 2. Example: lock id 3 of
                // type 1 that is missing on the server is not added.
                if (!exist && retBean.getPwdType() == 2) {
                    //没有的添加进去，只添加类型2的密码
                    addedPwdList.add(retBean);
                }
            }

            //然后判断云端有、锁端没有的密码
            for (ENBLEPasswordResult.DataBean.PwdListBean serBean : pwdList) {
                boolean exist = false;
                for (BFBluetoothPasswordTypeBean retBean : pwdTypes) {
                    if (retBean.getPwdNumber() != null && !TextUtils.isEmpty(serBean.getNum()) && Integer.parseInt(serBean.getNum()) == retBean.getPwdNumber()) {
                        if (serBean.getType() != null && retBean.getPwdType() == serBean.getType()) {
                            exist = true;
                        }
                    }
                }
                if (!exist) {
                    Log.e("fff", "锁端删除密码：" + serBean.getNum() + "   " + serBean.getType());
                    //没有的加入到删除的列表里面
                    deletedPwdList.add(serBean);
                }
            }
        }

        // The delete and add requests are started independently, so both can be in flight at once,
        // and their results arrive through different fields.
        if (deletedPwdList.size() > 0) {
            Log.e("fff", "删除的密码有：" + deletedPwdList);
            deletePwds(deletedPwdList, gatewayNumber);
        }

        if (addedPwdList.size() > 0) {
            List<BleUserAddPasswordBean.PwdListBean> addPasswordBeanList = new ArrayList<>();
            for (BFBluetoothPasswordTypeBean pwdTypeBean : addedPwdList) {
                // toAddBean returns null for an entry without a number or a query result, and that
                // null is still added to the list.
                BleUserAddPasswordBean.PwdListBean pwdListBean = toAddBean(pwdTypeBean, userName);
                addPasswordBeanList.add(pwdListBean);
            }
            addPwds(addPasswordBeanList, gatewayNumber, userName);
        }

        //如果添加过了就不进行返回
        if (deletedPwdList.size() <= 0 && addedPwdList.size() <= 0) {
            status.setValue(0x02);
        }
    }

    //获取锁端上报的密码，然后开始查询秘钥类型
    public void reportPwds(String userName, String macAddress, String gatewayNumber, List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList) {
        LockConnection connection = BleManager.getInstance().getLockConnection(macAddress);
        // Without a connection status 0x04 is set.
        if (connection != null) {
            connection.queryInfo(1, new BleCallback<PasswordReport>() {
                @Override
                public void onError(int code, Object msg) {
                    super.onError(code, msg);
                    status.setValue(0x04);
                }

                @Override
                public void onSuccess(PasswordReport result) {
                    // Only a non-empty id list for key kind 1 starts a query pass.
                    if (result != null && result.getKeyIds(1) != null && result.getKeyIds(1).size() > 0) {
                        Log.e("fff", "上报密码：" + result.getKeyIds(1));
                        // Resetting here keeps entries and the cursor from an earlier pass out of
                        // this one.
                        pwdTypes.clear();
                        index = 0;
                        //开始查询密码的类型
                        queryPwdType(userName, macAddress, result.getKeyIds(1), gatewayNumber, pwdList);
                    } else {
                        // No ids reported means syncPasswords is not called, so no server entries
                        // are deleted or added.
                        status.setValue(0x0);
                    }
                }
            });
        } else {
            status.setValue(0x04);
        }
    }

    /**
     * Status codes set in this class: 0x04 when the connection is missing or a lock query fails,
     * 0x0 when the lock reports no ids, 0x02 when the sync found nothing to change, 0x01 when the
     * add request is rejected or fails.
     */
    public VersionedLiveData<Integer> status = new VersionedLiveData<>();

    /**
     * The argument is passed as the first parameter of getEnBlePassword; addPwds calls this with
     * its lockId.
     */
    public void getPwdList(String token) {
        LockHttpApi.getEnBlePassword(token, MyApplication.getInstance().getUid(), 0).subscribeWith(new HttpObserver<ENBLEPasswordResult>() {
            @Override
            public void onAckErrorCode(BaseResult result) {
                PhilipsBluetoothTimeViewModel.this.baseResult.setValue(result);
            }

            @Override
            public void onFailed(Throwable t) {
                PhilipsBluetoothTimeViewModel.this.errorResult.setValue(t);
            }

            @Override
            public void onSubscribe(Stoppable aDisposable) {
                // Registers the subscription with the view model's disposables so that it is
                // released along with them.
                PhilipsBluetoothTimeViewModel.this.getDisposables().add(aDisposable);
            }

            @Override
            public void onSuccess(ENBLEPasswordResult result) {
                PhilipsBluetoothTimeViewModel.this.pwdResult.setValue(result);
            }
        });
    }

    public void deletePwds(List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList, String lockId) {
        List<BleUserDeletePasswordBean.PwdListBean> bleDeletePwdList = new ArrayList<>();
        if (pwdList != null && pwdList.size() > 0) {
            for (ENBLEPasswordResult.DataBean.PwdListBean oldPwd : pwdList) {
                // Each server entry becomes a delete item with kind 1 and its num string passed
                // through unchanged.
                bleDeletePwdList.add(new BleUserDeletePasswordBean.PwdListBean(1, oldPwd.getNum()));
            }
        }
        LockHttpApi.deletePassword(lockId, MyApplication.getInstance().getUid(), bleDeletePwdList).subscribeWith(new HttpObserver<BaseResult>() {
            @Override
            public void onAckErrorCode(BaseResult result) {
                deleteDone.setValue(true);
            }

            @Override
            public void onFailed(Throwable t) {
                deleteDone.setValue(true);
            }

            @Override
            public void onSubscribe(Stoppable aDisposable) {
                PhilipsBluetoothTimeViewModel.this.getDisposables().add(aDisposable);
            }

            @Override
            public void onSuccess(BaseResult result) {
                deletedPwdList.setValue(pwdList);
            }
        });
    }


    public void addPwds(List<BleUserAddPasswordBean.PwdListBean> pwdList, String lockId, String userName) {
        LockHttpApi.addEnBlePassword(lockId, MyApplication.getInstance().getUid(), pwdList).subscribeWith(new HttpObserver<BaseResult>() {
            @Override
            public void onAckErrorCode(BaseResult result) {
                status.setValue(0x01);
            }

            @Override
            public void onFailed(Throwable t) {
                status.setValue(0x01);
            }

            @Override
            public void onSubscribe(Stoppable aDisposable) {
                PhilipsBluetoothTimeViewModel.this.getDisposables().add(aDisposable);
            }

            @Override
            public void onSuccess(BaseResult result) {
                // A successful add sets no status; it refreshes the server list into pwdResult
                // instead.
                getPwdList(lockId);
            }
        });
    }

    //将锁端密码转换为添加到服务器的数据
    public final BleUserAddPasswordBean.PwdListBean toAddBean(BFBluetoothPasswordTypeBean typeBean, String userName) {
        BleUserAddPasswordBean.PwdListBean pwdListBean = null;
        if (typeBean != null && typeBean.getPwdNumber() != null && typeBean.getResult() != null) {
            String number;
            // Pads single-digit numbers to two characters: 7 becomes "07", while 10 and 12 stay
            // "10" and "12".
            if (typeBean.getPwdNumber() > 9) {
                number = String.valueOf(typeBean.getPwdNumber());
            } else {
                number = "0" + typeBean.getPwdNumber();
            }
            String name = userName + " " + number;
            //时间戳校正
            typeBean.getResult().startTime = typeBean.getResult().startTime - (int) TimeUtils.getTimeZoneOffsetSeconds(TimeZone.getDefault().getID());
            typeBean.getResult().endTime = typeBean.getResult().endTime - (int) TimeUtils.getTimeZoneOffsetSeconds(TimeZone.getDefault().getID());
            pwdListBean = new BleUserAddPasswordBean.PwdListBean(1, number, name, 2, typeBean.getResult().startTime, typeBean.getResult().endTime, null);
        }
        return pwdListBean;
    }
}
