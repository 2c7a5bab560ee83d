/*
 * Contract for fetching data of type T for a Glide request, reporting through DataCallback on
 * success or failure, with cleanup and cancel.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.Request;

public interface DataFetcher<T> {

    void loadData(Request request, DataCallback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();

    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
