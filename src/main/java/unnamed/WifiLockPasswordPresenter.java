/*
 * Loads a lock's credential records from the server and turns them into display lists.
 * fetchPasswordList caches the response as JSON in SpUtils under a key that includes the lockId,
 * then passes the data object to the attached view. The build methods take that same object and
 * pair each entry with a nickname by matching the num field. Each build method accepts null and
 * returns an empty list instead of null.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.WiFiLockCardAndFingerShowBean;
import com.philips.easykey.lock.publiclibrary.bean.FacePassword;
import com.philips.easykey.lock.publiclibrary.bean.ForeverPassword;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockGetPasswordListResult;

import java.util.ArrayList;
import java.util.List;

public class WifiLockPasswordPresenter<T> extends BasePresenter<WifiLockPasswordManagerView> {


    public void fetchPasswordList(String lockId) {
        // The request is scoped by both the lock id and the current user's uid.
        LockHttpApi.getWifiLockPasswordList(lockId, MyApplication.getInstance().getUid()).subscribe(new HttpObserver<WifiLockGetPasswordListResult>() {
            @Override
            public void onSubscribe(Stoppable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(WifiLockGetPasswordListResult wifiLockGetPasswordListResult) {
                WiFiLockPassword data = wifiLockGetPasswordListResult.getData();
                String json = new Gson().toJson(data);
                LogUtil3.debug("服务器数据是   " + json);
                // The key is the fixed prefix followed by lockId, so each lock has its own cache
                // entry, which each new response overwrites.
                SpUtils.put("WifiLockPasswordList" + lockId, json);
                // The cache is written even when no view is attached; only the view update depends
                // on attachment.
                if (isViewAttached()) {
                    viewRef.get().onPasswordChanged(data);
                }
            }

            @Override
            public void onAckErrorCode(BaseResult wifiLockGetPasswordByIdResult) {
                if (isViewAttached()) {
                    // Server-side error codes go to onRequestFailed, while transport failures go
                    // to onRefreshError below.
                    viewRef.get().onRequestFailed(wifiLockGetPasswordByIdResult);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (isViewAttached()) {
                    viewRef.get().onRefreshError(e);
                }
            }
        });
    }

    /**
     * type selects the source lists: 2 reads the fingerprint lists, 3 reads the card lists, and
     * any other value returns an empty list.
     */
    public List<WiFiLockCardAndFingerShowBean> buildCardAndFingerList(WiFiLockPassword password, int type) {
        List<WiFiLockCardAndFingerShowBean> list = new ArrayList<>();
        if (password != null) {
            if (type == 2) {
                List<WiFiLockPassword.FingerprintListBean> fingerprintList = password.getFingerprintList();
                List<WiFiLockPassword.FingerprintNicknameBean> fingerprintNickname = password.getFingerprintNickname();
                if (fingerprintList != null) {
                    for (WiFiLockPassword.FingerprintListBean fingerprintListBean : fingerprintList) {
                        int num = fingerprintListBean.getNum();
                        // Numbers 0–9 get a leading zero so labels have two digits: 5 becomes "05"
                        // and 12 stays "12".
                        String strNum = num > 9 ? "" + num : "0" + num;
                        WiFiLockCardAndFingerShowBean wiFiLockCardAndFingerShowBean = new WiFiLockCardAndFingerShowBean(num, fingerprintListBean.getCreateTime(), strNum, type);
                        if (fingerprintNickname != null) {
                            // Every nickname is scanned; if several share the same num, the last
                            // one wins, and an entry with no match gets no setNickName call.
                            for (WiFiLockPassword.FingerprintNicknameBean nickBean : fingerprintNickname) {
                                if (nickBean.getNum() == num) {
                                    wiFiLockCardAndFingerShowBean.setNickName(nickBean.getNickName());
                                }
                            }
                        }
                        // One display item is added per fingerprint entry, in server order,
                        // whether or not a nickname was found.
                        list.add(wiFiLockCardAndFingerShowBean);
                    }
                }
            }else if (type == 3) {
                List<WiFiLockPassword.CardListBean> cardList = password.getCardList();
                List<WiFiLockPassword.CardNicknameBean> cardNickname = password.getCardNickname();
                if (cardList != null) {
                    // These are card entries.
                    for (WiFiLockPassword.CardListBean cardListBean : cardList) {
                        int num = cardListBean.getNum();
                        String strNum = num > 9 ? "" + num : "0" + num;
                        // Built the same way as the fingerprint items, with the same zero-padded
                        // label and type.
                        WiFiLockCardAndFingerShowBean wiFiLockCardAndFingerShowBean = new WiFiLockCardAndFingerShowBean(num, cardListBean.getCreateTime(), strNum, type);
                        if (cardNickname != null) {
                            for (WiFiLockPassword.CardNicknameBean nickBean : cardNickname) {
                                if (nickBean.getNum() == num) {
                                    wiFiLockCardAndFingerShowBean.setNickName(nickBean.getNickName());
                                }
                            }
                        }
                        list.add(wiFiLockCardAndFingerShowBean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Builds face entries by the same label-and-nickname pairing, carrying along type, start time,
     * end time and items.
     */
    public List<FacePassword> buildFacePasswords(WiFiLockPassword password) {
        List<FacePassword> list = new ArrayList<>();
        if (password != null) {
            List<WiFiLockPassword.FaceListBean> pwdList = password.getFaceList();
            // The nickname list is read as a raw List, and each element is cast to
            // FaceNicknameBean as the loop reads it.
            List pwdNickname = password.getFaceNickname();
            if (pwdList != null) {
                for (WiFiLockPassword.FaceListBean faceListBean : pwdList) {
                    int num = faceListBean.getNum();
                    String strNum = num > 9 ? "" + num : "0" + num;
                    // strNum is passed as both of the first two constructor arguments, so both
                    // carry the padded number.
                    FacePassword facePasswordBean = new FacePassword(strNum, strNum, faceListBean.getCreateTime(),
                            faceListBean.getType(), faceListBean.getStartTime(), faceListBean.getEndTime(), faceListBean.getItems());
                    // Logs the nickname list once per face entry rather than once per call.
                    LogUtil3.debug("服务器数据是" + "==faceNickname=" + pwdNickname);
                    if (pwdNickname != null) {
                        for (WiFiLockPassword.FaceNicknameBean nickBean : (List<WiFiLockPassword.FaceNicknameBean>) pwdNickname) {
                            if (nickBean.getNum() == num) {
                                facePasswordBean.setNickName(nickBean.getNickName());
                            }
                        }
                    }
                    list.add(facePasswordBean);
                }
            }
        }
        return list;
    }

    /**
     * Builds ForeverPassword entries from pwdList, using the same padded label and last-match
     * nickname rule as the other build methods.
     */
    public List<ForeverPassword> buildForeverPasswords(WiFiLockPassword password) {
        List<ForeverPassword> list = new ArrayList<>();
        if (password != null) {
            List<WiFiLockPassword.PwdListBean> pwdList = password.getPwdList();
            List<WiFiLockPassword.PwdNicknameBean> pwdNickname = password.getPwdNickname();
            if (pwdList != null) {
                for (WiFiLockPassword.PwdListBean pwdListBean : pwdList) {
                    int num = pwdListBean.getNum();
                    String strNum = num > 9 ? "" + num : "0" + num;
                    ForeverPassword foreverPasswordBean = new ForeverPassword(strNum, strNum, pwdListBean.getCreateTime(), pwdListBean.getType(),
                            pwdListBean.getStartTime(), pwdListBean.getEndTime(), pwdListBean.getItems());
                    if (pwdNickname != null) {
                        for (WiFiLockPassword.PwdNicknameBean nickBean : pwdNickname) {
                            // Nickname matching is a nested scan, so the work grows with the
                            // number of entries times the number of nicknames.
                            if (nickBean.getNum() == num) {
                                foreverPasswordBean.setNickName(nickBean.getNickName());
                            }
                        }
                    }
                    list.add(foreverPasswordBean);
                }
            }
        }
        return list;
    }
}
