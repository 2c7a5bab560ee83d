package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallDeviceListResult;

/**
 * The Tmall device picker: the devices the Tmall account holds, or why binding failed (null when
 * the request itself failed).
 */
public interface TmallSelectDeviceView extends BaseView {
    void onDeviceListLoaded(TmallDeviceListResult result);

    void onBindResult(BaseResult result);
}
