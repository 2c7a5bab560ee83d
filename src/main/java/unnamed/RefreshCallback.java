/*
 * View callback with separate notifications for a refresh and its failure.
 */
package unnamed;

public interface RefreshCallback extends BaseView {
    void onRefresh();

    void onRefreshError();
}
