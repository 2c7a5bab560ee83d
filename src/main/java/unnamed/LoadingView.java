/*
 * View contract that adds one switch for showing or hiding a loading indicator.
 */
package unnamed;

public interface LoadingView extends BaseView {

    void showLoading(boolean show);
}
