/*
 * Holds the views of the final step of binding an IoT lock: title bar, result image, nickname
 * field, a RecyclerView of names, and save, skip and retry buttons. The view model and the
 * checkAdminResult flag are its bound values, set through abstract setters and read back through
 * getters.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the IoT-lock bind result: on success the nickname with suggestions, save and skip; on failure retry.
 */
public abstract class PhilipsIotlockTask5ResultBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final EditText etNickname;
    @NonNull
    public final RecyclerView rvNameList;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnSkip;
    @NonNull
    public final Button btnRetry;

    protected Object mViewModel;
    /**
     * False by default, so isCheckAdminResult reports false until the flag is assigned.
     */
    protected boolean mCheckAdminResult;

    /**
     * ViewDataBinding takes component, root and local field count; the seven views follow in field
     * order.
     */
    protected PhilipsIotlockTask5ResultBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, ImageView resultImage, EditText etNickname, RecyclerView rvNameList, Button btnSave, Button btnSkip, Button btnRetry) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.resultImage = resultImage;
        this.etNickname = etNickname;
        this.rvNameList = rvNameList;
        this.btnSave = btnSave;
        this.btnSkip = btnSkip;
        this.btnRetry = btnRetry;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setCheckAdminResult(boolean checkAdminResult);

    /**
     * Boolean bound values get an is- getter, hence isCheckAdminResult.
     */
    public boolean isCheckAdminResult() {
        return mCheckAdminResult;
    }
}
