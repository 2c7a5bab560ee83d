/*
 * Holds the views of the Bluetooth bind-result layout for the screen that shows them. The two
 * variables, the view model and the success flag, are set through abstract setters implemented by
 * the concrete binding. The getters only read back the protected fields those setters fill.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the BF Bluetooth bind result: on success a nickname field with suggested names, on failure a hint.
 */
public abstract class BFBluetoothResultBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final RecyclerView nameRecycler;
    @NonNull
    public final Button confirm;

    /**
     * Typed as Object, so callers must cast it. It stays null until setViewModel stores a value.
     */
    protected Object mViewModel;
    protected boolean mBindSuccess;

    protected BFBluetoothResultBinding(Object bindingComponent, View root, int localFieldCount, LayoutTitleBarBinding titleBar, ImageView resultImage, TextView resultText, EditText nameInput, RecyclerView nameRecycler, Button confirm) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.resultImage = resultImage;
        this.resultText = resultText;
        this.nameInput = nameInput;
        this.nameRecycler = nameRecycler;
        this.confirm = confirm;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    /**
     * Returns only what the implementation of setViewModel stored, or null if nothing was stored.
     */
    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public abstract void setBindSuccess(boolean bindSuccess);

    /**
     * False until setBindSuccess stores true.
     */
    public boolean isBindSuccess() {
        return mBindSuccess;
    }
}
