/*
 * Lets callers register an OnUpFetchListener on whatever implements it.
 */
package unnamed;

import com.chad.library.adapter.base.listener.OnUpFetchListener;

public interface UpFetchListenable {

  void setOnUpFetchListener(OnUpFetchListener listener);
}
