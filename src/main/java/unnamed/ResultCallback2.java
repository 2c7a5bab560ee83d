/*
 * View callbacks that receive the BaseResult of bind, delete, query and update requests, or the
 * Throwable of a failed request.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public interface ResultCallback2 extends BaseView{

    void onBindSuccess(BaseResult result);

    void onDeleteSuccess(BaseResult result);



    void onQuerySuccess(BaseResult locks);

    void onUpdateSuccess(BaseResult result);

    void onNetworkError(Throwable throwable);

    void onRequestError(Throwable throwable);
}
