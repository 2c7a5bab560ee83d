/*
 * Abstract holder of the scan screen's views; the constructor only stores the title bar, the
 * device list and the button that the concrete binding found. The view model goes in through the
 * abstract setter and comes back untyped from the getter.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the BF Bluetooth scan: the list of found locks and the search-again button.
 */
public abstract class ActivityPhilipsBfbluetoothScanBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final RecyclerView rvDevices;
    @NonNull
    public final Button btnSearchAgain;

    /**
     * Null until setViewModel stores a model; because it is typed as Object, callers must cast it.
     */
    protected Object mViewModel;

    protected ActivityPhilipsBfbluetoothScanBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, RecyclerView rvDevices, Button btnSearchAgain) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.rvDevices = rvDevices;
        this.btnSearchAgain = btnSearchAgain;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }
}
