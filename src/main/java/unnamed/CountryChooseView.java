package unnamed;

import com.philips.easykey.lock.bean.AreaCodeResponseBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * View side of CountryCodePresenter: the area-code list, its failures and the Taiwan check.
 */
public interface CountryChooseView extends BaseView {

    void onAreaCodesLoaded(AreaCodeResponseBean response);

    void onResultError(BaseResult result);

    void onNetworkError(Throwable throwable);

    void onTaiwanChecked(boolean isTaiwan);
}
