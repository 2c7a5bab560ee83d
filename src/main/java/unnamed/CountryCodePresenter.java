/*
 * Serves a country chooser with two independent HTTP requests. One loads the area code list and
 * forwards it, a server error result or a transport error to the matching CountryChooseView
 * callback. The other fetches an IpAddressResultBean and reports whether its en_short code is TW.
 * Both track their subscription in compositeDisposable and drop results once no view is attached;
 * they share no other state and may be called in any order.
 */
package unnamed;

import android.text.TextUtils;

import com.philips.easykey.lock.bean.AreaCodeResponseBean;
import com.philips.easykey.lock.bean.IpAddressResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class CountryCodePresenter<T> extends BasePresenter<CountryChooseView> {
    //获取国家列表
    public void loadAreaCodes() {
        // The three outcomes map one to one onto onAreaCodesLoaded, onResultError and
        // onNetworkError, so the view learns whether the server refused the request or the request
        // never completed.
        LockHttpApi.getAreaCodes()
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(new HttpObserver<AreaCodeResponseBean>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(AreaCodeResponseBean areaCodeResponseBean) {
                        if (isViewAttached()){
                            viewRef.get().onAreaCodesLoaded(areaCodeResponseBean);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        if (isViewAttached()) {
                            viewRef.get().onResultError(baseResult);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onNetworkError(throwable);
                        }
                    }
                });
    }

    //检查是否是在台湾
    public void checkIsTaiwan()  {
        // Every outcome, errors included, ends in exactly one onTaiwanChecked call while the view
        // is attached, so the view always gets an answer.
        LockHttpApi.getNetToken().subscribe(new HttpObserver<IpAddressResultBean>() {
            @Override
            public void onSubscribe(Stoppable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(IpAddressResultBean ipAddressResultBean) {
                // The answer is true only when data and a non-empty en_short exist and their
                // upper-case form equals TW, so tw or Tw also count. A null bean, null data or an
                // empty code gives false.
                if (ipAddressResultBean == null || ipAddressResultBean.getData() == null || TextUtils.isEmpty(ipAddressResultBean.getData().getEn_short()) ||!TextUtils.equals(ipAddressResultBean.getData().getEn_short().toUpperCase(), "TW")) {
                    //不是台湾
                    if (isViewAttached()) {
                        viewRef.get().onTaiwanChecked(false);
                    }
                } else  {
                    //台湾
                    if (isViewAttached()) {
                        viewRef.get().onTaiwanChecked(true);
                    }
                }
            }

            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                //出错时默认不是台湾
                if (isViewAttached()) {
                    viewRef.get().onTaiwanChecked(false);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                //不是台湾
                if (isViewAttached()) {
                    viewRef.get().onTaiwanChecked(false);
                }
            }
        });
    }

}
