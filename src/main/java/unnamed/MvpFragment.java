package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.philips.easykey.lock.utils.AlertDialogUtil;

/**
 * Base of the presenter-driven fragments: the presenter is created and attached in onCreate and
 * detached in onDestroy; dialogUtil shows the fragment's dialogs.
 */
public abstract class MvpFragment<V, P extends BasePresenter<V>> extends Fragment {

    public P presenter;

    public LoadingDialog loadingDialog;

    /** The fragment's dialogs; those still open are closed when the fragment is destroyed. */
    public final AlertDialogUtil dialogUtil = new AlertDialogUtil();

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(dialogUtil);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        hideLoading();
        super.onDestroy();
    }

    public void showLoading(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.showWithTip(message);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }
}
