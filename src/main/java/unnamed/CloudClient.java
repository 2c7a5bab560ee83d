package unnamed;

import com.philips.easykey.lock.bean.CheckMoneyResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import io.reactivex.Observable;

/**
 * Asks the cloud whether a device serial may be added here (LockHttpApi.checkMoney) and publishes
 * the answer to the add-device screens. A reply without data, a refusal code or a failed request
 * is published as legal, so a failed check does not block adding the device.
 */
public class CloudClient {

    private static CloudClient instance;

    private final PublishSubject<CheckMoneyResultBean.MoneyResultBean> results = PublishSubject.create();
    private Stoppable request;

    public static synchronized CloudClient getInstance() {
        if (instance == null) {
            instance = new CloudClient();
        }
        return instance;
    }

    /** The answer to the next check: each subscriber gets one answer, so a screen's earlier check cannot answer a later one. */
    public Observable<CheckMoneyResultBean.MoneyResultBean> getResultObservable() {
        return results.take(1);
    }

    public void checkSn(final String sn) {
        finishCheck();
        LockHttpApi.checkMoney(sn).subscribe(new HttpObserver<CheckMoneyResultBean>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                request = stoppable;
            }

            @Override
            public void onSuccess(CheckMoneyResultBean result) {
                results.onNext(result.getData() != null ? result.getData() : legal(sn));
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                results.onNext(legal(sn));
            }

            @Override
            public void onFailed(Throwable throwable) {
                results.onNext(legal(sn));
            }
        });
    }

    /** Stops a check still waiting for its answer. */
    public void finishCheck() {
        if (request != null) {
            request.stop();
            request = null;
        }
    }

    private static CheckMoneyResultBean.MoneyResultBean legal(String sn) {
        CheckMoneyResultBean.MoneyResultBean bean = new CheckMoneyResultBean.MoneyResultBean();
        bean.setSn(sn);
        bean.setLegal(true);
        return bean;
    }
}
